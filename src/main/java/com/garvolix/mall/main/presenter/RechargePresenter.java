/*
 * Drives the recharge and order screen: three rechargeGo overloads submit an order, and
 * rechargeCallback checks an order's payment status, with each outcome reported to the
 * RechargeView. Every submission follows one path: return early if isLoading() is true, call
 * showLoading, send the request through RechargeGoModel, then call hideLoading in every callback
 * branch before notifying the view. A payment check stores its arguments in fields, and
 * rechargeCallbackAgain queries with them. checkCallbackAgain can schedule a delayed repeat of
 * that query from the same fields. mIsCheckOrder lets only one check start at a time, and destroy
 * disposes any pending delayed query.
 */
package com.garvolix.mall.main.presenter;

import android.view.View;

import com.garvolix.mall.main.base.PaymentType;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.RechargeView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.RechargeCallbackModel;
import com.garvolix.mall.main.model.RechargeGoModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class RechargePresenter extends BasePresenter {

    /**
     * Delayed re-query scheduled by checkCallbackAgain. It is replaced each time one is scheduled
     * and disposed by destroy.
     */
    private Disposable mCheckCallbackAgain;
    /**
     * mPayment holds orderNo, mId holds sequence and mPlayType holds memberId, all set by
     * rechargeCallback. The timer can then repeat the same query without arguments.
     */
    private long mPayment;
    private long mPlayType;
    private int mId;
    /**
     * Counts repeat attempts. It is reset to 0 by each rechargeCallback and incremented by
     * checkCallbackAgain before the limit is compared.
     */
    private int mCheckNumber;
    private int mCurrOrderState;
    private String mOrderData;
    private String mRechargeNo;
    /**
     * Limit on delayed re-queries. At 0, the first checkCallbackAgain raises mCheckNumber to 1,
     * which is greater than 0, so the check ends and no timer is scheduled.
     */
    private final int AGAIN_CHECK_NUMBER = 0;



    /**
     * When set, a 904 result from any rechargeGo overload goes to this listener instead of
     * onRechargeGoFailure.
     */
    OnConfirmOrderFailureListener onConfirmOrderFailureListener;
    public void setOnConfirmOrderFailureListener(OnConfirmOrderFailureListener onConfirmOrderFailureListener) {
        this.onConfirmOrderFailureListener = onConfirmOrderFailureListener;
    }
    public interface OnConfirmOrderFailureListener{
        /**
         * 确认下单失败
         */
        void onConfirmOrderFailure(RechargeGoModel rechargeGoModel);
    }


    public RechargePresenter(RechargeView baseView, View stateLayout, View loadMoreLayout) {
        super(baseView, stateLayout, loadMoreLayout);
    }

    @Override
    protected void anewLoad(boolean isRefresh, int index) {

    }

    @Override
    public void onGetDataSucceed(BaseModel value) {

    }

    /**
     * Disposes the pending timer so rechargeCallbackAgain cannot run after the screen is torn
     * down. A request already sent still calls back.
     */
    public void destroy() {
        if (mCheckCallbackAgain != null) {
            mCheckCallbackAgain.dispose();
        }
    }

    /**
     * 再次检查回调
     */
    public void checkCallbackAgain() {
        // Incrementing before the comparison makes mCheckNumber count this attempt. A limit of N
        // therefore allows N delayed queries, and the call after them clears the flag.
        mCheckNumber++;
        if (mCheckNumber > AGAIN_CHECK_NUMBER) {
            // No more checks: a later payment result may ask again.
            mIsCheckOrder = false;
            return;
        }
        // Loading is shown again because the first Progressing response hid it before this call.
        showLoading();
        // Disposing the earlier timer keeps one delayed query pending at most.
        if (mCheckCallbackAgain != null) {
            mCheckCallbackAgain.dispose();
        }
        // Observable.timer emits once after 5 seconds on RxJava's computation scheduler, since
        // none is given. The query then reads the stored fields as they are at that moment.
        mCheckCallbackAgain = Observable.timer(5, TimeUnit.SECONDS).subscribe(aLong -> rechargeCallbackAgain(mId, mPayment, mPlayType));
    }

    /**
     * Sends one status query. Both error callbacks and the Fail status clear mIsCheckOrder and
     * report through onRechargeCallbackFailure, with -1 as the code when only a message is
     * available.
     */
    public void rechargeCallbackAgain(int sequence, long orderNo, long memberId) {
        RechargeCallbackModel.rechargeCallback(sequence, orderNo, memberId, new BaseHttpCallBack() {
            @Override
            public void onHttpException(int errCode, String errMsg) {
                mIsCheckOrder = false;
                hideLoading();
                ((RechargeView) mView).onRechargeCallbackFailure(errCode, errMsg);
            }

            @Override
            public void onGetDataFailure(String value) {
                hideLoading();
                mIsCheckOrder = false;
                ((RechargeView) mView).onRechargeCallbackFailure(-1, value);
            }

            @Override
            public void onGetDataSucceed(BaseModel value) {
                RechargeCallbackModel callbackModel = (RechargeCallbackModel) value;
                // A Fail status ends the check and passes the server's code and message to the
                // view.
                if (callbackModel.getData().getPayStatus() == PaymentType.PayStatus_Fail) {
                    mIsCheckOrder = false;
                    hideLoading();
                    ((RechargeView) mView).onRechargeCallbackFailure(value.getCode(), value.getMessage());
                } else if (callbackModel.getData().getPayStatus() == PaymentType.PayStatus_Progressing) {
                    // On the first Progressing reply, mCheckNumber is still 0, so loading is
                    // hidden and the view gets the server code with an empty message. Then
                    // checkCallbackAgain raises the count to 1 and, with the limit at 0, clears
                    // the flag and returns.
                    if (mCheckNumber == 0) {
                        hideLoading();
                        ((RechargeView) mView).onRechargeCallbackFailure(value.getCode(), "");
                    }
                    checkCallbackAgain();
                } else {
                    hideLoading();
                    ((RechargeView) mView).onRechargeCallbackSuccess(callbackModel);
                }
            }
        });
    }

    /**
     * 检查订单
     */
    public void rechargeCallback(int sequence, long orderNo, long memberId) {
        // A second call while a check is running is ignored entirely, so its arguments do not
        // replace the stored ones.
        if (mIsCheckOrder) {
            return;
        }
        mIsCheckOrder = true;
        mPayment = orderNo;
        mId = sequence;
        mPlayType = memberId;
        // Each new check starts its attempt count from zero, so the first-reply handling for
        // Progressing applies again.
        mCheckNumber = 0;
        showLoading();
        rechargeCallbackAgain(mId, mPayment, mPlayType);

    }

    /**
     * 提交订单
     */
    public void rechargeGo(int goodsId, JSONArray propIds, int addressId, int type, int number, double realPrice) {
        // hideLoading runs in every callback branch, so this guard blocks a duplicate submission
        // only while a request is outstanding.
        if (isLoading()) {
            return;
        }
        showLoading();
        RechargeGoModel.rechargeGo(goodsId, propIds, addressId, type, number, realPrice, new BaseHttpCallBack() {
            @Override
            public void onHttpException(int errCode, String errMsg) {
                hideLoading();
                ((RechargeView) mView).onRechargeGoFailure(errCode, errMsg);
            }

            @Override
            public void onGetDataFailure(String value) {
                hideLoading();
                ((RechargeView) mView).onRechargeGoFailure(-1, value);
            }

            @Override
            public void onGetDataSucceed(BaseModel value) {
                hideLoading();
                // A success callback carrying any other model type is reported as failure -1 with
                // the message "Error".
                if (value instanceof RechargeGoModel) {
                    // If no listener is set, a 904 result falls back to onRechargeGoFailure with
                    // -1 and the server's message.
                    if (value.getCode() == 904) {
                        if(onConfirmOrderFailureListener!=null){
                            onConfirmOrderFailureListener.onConfirmOrderFailure((RechargeGoModel) value);
                        }else{
                            ((RechargeView) mView).onRechargeGoFailure(-1, value.getMessage());
                        }
                    } else {
                        ((RechargeView) mView).onRechargeGoSuccess((RechargeGoModel) value);
                        // Only this overload posts -1 under the SHOP_CART_CHANGE key after a
                        // successful submission, letting LiveEventBus observers of that key react.
                        // The other two overloads post nothing.
                        LiveEventBus.get("SHOP_CART_CHANGE").post(-1);
                    }
                } else {
                    ((RechargeView) mView).onRechargeGoFailure(-1, "Error");
                }
            }
        });
    }

    /**
     * Same submission flow with only a goods id and address id, and no cart event on success.
     */
    public void rechargeGo(int goodsId, int addressId) {
        if (isLoading()) {
            return;
        }
        showLoading();
        RechargeGoModel.rechargeGo(goodsId, addressId, new BaseHttpCallBack() {
            @Override
            public void onHttpException(int errCode, String errMsg) {
                hideLoading();
                ((RechargeView) mView).onRechargeGoFailure(errCode, errMsg);
            }

            @Override
            public void onGetDataFailure(String value) {
                hideLoading();
                ((RechargeView) mView).onRechargeGoFailure(-1, value);
            }

            @Override
            public void onGetDataSucceed(BaseModel value) {
                hideLoading();
                if (value instanceof RechargeGoModel) {
                    if (value.getCode() == 904) {
                        if(onConfirmOrderFailureListener!=null){
                            onConfirmOrderFailureListener.onConfirmOrderFailure((RechargeGoModel) value);
                        }else{
                            ((RechargeView) mView).onRechargeGoFailure(-1, value.getMessage());
                        }
                    } else {
                        ((RechargeView) mView).onRechargeGoSuccess((RechargeGoModel) value);
                    }
                } else {
                    ((RechargeView) mView).onRechargeGoFailure(-1, "Error");
                }
            }
        });
    }

    /**
     * Same submission flow, with all payment details passed unchanged to RechargeGoModel and no
     * cart event on success.
     */
    public void rechargeGo(String id, double money, int payMethod,
                           String carierNo, String cardNum, int channel, int amount, int sequence, int addressId) {
        if (isLoading()) {
            return;
        }
        showLoading();
        RechargeGoModel.rechargeGo(id, money, payMethod, carierNo, cardNum, channel, amount, sequence, addressId,
                new BaseHttpCallBack() {
                    @Override
                    public void onHttpException(int errCode, String errMsg) {
                        hideLoading();
                        ((RechargeView) mView).onRechargeGoFailure(errCode, errMsg);
                    }

                    @Override
                    public void onGetDataFailure(String value) {
                        hideLoading();
                        ((RechargeView) mView).onRechargeGoFailure(-1, value);
                    }

                    @Override
                    public void onGetDataSucceed(BaseModel value) {
                        hideLoading();
                        if (value instanceof RechargeGoModel) {
                            if (value.getCode() == 904) {
                                if(onConfirmOrderFailureListener!=null){
                                    onConfirmOrderFailureListener.onConfirmOrderFailure((RechargeGoModel) value);
                                }else{
                                    ((RechargeView) mView).onRechargeGoFailure(-1, value.getMessage());
                                }
                            } else {
                                ((RechargeView) mView).onRechargeGoSuccess((RechargeGoModel) value);
                            }
                        } else {
                            ((RechargeView) mView).onRechargeGoFailure(-1, "Error");
                        }
                    }
                });
    }

    /**
     * Set by rechargeCallback and cleared by the failure paths and by the limit in
     * checkCallbackAgain. While it is true, new rechargeCallback calls return immediately.
     */
    private boolean mIsCheckOrder;

}
