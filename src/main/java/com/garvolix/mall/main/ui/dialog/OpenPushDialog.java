/*
 * Dialog asking the user to turn on push notifications. It shows the launcher icon cropped to a
 * circle, along with title, tip and button texts from string resources. Its button opens the
 * notification settings through a helper and then closes the dialog.
 */
package com.garvolix.mall.main.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.NotificationSettingUtil;
import com.garvolix.mall.main.utils.ResourceUtils;

/**
 * 开启推送提醒框
 */
public class OpenPushDialog extends BaseDialog {

    @BindView(R.id.push_iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.push_tv_title)
    TextView mTvTitle;
    @BindView(R.id.push_tv_tips)
    TextView mTvTips;
    @BindView(R.id.push_btn)
    TextView mBtn;


    public OpenPushDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_push);
        // Must follow setContentView, because the binding looks up the annotated views in the
        // layout just set; until then the fields are null.
        ButterKnife.bind(this);

        GlideUtil.setCircleImage(mContext, mIvIcon, R.mipmap.ic_launcher);

        mTvTitle.setText(ResourceUtils.hcString(R.string.push_title));
        mTvTips.setText(ResourceUtils.hcString(R.string.push_tips));
        mBtn.setText(ResourceUtils.hcString(R.string.push_btn));
    }

    @OnClick({R.id.dialog_iv_close, R.id.push_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_iv_close:
                dismiss();
                break;
            case R.id.push_btn:
                // Both cases close the dialog, and the push button first hands mContext to the
                // settings helper.
                NotificationSettingUtil.jumpNotificationSetting(mContext);
                dismiss();
                break;
        }
    }
}
