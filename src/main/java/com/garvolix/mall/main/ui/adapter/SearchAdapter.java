/*
 * Feeds a search-results list whose row 0 is a promotion banner and whose later rows are goods, so
 * data index i sits at row i + 1. Tapping the banner flips a selected flag, redraws the banner
 * text and passes the new flag and the promotion to the subclass through onClickPromotion. Tapping
 * a goods row opens its detail screen and remembers its data index. When the detail data comes
 * back, updateBookingCount copies the booking count and favourite flag into that item and
 * refreshes only its row.
 */
package com.garvolix.mall.main.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.model.SearchModel;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.presenter.SearchPresenter;
import com.garvolix.mall.main.ui.viewholder.GoodsViewHolder;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public abstract class SearchAdapter extends BaseLoadMoreRecyclerAdapter<HomeModel.DataBean.MenuBean.ListBean, RecyclerView.ViewHolder> {
    /**
     * Passed unchanged to every goods view holder created in createItemView.
     */
    private final int mCValue;
    /**
     * Whether the promotion banner is in its selected state. It starts from the constructor
     * argument and is flipped on each banner tap.
     */
    private boolean mSelectorPromotion = false;
    /**
     * Stays null in audit mode, which collapses the banner to zero height and makes
     * initPromotionStr leave the text unset.
     */
    SearchModel.DataBean.PromotionBean mPromotion;

    public SearchAdapter(Context context, List<HomeModel.DataBean.MenuBean.ListBean> dataBean, SearchModel.DataBean.PromotionBean promotion, boolean selectorPromotion, SearchPresenter presenter, int mCValue) {
        super(context, dataBean, presenter);
        if (!VersionCheckModel.isAudit()) {
            mPromotion = promotion;
        }
        mSelectorPromotion = selectorPromotion;
        this.mCValue = mCValue;
    }

    @Override
    public int getItemCount() {
        // With no data there are still two rows: the banner at position 0 and one more position,
        // for example the load-more row.
        if (mDataBean == null) {
            return 2;
        }
        // Example: 5 goods give 7 positions, namely banner 0, goods 1 to 5 and position 6.
        return mDataBean.size() + 2;
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // The banner is built in code: a full-width RelativeLayout holding a TextView 75dp tall
        // with 30dp side margins and 15dp vertical margins.
        if (viewType == 1) {
            RelativeLayout itemLayout = new RelativeLayout(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLayout.setLayoutParams(layoutParams);
            TextView textView = new TextView(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(mContext, 75));
            // Without a promotion title the banner keeps its margins but its height becomes 0, so
            // it takes up almost no space.
            if (mPromotion == null || StringUtils.isEmpty(mPromotion.getTitle())) {
                params.height = 0;
            }
            textView.setBackground(ResourceUtils.hcMipmap(R.mipmap.banner_red_bg));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(20);
            textView.setGravity(Gravity.CENTER);
            params.leftMargin = AutoSizeUtils.dp2px(mContext, 30);
            params.rightMargin = AutoSizeUtils.dp2px(mContext, 30);
            params.topMargin = AutoSizeUtils.dp2px(mContext, 15);
            params.bottomMargin = AutoSizeUtils.dp2px(mContext, 15);
            itemLayout.addView(textView, params);
            HeadPromotionViewHolder viewHolder = new HeadPromotionViewHolder(itemLayout);
            viewHolder.mTv = textView;
            // Flips the flag before redrawing, so initPromotionStr and the callback both see the
            // new state.
            itemLayout.setOnClickListener(v -> {
                mSelectorPromotion = !mSelectorPromotion;
                initPromotionStr(viewHolder);
                onClickPromotion(mSelectorPromotion, mPromotion);
            });
            return viewHolder;
        }
        // Every position other than 0 gets a goods holder inflated from item_goods.
        GoodsViewHolder holder = new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
        holder.setCValue(mCValue);
        return holder;
    }
    /**
     * Data index of the goods tapped in bindItemView (its row is one lower, under the header); -1
     * means nothing is pending.
     */
    private int mCurrentJumpPosition = -1;

    public void updateBookingCount(GoodsInfoModel.DataBean model) {
        // Does nothing unless a goods tap has recorded an index that is still inside the current
        // list.
        if (mCurrentJumpPosition >= 0 && mDataBean.size() > mCurrentJumpPosition) {
            HomeModel.DataBean.MenuBean.ListBean bean = mDataBean.get(mCurrentJumpPosition);
            // The id check keeps the update off a different item if the list has changed since the
            // tap.
            if (bean != null && bean.getId() == model.getProductId()) {
                bean.setBookingCount(model.getBookingCount());
                bean.setIsFavorite(model.getIsFavorite());
                // Adds 1 to turn the data index into a row position, because the banner occupies
                // row 0. The index is then cleared, so a second call does nothing.
                notifyItemChanged(mCurrentJumpPosition + 1);
                mCurrentJumpPosition = -1;
            }
        }
    }
    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the banner. Rows from 1 on read data at position - 1.
        if (getItemType(position) == 1) {
            //头部
            HeadPromotionViewHolder viewHolder = (HeadPromotionViewHolder) holder;
            initPromotionStr(viewHolder);
        } else if (getItemType(position) == 100) {
            //加载更多布局（这里什么都不用做）
        } else {
            //正常数据
            HomeModel.DataBean.MenuBean.ListBean goodsDataBean = mDataBean.get(position - 1);
            // The listener captures the bind-time position. The tap opens the detail screen and
            // stores position - 1 for updateBookingCount.
            holder.itemView.setOnClickListener(v -> {
                //跳转商品详情界面
                ActivityJumpUtils.jumpGoodsInfo(holder.itemView.getContext(), goodsDataBean.getId());
                mCurrentJumpPosition = position - 1;
            });
            if (holder instanceof GoodsViewHolder) {
                ((GoodsViewHolder) holder).bindData(goodsDataBean);
            }
        }
    }

    /**
     * Sets no text at all when there is no promotion title.
     */
    private void initPromotionStr(HeadPromotionViewHolder viewHolder) {
        if (mPromotion != null && !StringUtils.isEmpty(mPromotion.getTitle())) {
            // The selected state shows a fixed string. The unselected state puts the promotion
            // title into a format string and applies a bold span at the title's first occurrence.
            if (mSelectorPromotion) {
                String str = ResourceUtils.hcString(R.string.search_promotion_title_sel);
                viewHolder.mTv.setText(str);
            } else {
                String format = ResourceUtils.hcString(R.string.search_promotion_title_nor);
                String str = String.format(format, mPromotion.getTitle());
                SpannableString spanStr = new SpannableString(str);
                spanStr.setSpan(new StyleSpan(Typeface.BOLD), str.indexOf(mPromotion.getTitle()), str.indexOf(mPromotion.getTitle()) + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.mTv.setText(spanStr);
            }
        }
    }

    /**
     * Returns 1 only for position 0 and 0 for every other position.
     */
    @Override
    protected int getItemType(int position) {
        if (position == 0) {
            //头部
            return 1;
        }
        return 0;
    }

    /**
     * Called after each banner tap with the flag's new value and the current promotion, which may
     * be null.
     */
    public abstract void onClickPromotion(boolean type, SearchModel.DataBean.PromotionBean data);

    /**
     * Holds the banner's TextView, which is set by createItemView rather than found by id.
     */
    class HeadPromotionViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        public HeadPromotionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
