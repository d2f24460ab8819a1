/*
 * Base RecyclerView adapter that adds a footer row and pages data in. When the last row is bound
 * while mCurrentState is FOOTER_LOAD_HAVE, the state switches to FOOTER_LOAD_LOADING, mPage
 * advances and mPresenter is asked for that page. The caller then passes the result to
 * addLoadMoreData, which appends it, picks the next state from the page size and rebinds the
 * footer; the update methods set the failure or end states in the same way. initLoadMoreView draws
 * the footer from mCurrentState, and tapping the footer in the failure state requests the same
 * page again. Subclasses supply the row types and create and bind the data rows.
 */
package com.garvolix.mall.main.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.ui.view.RefreshHeader;
import com.garvolix.mall.main.utils.ResourceUtils;

import java.util.List;

/**
 * @description: 带自动加载更多的adapter
 */
public abstract class BaseLoadMoreRecyclerAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
    //正在刷新
    public static final int FOOTER_LOAD_LOADING = 100;
    //没有更多数据
    public static final int FOOTER_LOAD_NULL = 101;
    //网络情况异常刷新失败
    public static final int FOOTER_LOAD_ERROR = 102;
    //还有更多数据
    public static final int FOOTER_LOAD_HAVE = 103;
    //没有更多刷新  布局消失
    public static final int FOOTER_LOAD_NOT_HAVE = 104;
    //加载失败点击再次加载
    public static final int FOOTER_LOAD_LOAD_MORE_ERROR = 105;
    protected BasePresenter mPresenter;

    /**
     * Single state read by the paging trigger, the footer drawing and the retry click; the
     * constructor overwrites this initial value.
     */
    protected int mCurrentState = FOOTER_LOAD_NULL;
    public List<T> mDataBean;
    public Context mContext;
    /**
     * Page last requested; starts at 0 and is raised only when onBindViewHolder triggers a load,
     * never by a retry.
     */
    private int mPage = 0;

    protected final int ITEM_TYPE_NORMAL = 0;
    /**
     * Footer view type; subclasses must return other values from getItemType.
     */
    protected final int ITEM_TYPE_LOAD_MORE = 100;
    //每次加载的条数
    public static final int LIMIT_NUM = 20;
    /**
     * Static, so setLoadMoreSize on any adapter changes the threshold for every instance; with the
     * default 1, any non-empty page counts as having more data.
     */
    public static int mLoadMoreSize = 1;
    public boolean isShowLoadMoreItem = false;
    private int mMoreTvColor = Color.parseColor("#a1a5b7");
    /**
     * The footer's end text and side lines show only when getItemCount exceeds this value; the
     * default is 8.
     */
    private int mShowLoadMoreEndIndex = 8;

    // 此处的构造方法如果自动实现懒加载adapter 需使用带presenter的构造方法
    public BaseLoadMoreRecyclerAdapter(Context context, List<T> dataBean) {
        mContext = context;
        mDataBean = dataBean;
        // With mLoadMoreSize 1, three items start as FOOTER_LOAD_HAVE, while an empty or null list
        // starts as FOOTER_LOAD_NOT_HAVE, so no load is triggered.
        if (dataBean != null && dataBean.size() >= mLoadMoreSize) {
            mCurrentState = FOOTER_LOAD_HAVE;
        } else {
            mCurrentState = FOOTER_LOAD_NOT_HAVE;
        }
    }

    // 自动实现懒加载的adapter构造方法
    public BaseLoadMoreRecyclerAdapter(Context context, List<T> dataBean, BasePresenter presenter) {
        this(context, dataBean);
        mPresenter = presenter;
        // Only this constructor adds the footer row to the count and the view types.
        isShowLoadMoreItem = true;
    }

    public void addLoadMoreData(List<T> moreData) {
        addLoadMoreData(moreData, mLoadMoreSize);
    }

    public void setMoreTvColor(int moreTvColor) {
        mMoreTvColor = moreTvColor;
    }

    public void setLoadMoreSize(int size) {
        mLoadMoreSize = size;
    }

    /**
     * 设置第几条 显示 已完成全部加载
     */
    public void setShowLoadMoreEndIndex(int showLoadMoreEndIndex) {
        mShowLoadMoreEndIndex = showLoadMoreEndIndex;
    }

    /**
     * 更新加载数据的状态
     *
     * @param moreData 此次返回的数据
     * @param limit    数据的长度
     */
    public void updateLoadMoreState(List<T> moreData, int limit) {
        // moreData must not be null. With limit 20, a page of 20 keeps FOOTER_LOAD_HAVE, so the
        // next bind of the last row loads again; a page of 12 sets FOOTER_LOAD_NULL.
        if (moreData.size() >= limit) {
            mCurrentState = FOOTER_LOAD_HAVE;
        } else {
            mCurrentState = FOOTER_LOAD_NULL;
        }
    }

    /**
     * 刷新数据
     *
     * @param moreData 刷新的数据
     * @param limit    数据长度
     */
    public void addLoadMoreData(List<T> moreData, int limit) {
        updateLoadMoreState(moreData, limit);
        // With no list yet, the given list itself becomes the data and the whole view refreshes.
        if (mDataBean == null) {
            mDataBean = moreData;
            notifyDataSetChanged();
            return;
        }
        if (!moreData.isEmpty()) {
            // Inserted rows start at the old size, so 20 items plus 12 new ones notifies positions
            // 20 to 31, and the footer moves to 32.
            int start = mDataBean.size();
            mDataBean.addAll(moreData);
            notifyItemRangeInserted(start, moreData.size());
            // The last row (the footer when shown) rebinds to show the new state.
            notifyItemChanged(getItemCount() - 1);
        } else {
            // An empty page adds no rows, but the footer still rebinds to show the new state.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * 加载失败，点击重新加载
     */
    public void updateLoadMoreFailure() {
        mCurrentState = FOOTER_LOAD_LOAD_MORE_ERROR;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 没有更多数据
     */
    public void updateNoLoadMore() {
        mCurrentState = FOOTER_LOAD_NULL;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 隐藏加载更多提示
     */
    public void updateNoLoadMoreHideHint() {
        mCurrentState = FOOTER_LOAD_NOT_HAVE;
        notifyItemChanged(getItemCount() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.load_more, parent, false);
            final LoadMoreViewHolder loadMoreHolder = new LoadMoreViewHolder(rootView);
            loadMoreHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps act only in the failure state. The same mPage is requested again
                    // because it was already advanced when the failed load started, and the holder
                    // is redrawn at once to show the spinner.
                    if (mCurrentState == FOOTER_LOAD_LOAD_MORE_ERROR) {
                        mCurrentState = FOOTER_LOAD_LOADING;
                        if (mPresenter != null) {
                            mPresenter.loadMoreData(mPage);
                        }
                        initLoadMoreView(loadMoreHolder);
                    }

                }
            });
            return loadMoreHolder;
        } else {
            return createItemView(parent, viewType);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The state check runs before binding so that the footer drawn in this pass already shows
        // loading. Example: 20 items plus the footer give 21 rows; binding position 20 in
        // FOOTER_LOAD_HAVE sets loading, moves mPage from 0 to 1 and requests page 1. Because the
        // state is now loading, a later rebind of the last row does not request again.
        if (mCurrentState == FOOTER_LOAD_HAVE && position == (getItemCount() - 1)) {
            mCurrentState = FOOTER_LOAD_LOADING;
            mPage++;
            if (mPresenter != null) {
                mPresenter.loadMoreData(mPage);
            }
        }
        if (getItemViewType(position) == ITEM_TYPE_LOAD_MORE) {
            initLoadMoreView((LoadMoreViewHolder) holder);
        } else {
            bindItemView((V) holder, position);
        }

    }

    public void initLoadMoreView(LoadMoreViewHolder holder) {
        // Holders are reused, so every visibility is reset before the state branch;
        // FOOTER_LOAD_HAVE has no branch and keeps a visible title with its current text.
        holder.mTvTitle.setVisibility(View.VISIBLE);
        holder.mRefresh.setVisibility(View.GONE);
        holder.mLineLeft.setVisibility(View.GONE);
        holder.mLineRight.setVisibility(View.GONE);
        if (mCurrentState == FOOTER_LOAD_LOADING) {
            holder.mTvTitle.setText(ResourceUtils.hcString(R.string.loading));
            holder.mTvTitle.setVisibility(View.GONE);
            holder.mRefresh.setVisibility(View.VISIBLE);
            holder.mRefresh.startAnimation();

        } else if (mCurrentState == FOOTER_LOAD_NULL) {
            holder.mTvTitle.setText(ResourceUtils.hcString(R.string.load_more_no_data_tips));
            holder.mRefresh.stopAnimation();
            // With the default 8, five items plus the footer (6 rows) hide the title, while ten
            // items plus the footer (11 rows) show the end text between the side lines.
            if (getItemCount() > mShowLoadMoreEndIndex) {
                holder.mTvTitle.setText(ResourceUtils.hcString(R.string.load_more_no_data_tips));
                holder.mLineLeft.setVisibility(View.VISIBLE);
                holder.mLineRight.setVisibility(View.VISIBLE);
            } else {
                holder.mTvTitle.setVisibility(View.GONE);
                holder.mTvTitle.setText("");
            }
        } else if (mCurrentState == FOOTER_LOAD_LOAD_MORE_ERROR) {
            holder.mTvTitle.setText(ResourceUtils.hcString(R.string.load_failure));
            holder.mRefresh.stopAnimation();
        } else if (mCurrentState == FOOTER_LOAD_NOT_HAVE) {
            holder.mRefresh.stopAnimation();
            if (getItemCount() > mShowLoadMoreEndIndex) {
                holder.mTvTitle.setText(ResourceUtils.hcString(R.string.load_more_no_data_tips));
                holder.mLineLeft.setVisibility(View.VISIBLE);
                holder.mLineRight.setVisibility(View.VISIBLE);
            } else {
                holder.mTvTitle.setVisibility(View.GONE);
                holder.mTvTitle.setText("");
            }
        }
    }
    /**
     * Inner class so it can read mMoreTvColor; the color is applied only at creation, so
     * setMoreTvColor does not recolor footers that already exist.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        RefreshHeader mRefresh;
        RelativeLayout mLineLeft;
        RelativeLayout mLineRight;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.load_more_title);
            mRefresh = itemView.findViewById(R.id.load_more_loading);
            mLineLeft = itemView.findViewById(R.id.load_more_line_left);
            mLineRight = itemView.findViewById(R.id.load_more_line_right);
            mTvTitle.setTextColor(mMoreTvColor);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position when shown; every other position goes to
        // getItemType.
        if (isShowLoadMoreItem && position == (getItemCount() - 1)) {
            return ITEM_TYPE_LOAD_MORE;
        } else {
            return getItemType(position);
        }
    }

    /**
     * 获取类型
     */
    protected abstract int getItemType(int position);

    @Override
    public int getItemCount() {
        if (null != mDataBean) {
            // A null list gives zero rows even when the footer is enabled.
            if (isShowLoadMoreItem) {
                return mDataBean.size() + 1;
            } else {
                return mDataBean.size();
            }
        }
        return 0;
    }

    /**
     * 获取itemView
     */
    protected abstract RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType);

    /**
     * 绑定itemView
     */
    protected abstract void bindItemView(V holder, int position);


    public T getItem(int position) {
        if (null != mDataBean) {
            // Position must be a data index; the footer position equals the list size and is out
            // of range for List.get.
            return mDataBean.get(position);
        }
        return null;
    }

    public List<T> getDataBean() {
        return mDataBean;
    }


    protected ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClickListener(int position, View view);
    }
}
