/*
 * Base RecyclerView adapter for a single row layout: onCreateViewHolder inflates getLayoutId()
 * with the stored context and hands the view to newViewHolder, leaving binding to subclasses.
 */
package com.garvolix.mall.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRvAdapter<T extends RecyclerView.ViewHolder, A> extends RecyclerView.Adapter<T> {
    public final Context mContext;
    public List<A> mDataList;

    public BaseRvAdapter(Context context, List<A> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    public List<A> getDataList() {
        return mDataList;
    }

    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    protected abstract T newViewHolder(View view);

    protected abstract int getLayoutId();

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return null != mDataList ? mDataList.size() : 0;
    }
}
