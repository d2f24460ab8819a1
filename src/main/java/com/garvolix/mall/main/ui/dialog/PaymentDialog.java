/*
 * Dialog that lists payment methods and starts a payment with the chosen one, either for an
 * existing order or for a phone or VIP recharge. The constructor used decides which flow runs: a
 * nonzero order id selects order payment, otherwise a non-empty phone selects the phone recharge
 * and anything else the VIP recharge. onCreate builds a RechargeManager tied to the activity, plus
 * a presenter that drives the state layout and list. On success, the manager's callback closes the
 * dialog and posts an order-change event. dismiss also destroys the manager once it exists.
 */
package com.garvolix.mall.main.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.RechargeManagerCallback;
import com.garvolix.mall.main.manager.RechargeManager;
import com.garvolix.mall.main.model.PaymentListModel;
import com.garvolix.mall.main.presenter.RechargePresenter;
import com.garvolix.mall.main.ui.adapter.PaymentListAdapter;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.order.model.OrderChangeModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class PaymentDialog extends BaseDialog {

    @BindView(R.id.dialog_payment_tip)
    TextView dialogPaymentTip;
    @BindView(R.id.dialog_iv_close)
    ImageView dialogIvClose;
    @BindView(R.id.dialog_payment_rv)
    RecyclerView mRv;
    @BindView(R.id.dialog_payment_btn)
    TextView dialogPaymentBtn;
    @BindView(R.id.include_progress_loading)
    RelativeLayout mLayoutLoading;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    /**
     * Payment methods shown in the list, handed straight to the adapter in onCreate.
     */
    private List<PaymentListModel.DataBean> mList;
    private final Activity mActivity;
    /**
     * Stays zero unless the order constructor sets it, and onViewClicked treats zero as meaning
     * this is not an order payment.
     */
    private int mOrderId;
    private int mRechargeId;
    private String mPhone;
    private double mMoney;
    private String mVipAccount;
    private PaymentListAdapter adapter;
    private RechargeManager mRechargeManager;

    /**
     * Coupon and promotion ids passed through to the phone and VIP recharge calls; order payments
     * do not send them.
     */
    private int mCouponId, mPromotionId;
    private int mIsCard;

    public PaymentDialog(Context context, List<PaymentListModel.DataBean> mList, Activity mActivity, int mOrderId) {
        super(context);
        this.mList = mList;
        this.mActivity = mActivity;
        this.mOrderId = mOrderId;
    }

    /**
     * Recharge constructor for a phone number; it leaves mOrderId at zero so the recharge path is
     * taken.
     */
    public PaymentDialog(Context context, List<PaymentListModel.DataBean> mList, Activity mActivity, int rechargeId, String phone, double money, int mCouponId, int mPromotionId) {
        super(context);
        this.mList = mList;
        this.mActivity = mActivity;
        this.mRechargeId = rechargeId;
        this.mPhone = phone;
        this.mMoney = money;
        this.mCouponId = mCouponId;
        this.mPromotionId = mPromotionId;
    }

    /**
     * Recharge constructor for a VIP account; mPhone is left unset here, which is what steers the
     * click to rechargeVip.
     */
    public PaymentDialog(Context context, List<PaymentListModel.DataBean> mList, Activity mActivity,
                         int rechargeId, String vipAccount, int isCard,
                         double money, int couponId, int promotionId) {
        super(context);
        this.mList = mList;
        this.mActivity = mActivity;
        this.mRechargeId = rechargeId;
        this.mVipAccount = vipAccount;
        this.mIsCard = isCard;
        this.mMoney = money;
        this.mCouponId = couponId;
        this.mPromotionId = promotionId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment);
        ButterKnife.bind(this);

        mRechargeManager = new RechargeManager(mActivity);
        RechargePresenter rechargePresenter = new RechargePresenter(mRechargeManager, includeStateLayout, mRv);
        mRechargeManager.setPresenter(rechargePresenter);
        mRechargeManager.setRechargeManagerCallback(new RechargeManagerCallback() {
            @Override
            public void onRechargeSuccess() {
                PaymentDialog.this.dismiss();

                OrderChangeModel model = new OrderChangeModel();
                model.type = OrderChangeModel.TYPE_PAY;
                // For recharge flows mOrderId is zero, so the posted event carries order id 0.
                model.orderId = mOrderId;
                LiveEventBus.get("ORDER_LIST_CHANGE").post(model);
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PaymentListAdapter(mContext, mList);
        mRv.setAdapter(adapter);

        // Sets the tip and button texts by pairing the view ids with the string ids in matching
        // order.
        initView();
    }

    private void initView() {
        ResourceUtils.batchSetString(this, new int[]{R.id.dialog_payment_tip, R.id.dialog_payment_btn},
                new int[]{R.string.dialog_payment_type, R.string.determine});
    }

    @OnClick({R.id.dialog_iv_close, R.id.dialog_payment_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_iv_close:
                dismiss();
                break;
            case R.id.dialog_payment_btn:
                // The loading overlay doubles as a busy flag: while it is visible, further taps
                // are ignored, so a second payment request is not sent.
                if (mLayoutLoading.getVisibility() == View.VISIBLE) return;
                mLayoutLoading.setVisibility(View.VISIBLE);

                // Reads the pay type of whichever entry the adapter reports as selected.
                int payType = adapter.getSelectorData().getPayType();
                if (mOrderId == 0) {
                    if (!StringUtils.isEmpty(mPhone)) {
                        mRechargeManager.rechargePhone(mMoney, mRechargeId, mPhone, payType, mCouponId, mPromotionId);
                    } else {
                        mRechargeManager.rechargeVip(mMoney, mRechargeId, mVipAccount, mIsCard, payType, mCouponId, mPromotionId);
                    }
                } else {
                    mRechargeManager.rechargeGo(mOrderId, payType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check is needed because dismiss can run before onCreate has created the
        // manager.
        if (mRechargeManager != null)
            mRechargeManager.destroy();
    }
}
