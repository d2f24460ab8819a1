/*
 * Binds a withdraw account from a form with two fields. On submit, onViewClicked checks both
 * trimmed fields and uses the loading overlay's visibility as the in-flight flag. It then sends
 * bindAccount on the io scheduler. On success it toasts, posts BIND_SUCCESS on LiveEventBus and
 * finishes; on an error or failure it hides the overlay and shows the message.
 */
package com.garvolix.mall.my.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定提现账户：填写账号和真实姓名，成功后发出 BIND_SUCCESS 并关闭
 */
public class AccountBindingActvity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.binding_tv_account)
    TextView bindingTvAccount;
    @BindView(R.id.binding_et_account)
    EditText bindingEtAccount;
    @BindView(R.id.binding_tv_name)
    TextView bindingTvName;
    @BindView(R.id.binding_et_name)
    EditText bindingEtName;
    @BindView(R.id.binding_tv_tips)
    TextView bindingTvTips;
    @BindView(R.id.binding_btn)
    TextView bindingBtn;
    @BindView(R.id.binding_layout)
    RelativeLayout mLayoutMain;
    /**
     * The overlay's visibility is the only record of a running request in this activity.
     */
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_account_binding);
        // Views must be bound before mLayoutMain is used for the status bar padding on the next
        // line.
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutMain, this);
        // The tips label reuses the withdraw_rules string, and the button shows the submit text.
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title, R.id.binding_tv_account, R.id.binding_tv_name, R.id.binding_tv_tips, R.id.binding_btn},
                new int[]{R.string.account_binding_title, R.string.account_binding_account, R.string.account_binding_name, R.string.withdraw_rules, R.string.submit});
    }

    /**
     * Back closes the screen, and the bind button validates the form and submits it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.binding_btn:
                // Both fields are trimmed, so input made only of spaces counts as empty and shows
                // the empty-field toast.
                String account = bindingEtAccount.getText().toString().trim();
                String name = bindingEtName.getText().toString().trim();
                if (StringUtils.isEmpty(account) || StringUtils.isEmpty(name)) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.account_binding_empty));
                    return;
                }
                // 加载中视为请求进行中，忽略重复点击
                if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                // The overlay is shown before the request starts, so any later tap returns at the
                // visibility check until a callback hides it again.
                includeProgressLoading.setVisibility(View.VISIBLE);
                BaseRetrofit.getApiService()
                        .bindAccount(account, name)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                            @Override
                            public void onGetDataSucceed(BaseModel model) {
                                // Every outcome hides the overlay first, which lets the button
                                // submit again.
                                includeProgressLoading.setVisibility(View.GONE);
                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.setting_success));
                                // The payload is an empty string; listeners react to the event
                                // name, and it is posted before finish.
                                LiveEventBus.get("BIND_SUCCESS").post("");
                                finish();
                            }

                            @Override
                            public void onHttpException(int code, String msg) {
                                // The activity stays open on an error, so the user can correct the
                                // input and retry.
                                includeProgressLoading.setVisibility(View.GONE);
                                ToastUtil.showToastByIOS(mContext, msg);
                            }

                            @Override
                            public void onGetDataFailure(String msg) {
                                includeProgressLoading.setVisibility(View.GONE);
                                // Failures are handled the same way as HTTP errors: the overlay is
                                // hidden and the message is shown as a toast.
                                ToastUtil.showToastByIOS(mContext, msg);
                            }
                        }));
                break;
        }
    }
}
