/*
 * Loads the message history in pages keyed by the last message id and shows it on the success
 * view.
 */
package com.garvolix.mall.main.presenter;

import android.view.View;

import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.CustomerServiceListModel;

/**
 * 留言管理类(获取留言记录)
 */

public class CustomerServicePresenter extends BasePresenter {
    /**
     * Cursor: the id of the last message received, sent with the next request.
     */
    private int mId;/*获取 mId 数据*/

    public CustomerServicePresenter(BaseView mView, View stateLayout, View succeedView) {
        super(mView,stateLayout,succeedView);
    }

    public void getMessageRecord(int id) { // 获取留言记录
        // Only the first request is guarded by the loading state and shows loadingView. Later ids
        // are sent immediately, with no duplicate check.
        if(id==FIRST_PAGE){
            if (!isLoading()) {// !mIsLoading(防止多次加载数据)
                showLoading();
                this.mId=id;
                CustomerServiceListModel.getMessageList(mId,this);
            }
        }else {
            this.mId=id;
            CustomerServiceListModel.getMessageList(mId,this);
        }
    }

    @Override
    protected void anewLoad(boolean isRefresh, int page) {
        // Refresh and retry both send the stored cursor rather than page.
        getMessageRecord(mId);
    }

    @Override
    public void onGetDataSucceed(BaseModel baseModel) {
        CustomerServiceListModel messageList = (CustomerServiceListModel) baseModel;
        if (!messageList.getData().isEmpty()) {
            mId = messageList.getData().get(messageList.getData().size() - 1).getId(); // 记录最后一条数据的id
        }
        // Any success, including an empty list, switches to the success view; the empty state is
        // not used here.
        updateState(STATE_SUCCEED); // 更新页面状态
        mView.updateData(baseModel);
    }
}
