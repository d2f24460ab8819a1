/*
 * Loads one tab of the my-invite data. The tab's type is fixed from the fragment tag when the
 * presenter is built. getMyInviteInfo and anewLoad send that type, and onGetDataSucceed sets the
 * state and updates the view.
 */
package com.garvolix.mall.my.presenter;

import android.view.View;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.garvolix.mall.my.ui.activity.MyInviteActivity;

/**
 * 我的邀请：现金页(type 1)和优惠券页(type 2)，按碎片标签区分
 */
public class MyInvitePresenter extends BasePresenter {
    /**
     * The type is final, so one presenter always queries the same tab.
     */
    private final int mType;

    public MyInvitePresenter(BaseView mView, View stateLayout, View succeedView, String tag) {
        super(mView, stateLayout, succeedView);
        // Any tag other than FRAGMENT_TAG_CASH, including null, gives 2; calling equals on the
        // constant keeps a null tag from throwing.
        mType = MyInviteActivity.FRAGMENT_TAG_CASH.equals(tag) ? 1 : 2;
    }

    public boolean getMyInviteInfo(boolean isRefresh) {
        if (!isLoading()) {
            showLoading(isRefresh);
            BaseRetrofit.getApiService()
                    .getMyInviteInfo(mType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(this));
        }
        return isLoading();
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        // The page argument is ignored, because the whole tab loads in one request.
        getMyInviteInfo(isRefresh);
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        updateState(baseModel);
        mView.updateData(baseModel);
    }
}
