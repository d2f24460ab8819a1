/*
 * An Activity styled as a dialog. It shows a poster image that Glide loads from the
 * ACTION_SHARE_URL intent extra, and offers five share channels plus a close button. Labels and
 * icons are filled from resources in batches, and one click handler serves all six targets. Each
 * share click renders mLayoutPoster to a bitmap at that moment, so the shared image is the poster
 * as currently drawn; it includes the picture only if Glide has finished loading it.
 */
package com.garvolix.mall.lottery.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.activity.ScreenShotShareActivity;
import com.garvolix.mall.main.utils.ResourceUtils;

/**
 * 抽奖分享：以弹窗样式显示的Activity，展示 ACTION_SHARE_URL 的分享海报，各渠道分享海报图片。
 */
public class LotteryShareDialog extends BaseActivity implements View.OnClickListener {
    public static final String ACTION_SHARE_URL = "ACTION_SHARE_URL";
    /**
     * Kept as a field because onClick renders it on every share click. It is assigned in onCreate,
     * before any listener is set.
     */
    private RelativeLayout mLayoutPoster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, false);
        setContentView(R.layout.dialog_lottery_share);
        // Share setup runs before any click listener is attached, so no channel can be clicked
        // before it.
        initShareSdK();
        mLayoutPoster = findViewById(R.id.lottery_share_layout);
        ImageView ivPoster = findViewById(R.id.lottery_share_iv);
        Glide.with(mContext).load(getIntent().getStringExtra(ACTION_SHARE_URL)).into(ivPoster);
        // Both arrays list six entries in matching order. When adding or removing a channel, keep
        // each view id aligned with its resource.
        ResourceUtils.batchSetString(this, new int[]{R.id.share_goods_tv_title, R.id.share_goods_h_wechat, R.id.share_goods_h_wechat_friend,
                        R.id.share_goods_h_qq, R.id.share_goods_h_weibo, R.id.share_goods_h_more},
                new int[]{R.string.share_title, R.string.share_wechat, R.string.share_wechat_friends,
                        R.string.share_qq, R.string.share_weibo, R.string.share_more});
        ResourceUtils.batchSetImage(this, new int[]{R.id.share_goods_i_wechat, R.id.share_goods_i_wechat_friend,
                        R.id.share_goods_i_qq, R.id.share_goods_i_weibo, R.id.share_goods_i_more, R.id.dialog_iv_close},
                new int[]{R.mipmap.share_wechar, R.mipmap.share_wechar_friend, R.mipmap.share_qq,
                        R.mipmap.share_weibo, R.mipmap.share_more, R.mipmap.icon_close});
        for (int id : new int[]{R.id.dialog_iv_close, R.id.share_goods_layout_wechat, R.id.share_goods_layout_wechat_friend,
                R.id.share_goods_layout_qq, R.id.share_goods_layout_weibo, R.id.share_goods_layout_more}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_iv_close:
                finish();
                break;
            case R.id.share_goods_layout_wechat:
                shareWechat(ScreenShotShareActivity.loadBitmapFromView(mLayoutPoster, false), mContext);
                break;
            case R.id.share_goods_layout_wechat_friend:
                shareWechatTimeLine(ScreenShotShareActivity.loadBitmapFromView(mLayoutPoster, false), mContext);
                break;
            case R.id.share_goods_layout_qq:
                // This channel receives a file rather than a bitmap: the rendered poster is first
                // passed to loadBitmapFromViewToPathReturnFile.
                shareQQPic(ScreenShotShareActivity.loadBitmapFromViewToPathReturnFile(mContext, ScreenShotShareActivity.loadBitmapFromView(mLayoutPoster, false)));
                break;
            case R.id.share_goods_layout_weibo:
                weiboShareToImage(ScreenShotShareActivity.loadBitmapFromView(mLayoutPoster, false));
                break;
            case R.id.share_goods_layout_more:
                // Passes the view itself rather than a bitmap rendered beforehand.
                ScreenShotShareActivity.shareView(mContext, mLayoutPoster, false);
                break;
            default:
                break;
        }
    }
}
