/*
 * Shows goods rows, optionally preceded by two header rows when a non-empty title is given. With a
 * title, position 0 is an empty-state panel, position 1 is a large title text, and goods start at
 * position 2. Because of that offset, getItemType, getItemCount, bindItemView and
 * updateBookingCount all shift between adapter positions and data indices in the same way. Tapping
 * a goods row records its adapter position before opening the goods detail screen.
 * updateBookingCount later uses that position to copy a refreshed booking count and favorite flag
 * into the item and redraw only that row.
 */
package com.garvolix.mall.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.presenter.RecommendGoodsPresenter;
import com.garvolix.mall.main.ui.viewholder.GoodsViewHolder;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RecommendGoodsRvAdapter extends BaseLoadMoreRecyclerAdapter<HomeModel.DataBean.MenuBean.ListBean, RecyclerView.ViewHolder> {

    /**
     * An empty title means no header rows. Only the four-argument constructor sets it.
     */
    private String mTitle = "";

    /**
     * Holder of the position-0 panel, kept so bindItemView and setEmptyInfo can refresh it. It is
     * set only once createItemView has built a type-1 row.
     */
    private EmptyViewHolder mEmptyHolder;
    private String mEmptyTips;
    private String mEmptyBtnStr;
    private View.OnClickListener mEmptyListener;
    private String mEmptyTitle;
    private int mEmptyIcon;
    /**
     * Adapter position of the last tapped goods row, or -1 when no update is pending.
     */
    private int mCurrentJumpPosition;

    public RecommendGoodsRvAdapter(Context context, List<HomeModel.DataBean.MenuBean.ListBean> dataBean) {
        super(context, dataBean);
        mCurrentJumpPosition = -1;
    }

    public RecommendGoodsRvAdapter(Context context, List<HomeModel.DataBean.MenuBean.ListBean> dataBean, RecommendGoodsPresenter presenter) {
        super(context, dataBean, presenter);
        mCurrentJumpPosition = -1;
    }

    public RecommendGoodsRvAdapter(Context context, List<HomeModel.DataBean.MenuBean.ListBean> dataBean, RecommendGoodsPresenter presenter, String title) {
        super(context, dataBean, presenter);
        mTitle = title;
        mCurrentJumpPosition = -1;
    }

    public void setEmptyInfo(int emptyIcon, String emptyTitle, String emptyTips, String emptyBtnStr, View.OnClickListener emptyListener) {
        mEmptyIcon = emptyIcon;
        mEmptyTitle = emptyTitle;
        mEmptyTips = emptyTips;
        mEmptyBtnStr = emptyBtnStr;
        mEmptyListener = emptyListener;
        // Position 0 is the empty-state panel only when a title is set. This call asks that row to
        // rebind with the new values.
        notifyItemChanged(0);
    }

    @Override
    protected int getItemType(int position) {
        // With a title, position 0 maps to the empty panel (type 1), position 1 to the title (type
        // 2), and every later position to goods (type 0). Without a title, every row is type 0.
        if (!StringUtils.isEmpty(mTitle)) {
            if (position == 0) {
                return 1;
            } else if (position == 1) {
                return 2;
            } else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // With no data, no rows are shown at all, not even the headers. With a title, 10 items
        // give 13 rows: two headers, ten goods and one extra row, which is counted whatever
        // isShowLoadMoreItem says. Without a title, the extra row is counted only while
        // isShowLoadMoreItem is true.
        if (mDataBean == null || mDataBean.isEmpty()) {
            return 0;
        } else {
            if (!StringUtils.isEmpty(mTitle)) {
                return mDataBean.size() + 3;
            } else {
                if (isShowLoadMoreItem) {
                    return mDataBean.size() + 1;
                } else {
                    return mDataBean.size();
                }
            }
        }
    }


    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The empty panel is built with whatever empty info is set at this moment. Later changes
        // reach it through bindItemView at position 0.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.include_request_state, parent, false);
            mEmptyHolder = new EmptyViewHolder(view);
            mEmptyHolder.setInfo(mEmptyIcon, mEmptyTitle, mEmptyTips, mEmptyBtnStr, mEmptyListener);
            holder = mEmptyHolder;
        } else if (viewType == 2) {
            // The title row is a plain TextView built in code: text size 30 in TextView's default
            // sp unit, with 30 dp of left and bottom padding.
            TextView tv = new TextView(mContext);
            tv.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
            tv.setTextSize(30);
            tv.setText(mTitle);
            tv.setPadding(AutoSizeUtils.dp2px(mContext, 30), 0, 0, AutoSizeUtils.dp2px(mContext, 30));
            holder = new TitleViewHolder(tv);
        } else {
            holder = new GoodsViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
        }
        return holder;
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        final HomeModel.DataBean.MenuBean.ListBean data;
        // When titled, a position p > 1 maps to data index p - 2, so position 2 is item 0.
        // Positions 0 and 1 carry no data, and binding position 0 refreshes the empty panel with
        // the current info.
        if (!StringUtils.isEmpty(mTitle)) {
            if (position > 1) {
                data = mDataBean.get(position - 2);
            } else {
                data = null;
                if (position == 0) {
                    mEmptyHolder.setInfo(mEmptyIcon, mEmptyTitle, mEmptyTips, mEmptyBtnStr, mEmptyListener);
                }
            }
        } else {
            data = mDataBean.get(position);
        }
        if (data != null) {
            // Stores the adapter position, not the data index, so updateBookingCount can notify
            // that exact row and also convert it back into an index.
            holder.itemView.setOnClickListener(view -> {
                        mCurrentJumpPosition = position;
                        ActivityJumpUtils.jumpGoodsInfo(holder.itemView.getContext(), data.getId());
                    }
            );
            // Only goods rows receive item data. The title and empty holders are left as they are.
            if (holder instanceof GoodsViewHolder) {
                GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
                goodsHolder.bindData(data);
            }
        }
    }

    /**
     * Converts mCurrentJumpPosition back into a data index; with a title, position 5 becomes index
     * 3. Only when that item's id equals data's product id does it copy the booking count and
     * favorite flag, rebind the row and reset the pending position to -1. If the ids differ, the
     * pending position stays set.
     */
    public void updateBookingCount(GoodsInfoModel.DataBean data) {
        int dataIndex = StringUtils.isEmpty(mTitle) ? mCurrentJumpPosition : mCurrentJumpPosition - 2;
        if (mCurrentJumpPosition >= 0 && dataIndex >= 0 && mDataBean.size() > dataIndex) {
            HomeModel.DataBean.MenuBean.ListBean tvData =  mDataBean.get(dataIndex);
            if(tvData != null && tvData.getId() == data.getProductId()){
                tvData.setBookingCount(data.getBookingCount());
                tvData.setIsFavorite(data.getIsFavorite());
                notifyItemChanged(mCurrentJumpPosition);
                mCurrentJumpPosition = -1;
            }
        }
    }

    /**
     * Plain holder for the title TextView, whose text is set once, when it is created.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Empty-state panel inflated from include_request_state. Its constructor always makes the
     * empty layout visible and sets the outer layout's height to 385 dp.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvEmptyIcon;
        TextView mTvTitle;
        TextView mTvTips;
        TextView mBtnRefresh;
        LinearLayout mLayoutEmpty;
        RelativeLayout mLayoutMain;


        public EmptyViewHolder(View itemView) {
            super(itemView);

            mLayoutMain = itemView.findViewById(R.id.include_state_layout);
            mLayoutEmpty = itemView.findViewById(R.id.include_empty_layout);
            mIvEmptyIcon = itemView.findViewById(R.id.include_empty_iv_icon);
            mTvTitle = itemView.findViewById(R.id.include_empty_tv_title);
            mTvTips = itemView.findViewById(R.id.include_empty_tv_hint);
            mBtnRefresh = itemView.findViewById(R.id.include_empty_btn_retry);
            mLayoutEmpty.setVisibility(View.VISIBLE);

            mLayoutMain.getLayoutParams().height = AutoSizeUtils.dp2px(mLayoutMain.getContext(), 385);
        }

        /**
         * The title, tips and button are shown only for non-empty strings and are never hidden
         * here. A later call with empty text therefore keeps the earlier text and visibility. The
         * icon is replaced on every call.
         */
        public void setInfo(int emptyIcon, String emptyTitle, String emptyTips, String emptyBtnStr, View.OnClickListener emptyListener) {

            mIvEmptyIcon.setImageDrawable(ResourceUtils.hcMipmap(emptyIcon));
            if (!StringUtils.isEmpty(emptyTitle)) {
                mTvTitle.setText(emptyTitle);
                mTvTitle.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(emptyTips)) {
                mTvTips.setText(emptyTips);
                mTvTips.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(emptyBtnStr)) {
                mBtnRefresh.setText(emptyBtnStr);
                mBtnRefresh.setVisibility(View.VISIBLE);
            }
            if (emptyListener != null) {
                mBtnRefresh.setOnClickListener(emptyListener);
            }
        }
    }

}
