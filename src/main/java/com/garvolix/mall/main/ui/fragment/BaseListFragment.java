/*
 * Builds a list screen in code. A RecyclerView with a vertical LinearLayoutManager and a
 * request-state view are stacked in a RelativeLayout, and that layout is wrapped in a
 * SmartRefreshLayout when isPullRefresh() is true. Subclasses decide on pull refresh, implement
 * refresh() for the pull gesture, and finish setup in the three-argument initView, which runs
 * after every view field is assigned.
 */
package com.garvolix.mall.main.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.jessyan.autosize.utils.AutoSizeUtils;

public abstract class BaseListFragment extends BaseFragment{
    protected MyRecyclerView mRv;
    protected SmartRefreshLayout mPullToRefreshView;
    protected View mStateView;
    protected RelativeLayout mLayout;
    protected LinearLayoutManager linearLayoutManager;
    protected View loadingLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mLayout = new RelativeLayout(getActivity());
        // The container supplies layout params, but the view is not attached here because mLayout
        // adds it below. If the state layout lacks include_progress_loading, loadingLayout stays
        // null.
        mStateView = LayoutInflater.from(getActivity()).inflate(getStateLayoutId(), container, false);
        loadingLayout = mStateView.findViewById(R.id.include_progress_loading);
        mRv = new MyRecyclerView(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRv.setLayoutParams(params);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(linearLayoutManager);
        if (isPullRefresh()){
            mPullToRefreshView = new SmartRefreshLayout(getActivity());
            mPullToRefreshView.setLayoutParams(params);
            mPullToRefreshView.setEnableNestedScroll(true);
            // The list is added first and the state view second, so the state view is drawn above
            // the list.
            mLayout.addView(mRv);
            mLayout.addView(mStateView);
            mPullToRefreshView.setRefreshContent(mLayout);
            // With pull refresh, the state view gets a fixed height of 800 dp, converted to
            // pixels, instead of filling the parent.
            RelativeLayout.LayoutParams stateParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(getActivity(), 800));
            mStateView.setLayoutParams(stateParams);
            // This runs after the views are built, so subclasses can already use mRv, mStateView
            // and mPullToRefreshView.
            initView(inflater, container, savedInstanceState);
            mPullToRefreshView.setOnRefreshListener(refreshLayout -> {
                refresh();
            });
            return mPullToRefreshView;
        }else {
            mLayout.addView(mRv);
            mLayout.addView(mStateView);
            initView(inflater, container, savedInstanceState);
            return mLayout;
        }
    }

    protected abstract boolean isPullRefresh();

    protected abstract void refresh();

    @Override
    protected int getLayoutId(){
        return 0;
    }

    protected int getStateLayoutId(){
        return R.layout.include_request_state;
    }

    @Override
    protected void initView() {

    }

    protected abstract void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
}
