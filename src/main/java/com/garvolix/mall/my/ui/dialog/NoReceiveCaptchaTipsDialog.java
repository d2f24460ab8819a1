/*
 * Abstract dialog for a captcha that did not arrive. onCreate sets its title, text and two button
 * labels from string resources. onViewClicked closes it, opens the feedback screen, or calls the
 * subclass's onClickRetry, and dismisses the dialog in every case.
 */
package com.garvolix.mall.my.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;

public abstract class NoReceiveCaptchaTipsDialog extends BaseDialog {
    @BindView(R.id.dialog_tv_title)
    TextView dialogTvTitle;
    @BindView(R.id.dialog_tv_content)
    TextView dialogTvContent;
    @BindView(R.id.dialog_btn_left)
    TextView dialogBtnLeft;
    @BindView(R.id.dialog_btn_right)
    TextView dialogBtnRight;

    public NoReceiveCaptchaTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_receive_catpcha);
        // Binding must follow setContentView, since the text views filled below are looked up in
        // that layout.
        ButterKnife.bind(this);

        dialogTvTitle.setText(ResourceUtils.hcString(R.string.login_no_receive_captcha_title));
        dialogTvContent.setText(ResourceUtils.hcString(R.string.login_no_receive_captcha_tips));
        dialogBtnLeft.setText(ResourceUtils.hcString(R.string.feedback_title));
        dialogBtnRight.setText(ResourceUtils.hcString(R.string.retry));
    }

    @OnClick({R.id.dialog_iv_close, R.id.dialog_btn_left, R.id.dialog_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_iv_close:
                dismiss();
                break;
            case R.id.dialog_btn_left:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_FEEDBACK);
                dismiss();
                break;
            case R.id.dialog_btn_right:
                // onClickRetry runs before dismiss, so a subclass's retry still sees the dialog
                // showing.
                onClickRetry();
                dismiss();
                break;
        }
    }

    /**
     * Each concrete subclass must supply the retry action; this class only calls it from the right
     * button.
     */
    public abstract void onClickRetry();
}
