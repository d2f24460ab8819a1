// Barrage view replacement: holds the items and makes a view for each from its layout and holder.
package com.orient.tea.barragephoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orient.tea.barragephoto.model.DataSource;
import com.orient.tea.barragephoto.ui.BarrageView;

import java.util.List;

public abstract class BarrageAdapter<T extends DataSource> {
    private final AdapterListener<T> mListener;
    private final Context mContext;
    private BarrageView mBarrageView;

    public BarrageAdapter(AdapterListener<T> listener, Context context) {
        mListener = listener;
        mContext = context;
    }

    public abstract int getItemLayout(T t);

    protected abstract BarrageViewHolder<T> onCreateViewHolder(View root, int type);

    public void setBarrageView(BarrageView barrageView) {
        mBarrageView = barrageView;
    }

    public void add(T data) {
        if (mBarrageView != null) mBarrageView.addData(data);
    }

    public void addList(List<T> list) {
        for (T data : list) add(data);
    }

    /** Inflates and binds the view of one item; a click goes to the listener when clickable. */
    public View createView(ViewGroup parent, T data, boolean clickable) {
        View root = LayoutInflater.from(mContext).inflate(getItemLayout(data), parent, false);
        BarrageViewHolder<T> holder = onCreateViewHolder(root, data.getType());
        holder.onBind(data);
        if (clickable && mListener != null) root.setOnClickListener(v -> mListener.onItemClick(holder, data));
        return root;
    }

    public interface AdapterListener<T> {
        void onItemClick(BarrageViewHolder<T> holder, T item);
    }

    public abstract static class BarrageViewHolder<T> {
        public final View itemView;

        public BarrageViewHolder(View itemView) {
            this.itemView = itemView;
        }

        protected abstract void onBind(T data);
    }
}
