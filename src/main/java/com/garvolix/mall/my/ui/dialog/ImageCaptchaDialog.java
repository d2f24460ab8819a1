/*
 * Shows a server-provided image captcha and collects the typed code. Submitting sends the phone,
 * the code and the current captcha token through CaptchaModel.getCaptcha. On code 200 the dialog
 * dismisses itself and passes the result to the subclass's onGetCaptchaSuccess. Any other code
 * goes to onHttpException. Tapping the image fetches a new captcha and replaces mDataModel, so
 * later submits use the new token. The model must carry data before onCreate, which dereferences
 * it immediately.
 */
package com.garvolix.mall.my.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ImageUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.model.CaptchaModel;
import com.garvolix.mall.my.model.ImageCaptchaModel;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 图形验证码
 */
public abstract class ImageCaptchaDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.include_progress_loading)
    RelativeLayout mProgressLoading;
    @BindView(R.id.dialog_captcha_edt_code)
    EditText dialogCaptchaEdtCode;
    @BindView(R.id.dialog_captcha_iv)
    ImageView dialogCaptchaIv;
    @BindView(R.id.dialog_captcha_btn)
    TextView dialogCaptchaBtn;
    /**
     * Not final because tapping the image replaces it. The token sent on submit always comes from
     * whichever captcha is currently displayed.
     */
    private ImageCaptchaModel mDataModel;
    private final String mPhone;

    public ImageCaptchaDialog(Context context, String phone, ImageCaptchaModel imageCaptchaModel) {

        super(context);
        mDataModel = imageCaptchaModel;
        mPhone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_captcha);

        ButterKnife.bind(this);
        tvTitle.setText(ResourceUtils.hcString(R.string.login_image_captcha_title));
        dialogCaptchaEdtCode.setHint(ResourceUtils.hcString(R.string.login_image_captcha_hint));
        dialogCaptchaBtn.setText(ResourceUtils.hcString(R.string.submit));

        // The image payload is passed through ImageUtil.sendImage before loading. The corner
        // radius is 15dp converted to pixels for this device, and plh_invoice is used as the
        // placeholder.
        GlideUtil.setImageWithCorners(mContext, dialogCaptchaIv,
                ImageUtil.sendImage(mDataModel.getData().getImage()), AutoSizeUtils.dp2px(mContext, 15), R.mipmap.plh_invoice);

    }

    @OnClick({R.id.btn_back, R.id.dialog_captcha_btn, R.id.dialog_captcha_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.dialog_captcha_btn:
                // The input is trimmed, so whitespace-only input counts as empty. It triggers the
                // shake animation instead of a request.
                String code = dialogCaptchaEdtCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
                    dialogCaptchaEdtCode.startAnimation(shake);
                } else {
                    // The progress view is handed to the request. The token is read from
                    // mDataModel at the moment of the request, so it matches the image on screen.
                    CaptchaModel.getCaptcha(mProgressLoading, mContext, mPhone, code, mDataModel.getData().getToken(), new BaseHttpCallBack() {
                        @Override
                        public void onGetDataSucceed(BaseModel model) {
                            // Only code 200 counts as success. The dialog is dismissed before the
                            // subclass callback runs.
                            if (model.getCode()==200){
                                dismiss();
                                // The phone, the code and the token are forwarded so the subclass
                                // can carry out its next step without reading them from the
                                // dialog.
                                onGetCaptchaSuccess((CaptchaModel) model, mPhone, code, mDataModel.getData().getToken());
                            }else {
                                onHttpException(model.getCode(),model.getMessage());
                            }
                        }
                    });
                }
                break;
            case R.id.dialog_captcha_iv:
                //更换图片验证码
                ImageCaptchaModel.getImageCaptcha(mProgressLoading, mContext, new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel model) {
                        // The model is replaced before the image reloads, so a submit that follows
                        // sends this captcha's token.
                        mDataModel = (ImageCaptchaModel) model;
                        GlideUtil.setImageWithCorners(mContext, dialogCaptchaIv,
                                ImageUtil.sendImage(mDataModel.getData().getImage()), AutoSizeUtils.dp2px(mContext, 15), R.mipmap.plh_invoice);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Subclasses decide what happens after a successful captcha check. It is called only for code
     * 200, after the dialog has been dismissed.
     */
    public abstract void onGetCaptchaSuccess(CaptchaModel model, String mPhone, String code, String token);
}
