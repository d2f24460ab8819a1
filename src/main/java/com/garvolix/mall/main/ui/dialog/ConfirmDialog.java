/*
 * Shows a confirm dialog with an optional title, content and two optional buttons. Any empty text
 * hides its view. A tap on either button or the close icon dismisses the dialog first; only the
 * two buttons then call the listener. The views are bound by ButterKnife in onCreate, so they and
 * their getters are set only after the dialog has been shown.
 */
package com.garvolix.mall.main.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.utils.StringUtils;

public class ConfirmDialog extends BaseDialog {
    private final String mBtnNo;
    private final String mBtnYes;
    private final String mContent;
    private final String mTitle;

    /**
     * Builds, wires and shows the dialog in one call. The listener may be null.
     */
    public static void showDialog(Context context, String title, String content, String btnYesText, String btnNoText, OnClickListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context, title, content, btnYesText, btnNoText);
        dialog.setListener(listener);
        dialog.show();
    }

    public ConfirmDialog(Context context, String title, String content, String btnYes, String btnNo) {
        super(context);
        mTitle = title;
        mContent = content;
        mBtnYes = btnYes;
        mBtnNo = btnNo;
    }

    @BindView(R.id.dialog_tv_title)
    TextView dialogTvTitle;
    @BindView(R.id.dialog_tv_content)
    TextView dialogTvContent;
    @BindView(R.id.dialog_btn_left)
    TextView dialogBtnLeft;
    @BindView(R.id.dialog_btn_right)
    TextView dialogBtnRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ButterKnife.bind(this);
        if (!StringUtils.isEmpty(mTitle)) {
            dialogTvTitle.setText(mTitle);
        } else {
            dialogTvTitle.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(mContent)) {
            dialogTvContent.setText(mContent);
        } else {
            dialogTvContent.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(mBtnYes)) {
            // The "yes" text goes on the left button and the "no" text on the right button.
            dialogBtnLeft.setText(mBtnYes);
        } else {
            // With the left button hidden, the right button's start margin is cleared so it does
            // not sit indented alone.
            dialogBtnLeft.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) dialogBtnRight.getLayoutParams()).setMarginStart(0);
        }
        if (!StringUtils.isEmpty(mBtnNo)) {
            dialogBtnRight.setText(mBtnNo);
        } else {
            dialogBtnRight.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses before calling back. The close icon falls to the default case and calls no
     * listener.
     */
    @OnClick({R.id.dialog_btn_right, R.id.dialog_btn_left, R.id.dialog_iv_close})
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.dialog_btn_right:
                if (listener != null) {
                    listener.onClickRight();
                }
                break;
            case R.id.dialog_btn_left:
                if (listener != null) {
                    listener.onClickLeft();
                }
                break;
            default:
                break;
        }
    }

    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both methods have empty defaults, so callers implement only the side they care about.
     */
    public interface OnClickListener {
        default void onClickLeft() {

        }
        default void onClickRight() {

        }
    }

    /**
     * The getters return null until onCreate has run ButterKnife.bind.
     */
    public TextView getDialogTvTitle() {
        return dialogTvTitle;
    }

    public TextView getDialogTvContent() {
        return dialogTvContent;
    }

    public TextView getDialogBtnLeft() {
        return dialogBtnLeft;
    }

    public TextView getDialogBtnRight() {
        return dialogBtnRight;
    }

}
