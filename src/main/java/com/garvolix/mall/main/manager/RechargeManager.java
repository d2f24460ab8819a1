/*
 * Drives one payment from order creation to result for a host Activity, which must also be a
 * LifecycleOwner because the constructor casts it to register bus observers. A caller sets a
 * RechargePresenter, then starts an order with rechargeGo, rechargePhone or rechargeVip.
 * onRechargeGoSuccess stores the returned order and, by payType, opens the order page, WeChat,
 * Alipay or a WebView. Each channel's outcome is sent to mPresenter.rechargeCallback, and
 * onRechargeCallbackSuccess or onRechargeCallbackFailure then navigates and finishes the activity.
 */
package com.garvolix.mall.main.manager;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alipay.sdk.app.PayTask;
import com.garvolix.mall.main.impl.RechargeManagerCallback;
import com.garvolix.mall.main.impl.RechargeView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.RechargeCallbackModel;
import com.garvolix.mall.main.model.RechargeGoModel;
import com.garvolix.mall.main.presenter.RechargePresenter;
import com.garvolix.mall.main.ui.activity.WebViewActivity;
import com.garvolix.mall.main.utils.NotificationSettingUtil;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.order.model.OrderChangeModel;
import com.garvolix.mall.order.ui.activity.OrderDetailActivity;
import com.garvolix.mall.order.ui.activity.PaymentSuccessActivity;
import com.garvolix.mall.wxapi.WeChatSDKUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeManager implements RechargeView {

    private final Activity mActivity;
    private RechargePresenter mPresenter;
    /**
     * Payment channel: first the requested one, then replaced by the server's payType in
     * onRechargeGoSuccess.
     */
    private int mPyaType;
    /**
     * Order stored by onRechargeGoSuccess; null until then, and the handlers fall back to zeros or
     * skip navigation while it is null.
     */
    private RechargeGoModel mRechargeGoModel;
    private RechargeManagerCallback rechargeManagerCallback;
    public int pType = 1; //1商品订单，2直充手机，3vip

    private int mPaymentType;

    public void setRechargeManagerCallback(RechargeManagerCallback rechargeManagerCallback) {
        this.rechargeManagerCallback = rechargeManagerCallback;
    }

    public RechargeManager(Activity activity) {
        this.mActivity = activity;

        // Both observers are bound to the activity's lifecycle and stop when it is destroyed. They
        // call mPresenter, so setPresenter must run before any payment event is posted.
        LiveEventBus.get("WX_PAY_SUCCESS", BaseResp.class).observe((LifecycleOwner) mActivity, new Observer<BaseResp>() {
            @Override
            public void onChanged(BaseResp value) {
                // 0 is the WeChat SDK's success code. With no stored order the values stay zero
                // and the call becomes rechargeCallback(0, 0, 0).
                if (value.errCode == 0) {
                    long mPayment = 0;
                    int id = 0;
                    long payType = 0;
                    if (mRechargeGoModel != null) {
                        mPayment = mRechargeGoModel.getData().getPayment();
                        id = mRechargeGoModel.getData().getId();
                        payType = mRechargeGoModel.getData().getPayType();
                    }
                    //通报支付结果
                    mPresenter.rechargeCallback(id, mPayment, payType);
                } else {
                    // Any non-zero code sends product orders back to their detail page (if this
                    // manager made one).
                    if (pType == 1 && mRechargeGoModel != null) {
                        Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                        intent.putExtra("ACTION_ORDER_ID", mRechargeGoModel.getData().getId());
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                }
            }
        });


        // An empty payload is treated as a cancelled payment and sent to onRechargeCallbackFailure
        // with code -1, which posts the cancel events.
        LiveEventBus.get("PAYTM_RECHARGE_EVENT", String.class).observe((LifecycleOwner) mActivity, new Observer<String>() {
            @Override
            public void onChanged(String json) {
                //                获取支付金额 支付类型
                long mPayment = 0;
                int id = 0;
                long payType = 0;
                if (mRechargeGoModel != null) {
                    mPayment = mRechargeGoModel.getData().getPayment();
                    id = mRechargeGoModel.getData().getId();
                    payType = mRechargeGoModel.getData().getPayType();
                }
                if (!StringUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The reported values come from the event, not from mRechargeGoModel:
                        // {"id":12,"payment":"500","payType":"3"} leads to rechargeCallback(12,
                        // 500, 3).
                        int mStatus = jsonObject.getInt("id");
                        long mStartTime = Long.parseLong(jsonObject.getString("payment"));
                        long mEndTime = Long.parseLong(jsonObject.getString("payType"));
                        mPresenter.rechargeCallback(mStatus, mStartTime, mEndTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    onRechargeCallbackFailure(-1, "");

                }
            }
        });

    }

    /**
     * The bus observers need no release here because the activity lifecycle removes them.
     */
    public void destroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    public void setPresenter(RechargePresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Only channels without their own SDK result, such as the WebView flow, are re-queried by this
     * method. It does nothing before an order is stored.
     */
    public void checkOrder() {
        if (mRechargeGoModel != null) {
//            支付宝和微信有各自的结果回调，其余方式才去检验充值结果
            if (mPyaType == 1 || mPyaType == 2) {
                return;
            }
            mPresenter.rechargeCallback(mRechargeGoModel.getData().getId(), mRechargeGoModel.getData().getPayment(), mRechargeGoModel.getData().getPayType());
        }
    }

    @Override
    public void onRechargeGoSuccess(RechargeGoModel rechargeGoModel) {

        // Stored before dispatch so that later events and checkOrder can report this order's id,
        // payment and payType.
        mRechargeGoModel = rechargeGoModel;

        // 0 skips payment entirely: it reports success to the callback and opens the order detail
        // page.
        mPyaType = rechargeGoModel.getData().getPayType();
        if (mPyaType == 0) {//1:支付宝，2:微信
            if (rechargeManagerCallback != null) {
                rechargeManagerCallback.onRechargeSuccess();
            }
            Intent intent = new Intent(mActivity, OrderDetailActivity.class);
            intent.putExtra("ACTION_ORDER_ID", rechargeGoModel.getData().getId());
            mActivity.startActivity(intent);
            mActivity.finish();
        } else if (mPyaType == 2) {
            try {
                // All seven keys must be present, or a JSONException stops the payment before it
                // starts. The outcome arrives later through the WX_PAY_SUCCESS observer.
                JSONObject jsonObject = new JSONObject(rechargeGoModel.getData().getIdentifier());
                String appid = jsonObject.getString("appid");
                String partnerid = jsonObject.getString("partnerid");
                String prepayid = jsonObject.getString("prepayid");
                String timestamp = jsonObject.getString("timestamp");
                String noncestr = jsonObject.getString("noncestr");
                String packages = jsonObject.getString("package");
                String sign = jsonObject.getString("sign");


                WeChatSDKUtils.getWeChatSdkInstance(mActivity).pay(appid, partnerid
                        , packages, prepayid, noncestr, timestamp, sign);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mPyaType == 1) {
            aliPay(rechargeGoModel);
        }
        //第三方
        else {
            if (!StringUtils.isEmpty(mRechargeGoModel.getData().getThirdPayUrl())) {
                //跳转到第三方的充值页面，完成之后返回到app
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra(WebViewActivity.ACTION_DATA_BEAN, rechargeGoModel.getData());
                mActivity.startActivity(intent);
            } else {
                //跳转到第三方的充值页面，完成之后返回到app
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra(WebViewActivity.ACTION_DATA_BEAN, mRechargeGoModel.getData());
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on the io scheduler and its
     * result is handled on the main thread. The result map is not inspected, so any finish,
     * including a cancel, asks the presenter to confirm the stored order. Errors from the task are
     * dropped.
     */
    private void aliPay(RechargeGoModel rechargeGoModel) {
        Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
                    Map<String, String> aliPayMap = new PayTask(mActivity).payV2(rechargeGoModel.getData().getIdentifier(), true);
                    emitter.onNext(aliPayMap);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aliPayMap -> mPresenter.rechargeCallback(mRechargeGoModel.getData().getId(), mRechargeGoModel.getData().getPayment(), mRechargeGoModel.getData().getPayType()), e -> {
                });
    }

    /**
     * The result can arrive after the activity is gone, so a destroyed activity is left untouched
     * instead of starting screens from it.
     */
    @Override
    public void onRechargeCallbackSuccess(RechargeCallbackModel rechargeCallbackModel) {
        if (mActivity.isDestroyed()) {
            return;
        }
        if (rechargeManagerCallback != null) {
            rechargeManagerCallback.onRechargeSuccess();
        }
//        充值成功返回
        OrderChangeModel orderChangeModel = new OrderChangeModel();
        // The cancel path in onRechargeCallbackFailure posts this same type-8 model.
        orderChangeModel.type = 8;
        LiveEventBus.get("ORDER_LIST_CHANGE").post(orderChangeModel);
        // Without a stored order there is no success page to show, so the user is sent to the push
        // notification settings instead.
        if (mRechargeGoModel != null) {
            Intent intent = new Intent(mActivity, PaymentSuccessActivity.class);
            intent.putExtra("PAYSUCCESS_DATA", rechargeCallbackModel.getData());
            mActivity.startActivity(intent);
            mActivity.finish();
        } else {
            //充值成功返回
            NotificationSettingUtil.openPushSetting(mActivity);
        }
    }

    @Override
    public void updateData(BaseModel baseModel) {
        if (rechargeManagerCallback != null) {
            rechargeManagerCallback.onDataUpdate(baseModel);
        }
    }

    /**
     * pType is not changed here, so it keeps its last value: 1 unless rechargePhone or rechargeVip
     * ran earlier.
     */
    public void rechargeGo(int activityId, JSONArray shopListArray, int payType, int couponId, int is_buy, double payAmount) {
        this.mPyaType = payType;
        mPresenter.rechargeGo(activityId, shopListArray, payType, couponId, is_buy, payAmount);
    }

    public void rechargeGo(int activityId, int payType) {
        this.mPyaType = payType;
        mPresenter.rechargeGo(activityId, payType);
    }

    /**
     * 电话充值
     *
     * @param price      面值
     * @param activityId 活动id
     * @param account    充值的账号 电话号码
     * @param payType    支付类型
     * @param couponId   优惠券id
     * @param is_buy     购买标记
     */
    public void rechargePhone(double price, int activityId, String account, int payType, int couponId, int is_buy) {
        // pType 2 makes both failure handlers skip the order detail page. The account goes in the
        // fourth argument and the amount is fixed at 1.
        this.mPyaType = payType;
        pType = 2;
        mPresenter.rechargeGo("recharge", price, activityId, account, "", 1, payType, couponId, is_buy);
    }


    /**
     * Unlike rechargePhone, the fourth argument is empty, the account moves to the fifth, and the
     * caller's amount is sent.
     */
    public void rechargeVip(double price, int activityId, String account, int amount, int payType, int couponId, int is_buy) {
        this.mPyaType = payType;
        pType = 3;
        mPresenter.rechargeGo("vip", price, activityId, "", account, amount, payType, couponId, is_buy);
    }

    @Override
    public void onRechargeGoFailure(int errorCode, String errorMessage) {
        ToastUtil.showToastByIOS(mActivity, errorMessage);
    }

    @Override
    public void onRechargeCallbackFailure(int errorCode, String errorMessage) {
        // -1 marks a cancelled or empty result, including an empty PAYTM_RECHARGE_EVENT payload.
        if (errorCode == -1) {
            OrderChangeModel orderChangeModel = new OrderChangeModel();
            orderChangeModel.type = 8;
            LiveEventBus.get("ORDER_LIST_CHANGE").post(orderChangeModel);
            LiveEventBus.get("CANCEL_RECHARGE").post("");
        }
        if (mRechargeGoModel != null) {
            if (pType == 1) {
                Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                intent.putExtra("ACTION_ORDER_ID", mRechargeGoModel.getData().getId());
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        }
    }

    @Override
    public void onHttpException(int errorCode, String errMsg) {
        // These errors are only forwarded; without a callback they are dropped.
        if (rechargeManagerCallback != null) {
            rechargeManagerCallback.onHttpException(errMsg);
        }
    }

    @Override
    public void onRefreshFailure(String errorMessage) {
        if (rechargeManagerCallback != null) {
            rechargeManagerCallback.onRefreshFailure(errorMessage);
        }
    }
}
