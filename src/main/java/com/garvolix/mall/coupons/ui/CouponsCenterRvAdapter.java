/*
 * Turns a list of coupon-center entries into RecyclerView rows, with load-more support from
 * BaseLoadMoreRecyclerAdapter. The constructor may drop entries by product type. createItemView
 * picks one of two row layouts by what getItemType reports. bindItemView fills in the coupon text,
 * the progress bar, up to two goods thumbnails and the action button, then styles the row by the
 * entry's status. Button taps either go to the OnClickListener registered through
 * setOnClickListener or open another screen through ActivityJumpUtils.
 */
package com.garvolix.mall.coupons.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.coupons.model.CouponsCenterModel;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.ui.activity.SearchActivity;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Description：优惠券-领取-列表
 */
public class CouponsCenterRvAdapter extends BaseLoadMoreRecyclerAdapter<
        CouponsCenterModel.DataBean.TopBean.ListBean,
        CouponsCenterRvAdapter.ViewHolder
        > {

    /**
     * Receiver for the receive and remind taps. It stays null until setOnClickListener is called,
     * and while it is null those taps do nothing.
     */
    private OnClickListener onClickListener;

    public CouponsCenterRvAdapter(Context context,
                                  List<CouponsCenterModel.DataBean.TopBean.ListBean> data,
                                  BasePresenter presenter) {
        super(context, data, presenter);
        // When isAudit reports true, the given list is copied without the entries whose product
        // type is 3, and the copy replaces mDataBean. The caller's own list keeps every entry.
        if (VersionCheckModel.isAudit()) {
            List<CouponsCenterModel.DataBean.TopBean.ListBean> newData = new ArrayList<>();
            for (CouponsCenterModel.DataBean.TopBean.ListBean model : data) {
                // 审核模式下过滤掉productType为3的优惠券
                if (model.getProductType() != 3) {
                    newData.add(model);
                }
            }
            this.mDataBean = newData;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view;
        // Type 1 uses the single-goods layout and any other value falls back to
        // item_coupons_receive. The same ViewHolder binds both, so both layouts must contain all
        // of its ids.
        if (viewType == 1) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_coupons_receive_one, parent, false);

        } else {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_coupons_receive, parent, false);
        }
        return new ViewHolder(view);
    }


    @Override
    protected int getItemType(int position) {
        // Entries with two or more goods get type 0 and the default layout; entries with one or no
        // goods get type 1. For example, a goods list of size 1 gives type 1.
        if (mDataBean.get(position).getList().size() > 1){
            return 0;
        }
        return 1;
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {
        // Row data is read from mDataBean, which may be the filtered copy made in the constructor,
        // so positions refer to that list.
        CouponsCenterModel.DataBean.TopBean.ListBean bean = mDataBean.get(position);

        // 金额
        StringUtils.setPrice(holder.mTvMoney, bean.getValue(), 18, 35, false);
        // 标题、满减条件
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvCondition.setText(bean.getCondition());

        // The progress bar shows only for status 1 while availableNum is above zero. Every other
        // case hides it, which also resets a recycled holder that showed it before.
        if (bean.getStatus() == 1 && bean.getAvailableNum() > 0){
            holder.mProgress.setVisibility(View.VISIBLE);
            // 进度条
            holder.mProgress.post(() -> {
                // Sold over stock as a percentage. For example, 3 sold of 500 gives 0.6, which is
                // raised to 1 below so a started bar never draws as empty; 250 of 500 gives 50.
                float currentPrecent = ((float) bean.getSold() / (float) bean.getStock()) * 100;
                // 最小显示1%
                if (currentPrecent < 1 && currentPrecent > 0) {
                    currentPrecent = 1;
                }
                //设置进度
                holder.mProgress.setProgress((int) currentPrecent);
            });
        }else {
            // 进度条
            holder.mProgress.setVisibility(View.GONE);
        }
        // 右侧商品
        if (bean.getList().size() > 1){
            // Index 1 feeds the right slot and index 0 the left one. The right slot is filled only
            // when the entry has at least two goods.
            CouponsCenterModel.DataBean.FootBean.ListBeanX goods = bean.getList().get(1);
            StringUtils.setPrice(holder.mTvRightPrice, goods.getPrice(), 18, 24, true);
            GlideUtil.setImageWithCenterCropCorners(
                    mContext, holder.mIvRightGoods, goods.getPic(),
                    AutoSizeUtils.dp2px(mContext, 15.0F), R.mipmap.plh_main_find);
            // 点击跳转
            holder.mIvRightGoods.setOnClickListener(view -> {
                // Product type 2 opens the recharge center, type 3 the VIP purchase screen, and
                // any other type the detail page of this goods id.
                if (bean.getProductType() == 2){
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_RECHARGE_CENTER);
                } else if (bean.getProductType() == 3){
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_BUY_VIP);
                } else {
                    ActivityJumpUtils.jumpGoodsInfo(mContext, goods.getId());
                }
            });
        }

        // 左侧商品
        if (bean.getList().size() > 0){
            CouponsCenterModel.DataBean.FootBean.ListBeanX goods = bean.getList().get(0);
            // The left slot uses the same price sizes as the right. Its thumbnail is
            // center-cropped with 15dp corners converted to pixels, and plh_main_find serves as
            // the placeholder.
            StringUtils.setPrice(holder.mTvLeftPrice, goods.getPrice(), 18, 24, true);
            GlideUtil.setImageWithCenterCropCorners(
                    mContext, holder.mIvLeftGoods, goods.getPic(),
                    AutoSizeUtils.dp2px(mContext, 15.0F), R.mipmap.plh_main_find);
            // 点击跳转
            holder.mIvLeftGoods.setOnClickListener(view -> {
                if (bean.getProductType() == 2){
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_RECHARGE_CENTER);
                } else if (bean.getProductType() == 3){
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_BUY_VIP);
                } else {
                    ActivityJumpUtils.jumpGoodsInfo(mContext, goods.getId());
                }
            });
        }

        // 按钮
        holder.mTvBtn.setOnClickListener(view -> {
            // The lambda captures position and bean from this bind pass. Statuses 1 and 5 reach
            // the listener only for a logged-in user, while statuses 2, 3 and 4 open a screen
            // directly without a login check.
            if (bean.getStatus() == 1) {
                if (UserInfoModel.isLogined(mContext)){
                    if (onClickListener != null) {
                        onClickListener.onItemClickForReceive(position, bean);
                    }
                }
            } else if (bean.getStatus() == 5){  // 提醒
                if (UserInfoModel.isLogined(mContext)){
                    if (onClickListener != null) {
                        onClickListener.onItemClickForRemind(position, bean);
                    }
                }
            } else if (bean.getStatus() == 2 || bean.getStatus() == 3 || bean.getStatus() == 4) {
                // 使用/查看
                if(bean.getProductType() == 2){
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_RECHARGE_CENTER);
                } else if(bean.getProductType() == 3){
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_BUY_VIP);
                } else {
                    // Other product types open the search screen in coupon state, filtered by the
                    // coupon's cType and cValue.
                    ActivityJumpUtils.jumpSearchCoupon(
                            mContext, bean.getcType(), bean.getcValue(), SearchActivity.STATE_COUPON, true);
                }
            }
        });

        // The title color is reset first because only the status 3 and 4 branch overrides it.
        // Without this reset, a recycled row could keep a grey title.
        holder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.tv_a1a5b7));
        // Statuses other than 1 and 5 get the finished styles. Status 2 gets the red-outlined use
        // button, the received badge and hidden shadows; statuses 3 and 4 get the blue look
        // button, the end badge, grey text and shadows over both goods.
        if (bean.getStatus() != 1 && bean.getStatus() != 5){
            if (bean.getStatus() == 2){
                // 已领取
                holder.mTvBtn.setText(ResourceUtils.hcString(R.string.coupons_center_use));
                holder.mTvBtn.setTextColor(mContext.getResources().getColor(R.color.tv_ea685a));
                holder.mTvBtn.setBackgroundResource(R.drawable.shape_ea685a_width_radius_y24);
                // 角标
                holder.mIvBadge.setVisibility(View.VISIBLE);
                holder.mIvBadge.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.coupons_limited_badge_right_received));
                // 金额
                holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.tv_3960e2));
                // 满减条件
                holder.mTvCondition.setTextColor(mContext.getResources().getColor(R.color.tv_3960e2));
                // 左侧商品价格
                holder.mTvLeftPrice.setTextColor(mContext.getResources().getColor(R.color.tv_ff0000));
                // 右侧商品价格
                holder.mTvRightPrice.setTextColor(mContext.getResources().getColor(R.color.tv_ff0000));
                // 左侧商品遮罩层
                holder.mLeftGoodsShadowView.setVisibility(View.GONE);
                // 右侧商品遮罩层
                holder.mRightGoodsShadowView.setVisibility(View.GONE);
            } else if (bean.getStatus() == 3 || bean.getStatus() == 4){
                // The look label shares the white text and blue background for both status 3 and
                // status 4.
                holder.mTvBtn.setText(ResourceUtils.hcString(R.string.coupons_center_look));
                holder.mTvBtn.setTextColor(0xFFFFFFFF);
                holder.mTvBtn.setBackgroundResource(R.drawable.shape_3960e2_radius_y24);
                // 角标
                holder.mIvBadge.setVisibility(View.VISIBLE);
                holder.mIvBadge.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.coupons_limited_badge_right_end));
                // 金额
                holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.tv_c));
                // 券标题
                holder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.tv_c));
                // 满减条件
                holder.mTvCondition.setTextColor(mContext.getResources().getColor(R.color.tv_c));
                // 左侧商品价格
                holder.mTvLeftPrice.setTextColor(mContext.getResources().getColor(R.color.tv_c));
                // 右侧商品价格
                holder.mTvRightPrice.setTextColor(mContext.getResources().getColor(R.color.tv_c));
                // 左侧商品遮罩层
                holder.mLeftGoodsShadowView.setVisibility(View.VISIBLE);
                // 右侧商品遮罩层
                holder.mRightGoodsShadowView.setVisibility(View.VISIBLE);
            }
        }else {
            // 领取或提醒
            if (bean.getStatus() == 1) {
                // Status 1 shows the receive text and status 5 the remind text; both share the
                // filled red background.
                holder.mTvBtn.setText(ResourceUtils.hcString(R.string.coupons_center_receive));
                holder.mTvBtn.setBackgroundResource(R.drawable.shape_ea685a_radius_y24);
            } else {
                holder.mTvBtn.setBackgroundResource(R.drawable.shape_ea685a_radius_y24);
                holder.mTvBtn.setText(ResourceUtils.hcString(R.string.remind));
            }

            // 0xFFFFFFFF is opaque white, given directly as an ARGB int rather than a color
            // resource.
            holder.mTvBtn.setTextColor(0xFFFFFFFF);
            // 角标
            holder.mIvBadge.setVisibility(View.GONE);
            // 金额
            holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.tv_3960e2));
            // 满减条件
            holder.mTvCondition.setTextColor(mContext.getResources().getColor(R.color.tv_3960e2));
            // 左侧商品价格
            holder.mTvLeftPrice.setTextColor(mContext.getResources().getColor(R.color.tv_ff0000));
            // 右侧商品价格
            holder.mTvRightPrice.setTextColor(mContext.getResources().getColor(R.color.tv_ff0000));
            // 左侧商品遮罩层
            holder.mLeftGoodsShadowView.setVisibility(View.GONE);
            // 右侧商品遮罩层
            holder.mRightGoodsShadowView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any listener set earlier; passing null turns off the receive and remind callbacks.
     */
    public void setOnClickListener (OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Callbacks for the button taps that need outside handling. CouponsLimitedRvAdapter reuses
     * this same interface, so one handler can serve both lists.
     */
    public interface OnClickListener{
        /***
         * item领取券点击回调
         *
         * @param position
         * @param model
         */
        void onItemClickForReceive(int position, CouponsCenterModel.DataBean.TopBean.ListBean model);

        /**
         * The default does nothing, so an implementation that only handles receiving can leave
         * this out.
         */
        default void onItemClickForRemind(int position, CouponsCenterModel.DataBean.TopBean.ListBean model){

        }
    }

    /**
     * Holds a row's views. ButterKnife fills the annotated fields through the matching ViewBinding
     * class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        // 左侧商品图片
        @BindView(R.id.item_coupons_receive_iv_left_goods)
        ImageView mIvLeftGoods;
        // 左侧商品价格
        @BindView(R.id.item_coupons_receive_tv_left_price)
        TextView mTvLeftPrice;

        // 右侧商品图片
        @BindView(R.id.item_coupons_receive_iv_right_goods)
        ImageView mIvRightGoods;
        // 右侧商品价格
        @BindView(R.id.item_coupons_receive_tv_right_price)
        TextView mTvRightPrice;

        // 券标题
        @BindView(R.id.item_coupons_receive_tv_title)
        TextView mTvTitle;
        // 金额
        @BindView(R.id.item_coupons_receive_tv_money)
        TextView mTvMoney;
        // 满减条件
        @BindView(R.id.item_coupons_receive_tv_condition)
        TextView mTvCondition;
        // 按钮
        @BindView(R.id.item_coupons_receive_tv_btn)
        TextView mTvBtn;
        // 角标
        @BindView(R.id.item_coupons_receive_iv_badge)
        ImageView mIvBadge;
        // 进度条
        @BindView(R.id.item_coupons_receive_progress)
        CouponsReceiveProgressView mProgress;
        // 右侧商品的遮罩层
        @BindView(R.id.item_coupons_receive_right_goods_shadow)
        View mRightGoodsShadowView;
        // 左侧商品的遮罩层
        @BindView(R.id.item_coupons_receive_left_goods_shadow)
        View mLeftGoodsShadowView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets every field before bindItemView can run;
            // construction throws if the inflated layout lacks one of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
