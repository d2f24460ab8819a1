/*
 * Footer row that drives paging for a vlayout list and shows its state. Binding while the state is
 * FOOTER_LOAD_HAVE switches the state to loading and calls the subclass's loadMore, so a fetch
 * starts when the footer is bound. Callers report the outcome through setCurrentState, and the
 * views reflect it on the next bind. In the load-more error state, tapping the text starts a retry
 * directly.
 */
package com.garvolix.mall.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseDelegateAdapter;
import com.garvolix.mall.main.ui.view.RefreshHeader;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;
import com.garvolix.mall.main.utils.ResourceUtils;

/**
 * Subclasses supply loadMore; the String type parameter carries no row data because the list
 * passed up is null.
 */
public abstract class LoadMoreDelegateAdapter extends BaseDelegateAdapter<String> {

    //=============正在加载数据=============
    public static final int FOOTER_LOAD_LOADING = 100;
    //=============加载失败=============
    public static final int FOOTER_LOAD_ERROR = 102;
    //=============加载没有数据=============
    public static final int FOOTER_LOAD_NULL = 101;
    /**
     * HAVE triggers a load on bind, NOT_HAVE shows empty text, and LOAD_MORE_ERROR shows the
     * failure text and enables the retry tap.
     */
    public static final int FOOTER_LOAD_HAVE = 103;
    public static final int FOOTER_LOAD_NOT_HAVE = 104;
    public static final int FOOTER_LOAD_LOAD_MORE_ERROR = 105;
    private int mBackgroundColor = 0;

    public LoadMoreDelegateAdapter(int backgroundColor) {
        // Layout id 0 and a null list are passed because onCreateViewHolder inflates its own
        // layout, and the count is fixed at 1.
        super(new LinearLayoutHelper(), 0, null, 1);
        this.mBackgroundColor = backgroundColor;
    }

    /**
     * The starting state is HAVE, so the first bind fires the first load.
     */
    protected int mCurrentState = FOOTER_LOAD_HAVE;

    /**
     * Only the field is assigned; the footer's views change at its next bind.
     */
    public void setCurrentState(int currentState) {
        mCurrentState = currentState;
    }

    /**
     * 返回 创建 ViewHolder
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more, parent, false);
        return new BaseViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        TextView tvView = holder.itemView.findViewById(R.id.load_more_title);
        RelativeLayout lineLeftView = holder.itemView.findViewById(R.id.load_more_line_left);
        RelativeLayout lineRightView = holder.itemView.findViewById(R.id.load_more_line_right);
        RefreshHeader loadingView = holder.itemView.findViewById(R.id.load_more_loading);
        // All views are reset first because a recycled holder may still show another state.
        tvView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        lineLeftView.setVisibility(View.GONE);
        lineRightView.setVisibility(View.GONE);
        if (mCurrentState == FOOTER_LOAD_HAVE) {
            // The state moves to loading before the call, so a rebind while waiting does not call
            // loadMore again.
            mCurrentState = FOOTER_LOAD_LOADING;
            loadMore();
        }
        tvView.setOnClickListener(v -> {
            // Retry runs only after a load-more error, and it updates the views itself without
            // waiting for a rebind.
            if (mCurrentState == FOOTER_LOAD_LOAD_MORE_ERROR) {
                mCurrentState = FOOTER_LOAD_LOADING;
                tvView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation();
                loadMore();
            }
        });

        //这里根据不同的状态 对页面进行更改
        if (mCurrentState == FOOTER_LOAD_LOADING) {
            tvView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startAnimation();
        } else if (mCurrentState == FOOTER_LOAD_NULL) {
            tvView.setText(ResourceUtils.hcString(R.string.load_more_no_data_tips));
            loadingView.stopAnimation();
            lineLeftView.setVisibility(View.VISIBLE);
            lineRightView.setVisibility(View.VISIBLE);

        } else if (mCurrentState == FOOTER_LOAD_LOAD_MORE_ERROR) {
            tvView.setText(ResourceUtils.hcString(R.string.load_failure));
            loadingView.stopAnimation();
        } else if (mCurrentState == FOOTER_LOAD_NOT_HAVE) {
            loadingView.stopAnimation();
            tvView.setText("");
        }
        tvView.requestLayout();
    }


    public abstract void loadMore();

}
