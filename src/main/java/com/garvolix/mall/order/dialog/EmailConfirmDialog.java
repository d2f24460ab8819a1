/*
 * Asks the user to confirm or edit an email address, then asks the server to send the order's
 * email to it. The constructor stores the prefilled address and the order id. onCreate binds the
 * views, sets their texts and prefills the field. onViewClicked either closes the dialog or, on
 * confirm, validates the text and starts the request. The request runs on an IO thread with its
 * results delivered on the main thread, where each outcome shows a toast.
 */
package com.garvolix.mall.order.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseParentSubscriber;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 邮箱确认弹窗
 */
public class EmailConfirmDialog extends BaseDialog {

    @BindView(R.id.dialog_iv_close)
    ImageView dialogIvClose;
    @BindView(R.id.dialog_tv_title)
    TextView dialogTvTitle;
    @BindView(R.id.dialog_et_content)
    EditText dialogEtContent;
    @BindView(R.id.dialog_btn_left)
    TextView dialogBtnLeft;
    @BindView(R.id.dialog_btn_right)
    TextView dialogBtnRight;

    /**
     * The address to prefill. If it is empty, the field is left blank and only the hint shows.
     */
    private String mEmail;
    /**
     * The order id, sent with the request unchanged.
     */
    private int mOrderId;

    public EmailConfirmDialog(Context context, String email, int orderId) {
        super(context);
        mEmail = email;
        mOrderId = orderId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_email_confirm);
        // This must come before initView and the field access below, because the field access uses
        // the bound EditText.
        ButterKnife.bind(this);
        initView();
        if (!StringUtils.isEmpty(mEmail)) {
            dialogEtContent.setText(mEmail);
        }
        dialogEtContent.setHint(ResourceUtils.hcString(R.string.dialog_email_confirm_edit));
    }

    private void initView() {
        // The two arrays pair up by position: the title, left button and right button get the
        // title, cancel and confirm strings. Both arrays must keep the same length and order.
        ResourceUtils.batchSetString(this,
                new int[]{R.id.dialog_tv_title, R.id.dialog_btn_left, R.id.dialog_btn_right},
                new int[]{R.string.dialog_email_confirm_title, R.string.cancel, R.string.confirm});
    }


    @OnClick({R.id.dialog_iv_close, R.id.dialog_btn_left, R.id.dialog_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_iv_close:
                dismiss();
                break;
            // The left button closes the dialog just like the close icon.
            case R.id.dialog_btn_left:
                dismiss();
                break;
            case R.id.dialog_btn_right:
                //确认
                if (StringUtils.isEmail(dialogEtContent.getText().toString())) {
                    BaseRetrofit.getApiService().sendEmail(mOrderId, dialogEtContent.getText().toString().trim())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseParentSubscriber<BaseModel>() {
                                @Override
                                public void onHttpException(int errcode, String msg) {
                                    // Only the server's message is shown; errcode is not used.
                                    ToastUtil.showToastByIOS(EmailConfirmDialog.this.mContext, msg);
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    ToastUtil.showToastByIOS(EmailConfirmDialog.this.mContext, throwable.getMessage());
                                }

                                @Override
                                public void onNext(BaseModel baseModel) {
                                    ToastUtil.showToastByIOS(EmailConfirmDialog.this.mContext, ResourceUtils.hcString(R.string.dialog_email_confirm_success));
                                }
                            });
                    // The dialog closes as soon as the request starts, without waiting for it. The
                    // toasts then come later from the callbacks, using the stored context.
                    dismiss();
                } else {
                    // For an invalid address the dialog stays open and no request is made.
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.dialog_email_confirm_tip));
                }
                break;
        }
    }
}
