/*
 * Checks connectivity on an RxJava io thread and reports the result on the main thread, either to
 * consumers passed by the caller or to a subclass's two abstract hooks. Constructing a subclass
 * starts one check at once, while the static variant can be called at any time. Both turn "no
 * network" into a NetworkErrorException on the error path, so success and failure are told apart
 * by which callback fires.
 */
package com.garvolix.mall.main.utils;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class NetWorkUtils {

    protected NetWorkUtils(Context context) {
        // Delivery goes through the main-thread scheduler, so when the object is built on the main
        // thread the hooks run only after the constructor returns.
        hasNetWorkConnection(context);
    }

    public static void hasNetWorkConnection(Context context, Consumer<Integer> onNext, Consumer<Throwable> onError) {

        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            if(!hasNetworkConnection(context)) {
                // After onError the emitter ignores further events, so the onComplete below only
                // takes effect on the success path.
                emitter.onError(new NetworkErrorException());
            } else {
                // The value 1 carries no meaning; only the arrival of onNext signals a usable
                // network.
                emitter.onNext(1);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    private void hasNetWorkConnection(Context context) {

        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            if(!hasNetworkConnection(context)) {
                emitter.onError(new NetworkErrorException());
            } else {
                emitter.onNext(1);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    updateHasNetWork();
                }, throwable -> {
                    throwable.printStackTrace();
                    Log.e("mytest","updateNetWorkError , err = " + throwable.getLocalizedMessage());
                    updateNetWorkError();
                });
    }

    public abstract void updateNetWorkError();

    public abstract void updateHasNetWork();

    public static boolean hasNetworkConnection(Context context) {
        boolean hasNetWork = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // On API 23 and up, a network counts only if it has the VALIDATED capability. So a
        // connected network the system has not confirmed can reach the internet reports false.
        // Older versions only check isConnected.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No capabilities are returned when there is no active network
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if(networkCapabilities != null) {
                hasNetWork = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            hasNetWork = info != null && info.isConnected();
        }
        return hasNetWork;
    }
}
