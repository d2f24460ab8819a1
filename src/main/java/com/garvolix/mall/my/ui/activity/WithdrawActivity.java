/*
 * Withdrawal screen that loads the user's withdrawal options and balance, then submits a
 * withdrawal for the amount the user picks. onCreate binds views, fills static labels and asks a
 * WithdrawPresenter for the withdrawal info. updateData, the BaseView callback, stores the result
 * in dataBean and builds the amount grid and the account list from it. The confirm handler reads
 * dataBean and the amount adapter's selection, so it relies on updateData having run first. A
 * BIND_SUCCESS event reloads the info after an account is bound. A successful withdrawal posts
 * WITHDRAW_APPLY_SUCCESS for other observers.
 */
package com.garvolix.mall.my.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.ApplyWithdrawModel;
import com.garvolix.mall.my.model.WithdrawInfoModel;
import com.garvolix.mall.my.presenter.WithdrawPresenter;
import com.garvolix.mall.my.ui.adapter.WithdrawAccountAdapter;
import com.garvolix.mall.my.ui.adapter.WithdrawAmountAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity implements BaseView {

    @BindView(R.id.withdraw_tv_account)
    TextView withdrawTvAccount;
    @BindView(R.id.withdraw_rv_amount)
    RecyclerView withdrawRvAmount;
    @BindView(R.id.withdraw_rv_account)
    RecyclerView withdrawRvAccount;
    @BindView(R.id.withdraw_h_rules)
    TextView withdrawHRules;
    @BindView(R.id.withdraw_layout_success)
    RelativeLayout withdrawLayoutSuccess;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.withdraw_layout_main)
    RelativeLayout withdrawLayoutMain;
    /**
     * Created anew in each updateData call; its current selection indexes into
     * dataBean.getWithdraws().
     */
    private WithdrawAmountAdapter mAmountAdapter;
    /**
     * The latest withdrawal info from updateData; it supplies the account types, amount list, cash
     * balance and rules text.
     */
    private WithdrawInfoModel.DataBean dataBean;
    private WithdrawAccountAdapter mAccountAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this,true);
        setContentView(R.layout.activity_withdraw);
        // Binding must follow setContentView so the ids exist, and must precede every use of the
        // bound fields below.
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(withdrawLayoutMain,this);
        initView();
        //提现信息请求
        WithdrawPresenter presenter = new WithdrawPresenter(this, includeStateLayout, withdrawLayoutSuccess);
        presenter.getWithdrawInfo();


        // The observer is tied to this activity's lifecycle, so it stops receiving BIND_SUCCESS
        // once the screen is destroyed.
        LiveEventBus.get("BIND_SUCCESS", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                //绑定成功 ，刷新数据
                presenter.getWithdrawInfo();
            }
        });
    }

    private void initView() {
        // The two arrays are paired by position: the nth view id receives the nth string resource,
        // so both arrays must keep the same length and order.
        ResourceUtils.batchSetString(this,new int[]{R.id.tv_title,R.id.withdraw_h_amount_tips,R.id.withdraw_h_to,R.id.withdraw_h_rules_title,R.id.withdraw_h_rules,R.id.withdraw_btn_confirm},
                new int[]{R.string.withdraw_title,R.string.withdraw_amount_tips,R.string.withdraw_to,R.string.withdraw_rules_title,R.string.withdraw_rules,R.string.withdraw_confirm});


    }

    @OnClick({R.id.btn_back, R.id.withdraw_btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();//退出
                break;
            case R.id.withdraw_btn_confirm:
                //判断是否已绑定提现账户
                if (StringUtils.isEmpty(dataBean.getWithdrawType().get(0).getAccount())) {
                    ConfirmDialog confirmDialog1 = new ConfirmDialog(mContext, "", ResourceUtils.hcString(R.string.withdraw_dialog_binding_title,dataBean.getWithdrawType().get(0).getName()),
                            "", ResourceUtils.hcString(R.string.withdraw_dialog_binding_btn));
                    confirmDialog1.setListener(new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onClickRight() {
                            // Opens the binding screen with the first type's identifier as
                            // ACCOUNT_TYPE; a successful bind later fires BIND_SUCCESS, which
                            // reloads this screen's data.
                            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_BINDING_ACCOUNT,"ACCOUNT_TYPE",dataBean.getWithdrawType().get(0).getType());
                        }

                        @Override
                        public void onClickLeft() {
                        }
                    });
                    confirmDialog1.show();
                }else {
                    //检查余额
                    double currentAmount = Double.parseDouble(dataBean.getWithdraws().get(mAmountAdapter.getCurrentSelector()).getMoney());

                    // The comparison is strict, so withdrawing the whole balance is allowed. For
                    // example, with a cash balance of 30, picking 50 shows the shortfall dialog,
                    // while picking 30 goes on to the request.
                    if (currentAmount > dataBean.getCashMoney()) {
                        //余额不足
                        ConfirmDialog confirmDialog1 = new ConfirmDialog(mContext, "", ResourceUtils.hcString(R.string.withdraw_money_lack),
                                "", ResourceUtils.hcString(R.string.withdraw_apply_success_btn));
                        confirmDialog1.setListener(new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClickRight() {
                                //余额不足 点击按钮无操作
                            }

                            @Override
                            public void onClickLeft() {
                            }
                        });
                        confirmDialog1.show();
                    }else {
                        //申请提现
                        ApplyWithdrawModel.applyWithdraw(currentAmount, new BaseHttpCallBack() {
                            @Override
                            public void onGetDataSucceed(BaseModel baseModel) {
                                //提现成功
                                ConfirmDialog confirmDialog1 = new ConfirmDialog(mContext, "", ResourceUtils.hcString(R.string.withdraw_apply_success),
                                        "", ResourceUtils.hcString(R.string.withdraw_apply_success_btn));
                                confirmDialog1.setListener(new ConfirmDialog.OnClickListener() {
                                    @Override
                                    public void onClickRight() {
                                        //提现成功 点击按钮无操作
                                    }

                                    @Override
                                    public void onClickLeft() {
                                    }
                                });
                                confirmDialog1.show();
                                //更新提现界面
                                ApplyWithdrawModel.DataBean data = (ApplyWithdrawModel.DataBean) baseModel.getData();
                                // The balance label is refreshed from the response's remaining
                                // money, while dataBean.getCashMoney keeps its earlier value until
                                // the info is reloaded.
                                withdrawTvAccount.setText(ResourceUtils.hcString(R.string.withdraw_cash_type, StringUtils.formatNumPresent(data.getRemainMoney())));
                                LiveEventBus.get("WITHDRAW_APPLY_SUCCESS").post("");
                            }

                            @Override
                            public void onHttpException(int i, String s) {
                                // Network-level and business-level failures both show the message
                                // text that was received, as a toast.
                                ToastUtil.showToastByIOS(mContext,s);
                            }

                            @Override
                            public void onGetDataFailure(String s) {
                                ToastUtil.showToastByIOS(mContext,s);
                            }
                        });
                    }
                }

                break;
        }
    }

    @Override
    public void updateData(BaseModel baseModel) {
        // A null model leaves the screen and the existing adapters as they were.
        if (baseModel != null) {
            //提现信息请求成功
            dataBean = (WithdrawInfoModel.DataBean) baseModel.getData();
            //提现金额展示
            withdrawRvAmount.setLayoutManager(new GridLayoutManager(mContext,3));
            // A fresh adapter is built on every load, so a BIND_SUCCESS reload drops the previous
            // adapter and any selection it held.
            mAmountAdapter = new WithdrawAmountAdapter(mContext, dataBean.getWithdraws());
            withdrawRvAmount.setAdapter(mAmountAdapter);
            //账户列表展示
            withdrawRvAccount.setLayoutManager(new LinearLayoutManager(mContext));
            mAccountAdapter = new WithdrawAccountAdapter(mContext, dataBean.getWithdrawType());
            withdrawRvAccount.setAdapter(mAccountAdapter);
            //现金类型;
            withdrawTvAccount.setText(ResourceUtils.hcString(R.string.withdraw_cash_type, StringUtils.formatNumPresent(dataBean.getCashMoney())));
            //现金规则
            withdrawHRules.setText(dataBean.getRules());
        }
    }

}
