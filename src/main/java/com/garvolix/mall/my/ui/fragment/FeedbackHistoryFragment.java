/*
 * Shows the user's past feedback as a pull-to-refresh list. Setup pads the list, reads an id from
 * Installation and hands the state view, recycler and refresh layout to FeedbackHistoryPresenter,
 * which fetches the history for that id. The presenter reports back through updateData, which
 * fills the recycler. A pull on the list calls refresh, which asks the presenter for the same id
 * again.
 */
package com.garvolix.mall.my.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolix.mall.main.base.Installation;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.fragment.BaseListFragment;
import com.garvolix.mall.my.adapter.FeedBackHistoryAdapter;
import com.garvolix.mall.my.model.FeedBackHistoryModel;
import com.garvolix.mall.my.presenter.FeedbackHistoryPresenter;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * <p>
 *
 * <p>
 * 意见反馈 列表
 * </p>
 */
public class FeedbackHistoryFragment extends BaseListFragment implements BaseView {
    FeedBackHistoryAdapter adapter;
    List<FeedBackHistoryModel.DataBean> dataBeans;
    FeedbackHistoryPresenter mPresenter;
    String uuid;

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adds a 15dp top gap, converted to pixels for the current screen.
        mLayout.setPadding(0, AutoSizeUtils.dp2px(getActivity(), 15), 0, 0);
        uuid = Installation.id(getActivity());
        mPresenter = new FeedbackHistoryPresenter(this, mStateView, mRv);
        mPresenter.setSmartRefreshLayout(mPullToRefreshView);
        // The first load passes false, while a pull refresh passes true.
        mPresenter.getFeedbackHistory(uuid, false);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void refresh() {
        mPresenter.getFeedbackHistory(uuid, true);
    }

    @Override
    protected boolean isPullRefresh() {
        return true;
    }

    @Override
    public void updateData(BaseModel data) {
        // The refresh indicator is stopped before the null check, so an empty or failed reply
        // still ends the spinner and leaves the current list as it was.
        mPullToRefreshView.finishRefresh();
        if (data == null || data.getData() == null) {
            return;
        }
        // The cast assumes the presenter delivers a FeedBackHistoryModel, and each update builds a
        // new adapter and layout manager rather than changing the old ones.
        dataBeans = ((FeedBackHistoryModel) data).getData();
        // 设置数据适配器
        adapter = new FeedBackHistoryAdapter(getActivity(), dataBeans);
        // 设置布局管理器
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(adapter);
    }
}
