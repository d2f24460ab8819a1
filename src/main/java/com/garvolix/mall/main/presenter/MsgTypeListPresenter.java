/*
 * Loads one message type's list page by page, keyed by the id of the last item received, and marks
 * messages read. Each successful page moves the stored cursor forward, and anewLoad reuses that
 * cursor for retries and load-more.
 */
package com.garvolix.mall.main.presenter;

import android.content.Context;
import android.view.View;

import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.MsgTypeListModel;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MsgTypeListPresenter extends BasePresenter {

    private int mType;
    /**
     * Paging cursor passed to MsgTypeListModel. A value of 0 asks for the list from the start.
     */
    private int mId = 0;

    public MsgTypeListPresenter(BaseView baseView, View stateLayout, View loadMoreLayout, BaseLoadMoreRecyclerAdapter adapter, int type) {
        super(baseView, stateLayout, loadMoreLayout, adapter);
        mType = type;
    }

    /**
     * A refresh always resets the cursor to 0, whatever id is passed. For example, getMsgList(57,
     * true) requests from 0 and getMsgList(57, false) requests from 57.
     */
    public boolean getMsgList(int id, boolean isRefresh) {
        if (!isLoading()) {
            mId = id;
            if (isRefresh) {
                mId = 0;
            }
            showLoading(isRefresh);
            MsgTypeListModel.getMsgList(mType, mId, MsgTypeListPresenter.this);
        }
        return isLoading();
    }

    /**
     * Does not touch the loading state. On success it broadcasts this presenter's type on
     * MSG_LIST_READ and the caller's redNum, unchanged, on MSG_NOREAD_NUM.
     */
    public void setRead(Context context, int id, int redNum, BaseHttpCallBack callBack) {
        BaseRetrofit.getApiService().setRead(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber(new BaseHttpCallBack() {

            @Override
            public void onGetDataSucceed(BaseModel value) {
                LiveEventBus.get("MSG_LIST_READ").post(mType);
                LiveEventBus.get("MSG_NOREAD_NUM").post(redNum);
            }
        }));
    }

    @Override
    protected void anewLoad(boolean isRefresh, int index) {
        getMsgList(mId, isRefresh);
    }

    @Override
    public void onGetDataSucceed(BaseModel value) {
        hideLoading();
        updateState(value);
        if (value instanceof MsgTypeListModel) {
            MsgTypeListModel model = (MsgTypeListModel) value;
            // An empty page leaves the cursor where it was, so the next load-more asks for the
            // same position again.
            if (!model.getData().isEmpty()) {
                mId = model.getData().get(model.getData().size() - 1).getId();
            }
        }
        mView.updateData(value);
    }
}
