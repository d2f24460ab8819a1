/*
 * Base RxJava observer that turns request errors into one of two callbacks: onHttpException with a
 * code and message, or onException. onError asks NetWorkUtils about connectivity. One branch
 * passes the error to progressedThrowable, which reads the server's JSON error body from an
 * HttpException; the other reports NO_NETWORK_CODE. Subclasses implement the two abstract
 * callbacks, and onSubscribe and onComplete do nothing.
 */
package com.garvolix.mall.main.base;

import android.util.Log;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.ThrowableCallback;
import com.garvolix.mall.main.utils.NetWorkUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseParentSubscriber<T> implements Observer<T> {
    private static final String TAG = "BaseSubscriber";
    /**
     * Code that onError's second connectivity branch passes to onHttpException; it lies outside
     * the range of HTTP status codes.
     */
    public static final int NO_NETWORK_CODE = 999999;


    public abstract void onException(Throwable throwable);

    public abstract void onHttpException(int code, String message);

    public void progressedThrowable(Throwable throwable, ThrowableCallback onSucc) {
        Throwable tmp = throwable;
        Throwable temp;
        // tmp ends on the last throwable in the chain that still has a cause
        while (throwable.getCause() != null) {
            temp = throwable.getCause();
            tmp = throwable;
            throwable = temp;
        }
        // When the error body is present, its JSON supplies both the code and the message. For
        // {"code":"401","message":"null","error":"Token expired"}, the literal "null" message
        // makes it use error, giving onHttpException(401, "Token expired").
        if (tmp instanceof HttpException) {
            String err;
            int code = ((HttpException) tmp).code();
            try {
                if (((HttpException) tmp).response().errorBody() != null) {
                    err = (((HttpException) tmp).response().errorBody().string());
                    Log.e(TAG, "code : = " + ((HttpException) tmp).code());
                    Log.e(TAG, "message : = " + ((HttpException) tmp).message());
                    Log.e(TAG, "err : = " + err);
                    JSONObject jsonObject = new JSONObject(err);

                    String msg = jsonObject.optString("message");
                    if (StringUtils.isEmpty(msg) || msg.equals("null")) {
                        msg = jsonObject.optString("error");
                    }
                    onSucc.onHttpException(Integer.parseInt(jsonObject.optString("code")), msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An unreadable body, invalid JSON or a non-numeric code falls back to the HTTP
                // status code with a generic message.
                onSucc.onHttpException(code, "System busy,please retry later.");
            }
        } else {
            // Any throwable that is not an HttpException is reported as the localized
            // network-error tip.
            onSucc.onException(new Throwable(ResourceUtils.hcString(R.string.error_tips_network_error)));
        }
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {

        Log.i("mytest", "error = " + e.getMessage());

        // The first callback sends the error through progressedThrowable, which passes both
        // outcomes on to this subscriber's abstract methods; the second callback reports
        // NO_NETWORK_CODE.
        NetWorkUtils.hasNetWorkConnection(BaseApplication.getContext(),
                integer -> progressedThrowable(e, new ThrowableCallback() {

                    @Override
                    public void onHttpException(int code, String message) {
                        Log.i(TAG, "onError: onHttpException , code = " + code + " , ms = " + message);
                        BaseParentSubscriber.this.onHttpException(code, message);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        Log.i(TAG, "onError: onException , ms = " + e.getMessage());
                        BaseParentSubscriber.this.onException(throwable);
                    }
                }), integer1 -> {
                    onHttpException(NO_NETWORK_CODE, "Internal Server Error");
                });
    }


    @Override
    public void onComplete() {
    }
}
