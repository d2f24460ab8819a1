/*
 * Receives progress values, then a single error or completion signal.
 */
package com.garvolix.mall.main.impl;

public interface UpdateCallback {

    public void onNext(Long progress);

    public void onError(Throwable throwable);

    public void onComplete();
}
