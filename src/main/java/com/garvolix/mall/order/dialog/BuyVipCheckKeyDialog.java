/*
 * Shows a purchased VIP key in a dialog, with an optional account line, and lets the user copy the
 * key. After a copy, it opens a web page at the given URL three seconds later if the dialog is
 * still open. The constructor only stores the four strings. onCreate binds the views and fills
 * them, and onViewClicked handles the close icon and the copy button. The view fields can only be
 * used after ButterKnife.bind has run in onCreate.
 */
package com.garvolix.mall.order.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.activity.WebViewActivity;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * <pre>
 *     @desc   : 购买VIP的时候，查看密钥的弹窗。
 * </pre>
 */

public class BuyVipCheckKeyDialog extends BaseDialog {
    @BindView(R.id.dialog_iv_close)
    ImageView mIvClose;
    @BindView(R.id.dialog_tv_title)
    TextView mTvTitle;
    @BindView(R.id.dialog_tv_key)
    TextView mTvKey;
    @BindView(R.id.dialog_tv_tips)
    TextView mTvTips;
    @BindView(R.id.dialog_btn)
    TextView mBtn;
    @BindView(R.id.dialog_tv_key_account_tip)
    TextView mTvKeyAccountTip;
    @BindView(R.id.dialog_tv_key_tip)
    TextView mTvKeyTip;
    @BindView(R.id.dialog_tv_key_account)
    TextView mTvKeyAccount;

    /**
     * These values are captured at construction and read later by onCreate and the click handler.
     * An empty mKeyAccount changes the layout.
     */
    private final String mKeyAccount;
    private final String mKey;
    private final String mTips;
    private final String mUrl;


    public BuyVipCheckKeyDialog(Context context, String keyAccount, String key, String tips, String url) {
        super(context);
        this.mKeyAccount = keyAccount;
        this.mKey = key;
        this.mTips = tips;
        this.mUrl = url;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_key);

        // This must run after setContentView, so that the annotated view fields are filled before
        // the setText calls below use them.
        ButterKnife.bind(this);


        mTvTitle.setText(ResourceUtils.hcString(R.string.vip_key_title));
        mBtn.setText(ResourceUtils.hcString(R.string.vip_key_btn_copy));
        mTvKeyTip.setText(ResourceUtils.hcString(R.string.vip_key_title));

        mTvKey.setText(mKey);
        mTvTips.setText(mTips);

        // With no account, both account views are hidden. The key view is then re-anchored under
        // the title with a 35dp top margin, converted to pixels for the screen.
        if (StringUtils.isEmpty(mKeyAccount)) {
            mTvKeyAccount.setVisibility(View.GONE);
            mTvKeyAccountTip.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) mTvKey.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.dialog_tv_title);
            ((RelativeLayout.LayoutParams) mTvKey.getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 35);
        } else {
            mTvKeyAccount.setVisibility(View.VISIBLE);
            mTvKeyAccountTip.setVisibility(View.VISIBLE);
            mTvKeyAccountTip.setText(ResourceUtils.hcString(R.string.vip_key_account_tip));
            mTvKeyAccount.setText(mKeyAccount);
        }

    }


    @OnClick({R.id.dialog_iv_close, R.id.dialog_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_iv_close:
                dismiss();
                break;
            case R.id.dialog_btn:
                // The key is copied and the success message shown at once; only the page opening
                // is delayed.
                StringUtils.copyCode(mContext, mKey, ResourceUtils.hcString(R.string.copy_success));
                // A Handler created in the click callback posts to that thread's looper. The task
                // checks isShowing, so closing the dialog within 3000 ms means the page is never
                // opened.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    if (isShowing()) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        // mUrl is put under the "url" extra unchanged, even if it is null.
                        intent.putExtra("url", mUrl);
                        mContext.startActivity(intent);
                    }

                }, 3000);


                break;
        }
    }
}
