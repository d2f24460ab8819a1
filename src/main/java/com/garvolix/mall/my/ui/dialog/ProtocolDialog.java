/*
 * Shows the protocol text with the two protocol names coloured and clickable, each opening a web
 * view with its own url string, and forces a choice: the close icon is hidden and back does
 * nothing. Declining, through the left button or the close icon, dismisses the dialog and exits
 * the process with System.exit(0). Agreeing dismisses it and stores AGREE_PROTOCOL as true through
 * BaseApplication.getSpUtil().
 */
package com.garvolix.mall.my.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;

public class ProtocolDialog extends BaseDialog {
    @BindView(R.id.dialog_iv_close)
    ImageView dialogIvClose;
    @BindView(R.id.dialog_tv_title)
    TextView dialogTvTitle;
    @BindView(R.id.dialog_tv_content)
    TextView dialogTvContent;
    @BindView(R.id.dialog_btn_left)
    TextView dialogBtnLeft;
    @BindView(R.id.dialog_btn_right)
    TextView dialogBtnRight;

    public ProtocolDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        ButterKnife.bind(this);
        // The close icon is hidden, though onViewClicked still treats it like the left button.
        dialogIvClose.setVisibility(View.GONE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(ResourceUtils.hcString(R.string.protocol_dialog_content));

        String protocolName1 = ResourceUtils.hcString(R.string.protocol_provacy);
        String protocolName2 = ResourceUtils.hcString(R.string.protocol_service);

        // indexOf finds only the first occurrence of each name, so a name at index 12 with length
        // 6 is coloured over [12, 18). If the content lacks a name, indexOf gives -1 and setSpan
        // throws.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3960e2")),
                spannableStringBuilder.toString().indexOf(protocolName1), spannableStringBuilder.toString().
                        indexOf(protocolName1) + protocolName1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3960e2")),
                spannableStringBuilder.toString().indexOf(protocolName2), spannableStringBuilder.toString().
                        indexOf(protocolName2) + protocolName2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // These resource strings become the web view's url extras; the visible names above are
        // only the span text.
        String jump1 = ResourceUtils.hcString(R.string.provacy_protocol);
        String jump2 = ResourceUtils.hcString(R.string.service_protocol);

        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ActivityJumpUtils.jump(mContext,
                        ActivityJumpUtils.JUMP_TYPE_WEB_VIEW, "url",jump1);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ActivityJumpUtils.jump(mContext,
                        ActivityJumpUtils.JUMP_TYPE_WEB_VIEW, "url",jump2);
            }
        };
        // The clickable spans use the same ranges as the colour spans, so the tappable area
        // matches the coloured text.
        spannableStringBuilder.setSpan(clickableSpan1,
                spannableStringBuilder.toString().indexOf(protocolName1), spannableStringBuilder.toString().
                        indexOf(protocolName1) + protocolName1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2,
                spannableStringBuilder.toString().indexOf(protocolName2), spannableStringBuilder.toString().
                        indexOf(protocolName2) + protocolName2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogTvContent.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        dialogTvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @OnClick({R.id.dialog_btn_left,R.id.dialog_iv_close, R.id.dialog_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The left button and the close icon fall through to the same branch, where
            // System.exit(0) ends the process right after dismissing.
            case R.id.dialog_btn_left:
            case R.id.dialog_iv_close:
                // Declining the protocol closes the app
                dismiss();
                System.exit(0);
                break;
            case R.id.dialog_btn_right:
                dismiss();
                // Agreement is stored under AGREE_PROTOCOL after dismiss; nothing in this dialog
                // reads it back.
                BaseApplication.getSpUtil().putBoolean("AGREE_PROTOCOL", true);
                break;
        }
    }

    // Back is ignored so the user has to choose an option
    @Override
    public void onBackPressed() {
    }
}
