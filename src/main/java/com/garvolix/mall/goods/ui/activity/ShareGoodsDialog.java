/*
 * Shows a share screen in one of three modes chosen from the launching intent: a goods poster, a
 * lottery-prize poster, or an invite card when neither extra is present. onCreate fills the chosen
 * layout, loads the goods image both into the view and separately into mBitmap, and draws a QR
 * code of the share URL. onViewClicked then picks, per button, between sharing a picture rendered
 * from mLayoutGoods and sharing a link built from getShareUrl, getShareTitle and getShareContent;
 * the visibility of mLayoutGoods is the switch. The first tap on the download button only reveals
 * that layout, and later taps save it to the gallery.
 */
package com.garvolix.mall.goods.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.lottery.model.LottRecordModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.activity.ScreenShotShareActivity;
import com.garvolix.mall.main.utils.GlideCornerTransform;
import com.garvolix.mall.main.utils.QRCodeUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.UserInfoModel;

import java.io.File;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShareGoodsDialog extends BaseActivity {

    @BindView(R.id.share_img_iv_goods)
    ImageView shareImgIvGoods;
    @BindView(R.id.goods_info_tv_discount)
    TextView goodsInfoTvDiscount;
    @BindView(R.id.share_goods_tv_price)
    TextView shareGoodsTvPrice;
    @BindView(R.id.share_goods_tv_name)
    TextView shareGoodsTvName;
    @BindView(R.id.share_goods_iv_app_icon)
    ImageView shareGoodsIvAppIcon;
    @BindView(R.id.share_goods_iv_qrcode)
    ImageView shareGoodsIvQrcode;
    @BindView(R.id.share_goods_layout)
    LinearLayout mLayoutGoods;
    @BindView(R.id.share_goods_layout_main)
    RelativeLayout mLayoutGoodsMain;
    @BindView(R.id.share_iv_invite)
    ImageView mIvInvite;
    @BindView(R.id.share_tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.share_layout_invite)
    RelativeLayout mLayoutInvite;
    @BindView(R.id.share_goods_h_download)
    TextView mTvDownload;
    @BindView(R.id.share_goods_i_download)
    ImageView mIvDownload;
    /**
     * Intent extra keys, each carrying a Serializable model; the screen falls back to invite mode
     * when both are absent.
     */
    public static final String ACTION_GOODS_INFO = "ACTION_GOODS_INFO";
    public static final String ACTION_LOTTERY_INFO = "ACTION_LOTTERY_INFO";
    /**
     * Only one of these fills the screen: mModel wins when both are set, both in onCreate and in
     * every getShare method below.
     */
    private GoodsInfoModel.DataBean mModel;
    private LottRecordModel.DataBean.ListBean mLottRecordModel;

    /**
     * Full-size goods image, filled in asynchronously by the Glide listener. It stays null in
     * lottery and invite modes and until loading finishes, and link shares then use the overloads
     * without a bitmap.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, false);
        setContentView(R.layout.dialog_share_goods);
        // Must run before any view field is touched, since the fields stay null until the
        // generated binding assigns them.
        ButterKnife.bind(this);
        initShareSdK();
        // getSerializableExtra returns null for a missing key, so a plain launch with neither
        // extra selects invite mode below.
        mModel = (GoodsInfoModel.DataBean) getIntent().getSerializableExtra(ACTION_GOODS_INFO);
        mLottRecordModel = (LottRecordModel.DataBean.ListBean) getIntent().getSerializableExtra(ACTION_LOTTERY_INFO);
        if (mModel == null && mLottRecordModel == null) {
            //邀请
            mLayoutGoodsMain.setVisibility(View.GONE);
            mLayoutInvite.setVisibility(View.VISIBLE);
            // The invite code is substituted into the localized template with String.format, so
            // the template's placeholder must accept a string.
            String code = UserInfoModel.getInviteCode();
            mTvInviteCode.setText(String.format(ResourceUtils.hcString(R.string.invite_share_code_tips), code));
        } else {
            //分享的商品的详情
            mLayoutGoodsMain.setVisibility(View.VISIBLE);
            mLayoutInvite.setVisibility(View.GONE);
            GlideCornerTransform glideCornerTransform = new GlideCornerTransform(mContext, AutoSizeUtils.dp2px(mContext, 26));
            glideCornerTransform.setExceptCorner(false, false, true, true);

            if (mModel != null) {
                Log.i("mytest", "加载");
                // Expects a non-empty image list: only the first entry is shown, and get(0) throws
                // on an empty list. skipMemoryCache(true) makes Glide bypass its memory cache for
                // this load.
                Glide.with(mContext).load(mModel.getImages().get(0)).skipMemoryCache(true).into(shareImgIvGoods);
                shareGoodsTvName.setText(mModel.getTitle());
                // Builds a price such as "¥12.50" from a formatted price of "12.50". The currency
                // sign (indices 0 to 1) is sized 18dp and the digits (1 to 6) 24dp.
                SpannableString spannableString = new SpannableString(String.format("¥%s", StringUtils.formatNumPresent(mModel.getPrice())));
                spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 18)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 24)), 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                shareGoodsTvPrice.setText(spannableString);
                // The discount label shows the lottery activity title only when that activity
                // exists and its title is not empty; otherwise the label is removed from the
                // layout.
                if (mModel.getLottActivity() != null && !StringUtils.isEmpty(mModel.getLottActivity().getTitle())) {
                    goodsInfoTvDiscount.setVisibility(View.VISIBLE);
                    goodsInfoTvDiscount.setText(mModel.getLottActivity().getTitle());
                } else {
                    goodsInfoTvDiscount.setVisibility(View.GONE);
                }

                // Loads the same first image again, as a raw Bitmap at original size into a bare
                // size target, only so the listener can keep it in mBitmap for link-share
                // thumbnails. Both callbacks return false, so Glide carries on with its normal
                // handling.
                Glide.with(mContext).asBitmap().load(mModel.getImages().get(0)).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.i("mytest", "onLoadFailed " + e.getMessage());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Log.i("mytest", "onResourceReady " + resource);
                        mBitmap = resource;
                        return false;
                    }
                }).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            } else if (mLottRecordModel != null) {
                // Lottery mode: shows the prize picture, hides the price line and centers the
                // text.
                Glide.with(mContext).load(mLottRecordModel.getPrize().getPic()).skipMemoryCache(true).into(shareImgIvGoods);
                shareGoodsTvPrice.setVisibility(View.GONE);
                shareGoodsTvName.setGravity(Gravity.CENTER);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String user = mLottRecordModel.getAddress().getContactName();
                builder.append(String.format(ResourceUtils.hcString(R.string.lottery_record_show_dialog_content), user, mLottRecordModel.getPrize().getTitle()));
                // Colors the contact name, from the first index where it appears in the formatted
                // text to that index plus the name's length.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ea685a")), builder.toString().indexOf(user), builder.toString().indexOf(user) + user.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                shareGoodsTvName.setText(builder);
                goodsInfoTvDiscount.setVisibility(View.GONE);
            }
        }
        // Runs in every mode. The QR code encodes getShareUrl() at 90dp square, so it follows
        // whichever model was selected above.
        Glide.with(mContext).load(QRCodeUtil.createQRCodeBitmap(getShareUrl(), AutoSizeUtils.dp2px(mContext, 90), AutoSizeUtils.dp2px(mContext, 90))).into(shareGoodsIvQrcode);

        // Runs last because the check hint it picks depends on mModel, which is set above.
        initView();
    }

    /**
     * Sets labels and icons by id through two pairs of parallel arrays. Each id pairs with the
     * resource at the same index, so every pair must keep the same order and length. The check
     * hint uses share_tips_check only in goods mode.
     */
    private void initView() {
        ResourceUtils.batchSetString(this, new int[]{R.id.share_goods_h_qrcode, R.id.share_goods_h_check, R.id.share_goods_tv_title, R.id.share_goods_h_wechat, R.id.share_goods_h_wechat_friend,
                R.id.share_goods_h_qq, R.id.share_goods_h_weibo, R.id.share_goods_h_more, R.id.share_goods_h_download}, new int[]{R.string.share_tips_qrcode,
                mModel != null ? R.string.share_tips_check : R.string.check, R.string.share_title, R.string.share_wechat,
                R.string.share_wechat_friends, R.string.share_qq, R.string.share_weibo, R.string.share_more, R.string.share_generate_pic});
        ResourceUtils.batchSetImage(this, new int[]{R.id.share_goods_i_wechat, R.id.share_goods_i_wechat_friend,
                R.id.share_goods_i_qq, R.id.share_goods_i_weibo,
                R.id.share_goods_i_more, R.id.share_goods_i_download, R.id.share_iv_invite}, new int[]{R.mipmap.share_wechar, R.mipmap.share_wechar_friend,
                R.mipmap.share_qq, R.mipmap.share_weibo, R.mipmap.share_more, R.mipmap.share_generate_image,R.mipmap.invite_share_top_bg});
    }

    /**
     * The generated binding routes all seven clickable views here and debounces rapid repeat taps.
     */
    @OnClick({R.id.share_goods_layout_wechat, R.id.share_goods_layout_wechat_friend, R.id.share_goods_layout_qq,
            R.id.share_goods_layout_weibo, R.id.share_goods_layout_more, R.id.share_goods_layout_download, R.id.dialog_iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_iv_close:
                finish();
                break;
            case R.id.share_goods_layout_wechat:
                // A visible mLayoutGoods means the poster is on screen, so the rendered layout is
                // shared as an image. Otherwise a link is sent, with mBitmap as the thumbnail once
                // it has loaded.
                if (mLayoutGoods.getVisibility() == View.VISIBLE) {
                    shareWechat(ScreenShotShareActivity.loadBitmapFromView(mLayoutGoods, false), mContext);
                } else {
                    if (mBitmap != null) {
                        shareWechat(mContext, getShareUrl(), getShareTitle(), getShareContent(), mBitmap);
                    } else {
                        shareWechat(mContext, getShareUrl(), getShareTitle(), getShareContent());
                    }
                }
                break;
            case R.id.share_goods_layout_wechat_friend:
                // Same picture-or-link choice as the button above, sent through the timeline
                // variants.
                if (mLayoutGoods.getVisibility() == View.VISIBLE) {
                    shareWechatTimeLine(ScreenShotShareActivity.loadBitmapFromView(mLayoutGoods, false), mContext);
                } else {
                    if (mBitmap != null) {
                        shareWechatTimeLine(mContext, getShareUrl(), getShareTitle(), getShareContent(), mBitmap);
                    } else {
                        shareWechatTimeLine(mContext, getShareUrl(), getShareTitle(), getShareContent());
                    }
                }
                break;
            case R.id.share_goods_layout_qq:
                if (mLayoutGoods.getVisibility() == View.VISIBLE) {
                    // This target's picture share takes a file, so the rendered bitmap is first
                    // written out and the resulting file is passed on.
                    Bitmap bitmap = ScreenShotShareActivity.loadBitmapFromView(mLayoutGoods, false);
                    File file = ScreenShotShareActivity.loadBitmapFromViewToPathReturnFile(mContext, bitmap);
                    shareQQPic(file);
                } else {
                    shareQQRouse(getShareContent(), getShareTitle(), getShareUrl());
                }
                break;
            case R.id.share_goods_layout_weibo:
                if (mLayoutGoods.getVisibility() == View.VISIBLE) {
                    weiboShareToImage(ScreenShotShareActivity.loadBitmapFromView(mLayoutGoods, false));
                } else {
                    weiBoShare(getShareUrl(), getShareTitle());
                }
                break;
            case R.id.share_goods_layout_more:
                // Picture mode hands the layout to ScreenShotShareActivity.shareView and returns.
                // Link mode sends a plain-text ACTION_SEND intent.
                if (mLayoutGoods.getVisibility() == View.VISIBLE) {
                    ScreenShotShareActivity.shareView(mContext, mLayoutGoods, false);
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Joins title, content and URL with " # ", for example "Title # Content # url".
                intent.putExtra(Intent.EXTRA_TEXT, getShareTitle() + " # " + getShareContent() + " # " + getShareUrl());
                intent.setType("text/plain");
                startActivity(intent);
                break;
            case R.id.share_goods_layout_download:
                // The download button has two roles. In link mode a tap only reveals the poster
                // and relabels the button; once the poster is visible, taps save it.
                if (mLayoutGoods.getVisibility() == View.VISIBLE) {
                    try {
                        Bitmap bitmap = ScreenShotShareActivity.loadBitmapFromView(mLayoutGoods, false);
                        // Each save goes to a new file under the app's external files directory,
                        // named by the current time in milliseconds, so repeated saves do not
                        // overwrite one another.
                        File file1 = ScreenShotShareActivity.loadBitmapFromViewToPathReturnFile(mContext, bitmap, getExternalFilesDir(null) + "/ShotScreenShowView" + "/" + System.currentTimeMillis() + ".png");
                        //将图片插入系统图库
                        MediaStore.Images.Media.insertImage(getContentResolver(), file1.getAbsolutePath(), file1.getName(), null);
                        //发送广播通知图库更新
                        Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file1));
                        sendBroadcast(intent1);
                        // The toast appears only after every step above succeeds. Any exception
                        // along the way is only printed, and the user sees nothing.
                        ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.share_save_album));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mLayoutGoods.setVisibility(View.VISIBLE);
                    mTvDownload.setText(ResourceUtils.hcString(R.string.share_save_pic));
                    mIvDownload.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.share_generate_image));
                }
                break;
        }
    }

    /**
     * Uses the same priority as onCreate: goods, then lottery record, then the invite string
     * resource.
     */
    private String getShareTitle() {
        if (mModel != null) {
            return mModel.getTitle();
        } else if (mLottRecordModel != null) {
            return mLottRecordModel.getTitle();
        } else {
            return ResourceUtils.hcString(R.string.share_url_invite_title);
        }
    }

    /**
     * In lottery mode the content repeats the record title, so title and content are the same text
     * there.
     */
    private String getShareContent() {
        if (mModel != null) {
            return ResourceUtils.hcString(R.string.share_url_goods_content);
        } else if (mLottRecordModel != null) {
            return mLottRecordModel.getTitle();
        } else {
            return ResourceUtils.hcString(R.string.share_url_invite_content);
        }
    }

    /**
     * Invite mode starts from a fixed page address and replaces it with the link read from the
     * cached user info. If any step of that chain throws, the fixed address is kept.
     */
    private String getShareUrl() {
        if (mModel != null) {
            return mModel.getCurl();
        } else if (mLottRecordModel != null) {
            return mLottRecordModel.getCurl();
        } else {
            //邀请好友的页面
            String url = "https://m.store.example/pages/invite/index";
            try {
                url = UserInfoModel.getUserInfo().getData().getUserInfo().getCurl();
            } catch (Exception e) {

            }
            return url;
        }
    }
}
