/*
 * Gives a vlayout DelegateAdapter section one fixed LayoutHelper and one layout resource. Every
 * row is inflated from mLayoutId into a BaseViewHolder, and binding is left to subclasses because
 * the base onBindViewHolder does nothing. The row count is fixed at construction, either from the
 * list size or from an explicit count.
 */
package com.garvolix.mall.main.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;

import java.util.List;

public class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {

    protected List<T> mDataList;

    protected int mLayoutId = 0;

    protected int mCount = 0;

    private LayoutHelper mLayoutHelper;

    public BaseDelegateAdapter(LayoutHelper layoutHelper, int layoutId, List<T> dataList) {
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
        this.mDataList = dataList;
        // The size is read once here, so later adds or removes on dataList do not change
        // getItemCount; dataList must not be null.
        mCount = dataList.size();
    }

    public BaseDelegateAdapter(LayoutHelper layoutHelper, int layoutId, List<T> dataList, int count) {
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
        this.mDataList = dataList;
        // The count is independent of the list, so a 10-element list with count 3 shows three
        // rows.
        this.mCount = count;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mCount;
    }

}
