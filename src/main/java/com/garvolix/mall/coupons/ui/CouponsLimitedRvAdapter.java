/*
 * Shows the limited-time coupons as rows built by BaseRvAdapter from the layout that getLayoutId
 * names, with each row wrapped by newViewHolder. onBindViewHolder writes the coupon value,
 * condition and description, spaces the first row further from the left edge, wires the status
 * button and colors the row by status. Receive and remind taps go to a
 * CouponsCenterRvAdapter.OnClickListener set through setOnClickListener, so both coupon lists can
 * share one handler. Other taps open screens through ActivityJumpUtils.
 */
package com.garvolix.mall.coupons.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.coupons.model.CouponsCenterModel;
import com.garvolix.mall.main.ui.activity.SearchActivity;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.model.UserInfoModel;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Description：优惠券-限时领-列表
 */
public class CouponsLimitedRvAdapter extends BaseRvAdapter<CouponsLimitedRvAdapter.ViewHolder,
        CouponsCenterModel.DataBean.TopBean.ListBean
        > {

    /**
     * Uses the same listener type as the center adapter. It is null until set, and while null the
     * receive and remind taps do nothing.
     */
    private CouponsCenterRvAdapter.OnClickListener onClickListener;

    public CouponsLimitedRvAdapter(Context context, List<CouponsCenterModel.DataBean.TopBean.ListBean> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // mDataList holds the entries as given to the constructor; unlike the center adapter,
        // nothing is filtered out here.
        CouponsCenterModel.DataBean.TopBean.ListBean model = mDataList.get(position);
        StringUtils.setPrice(holder.mTvMoney, model.getValue(), 18, 35, false);
        // 满减条件
        holder.mTvCondition.setText(model.getCondition());
        // 描述
        holder.mTvDesc.setText(model.getDescription());
        // 设置第一个item与盒子边界的距离
        if (position == 0){
            // The first row gets a 30dp left margin and every other row 7.5dp. Setting the margin
            // in both branches resets recycled holders. The params are changed in place, and the
            // cast throws unless mLayout's parent supplies RelativeLayout params.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mLayout.getLayoutParams();
            layoutParams.leftMargin = AutoSizeUtils.dp2px(mContext,30);
        }else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mLayout.getLayoutParams();
            layoutParams.leftMargin = AutoSizeUtils.dp2px(mContext,7.5f);
        }

        // 按钮
        holder.mTvStatus.setOnClickListener(view -> {
            // Routing matches the center adapter. Statuses 1 and 5 call the listener when the user
            // is logged in; statuses 2 to 4 open the recharge center for product type 2, the VIP
            // screen for type 3, and the coupon search otherwise.
            if (model.getStatus() == 1){
                if (UserInfoModel.isLogined(mContext)) {
                    if (onClickListener != null) {
                        onClickListener.onItemClickForReceive(position, model);
                    }
                }
            }else if (model.getStatus() == 5){  // 提醒
                if (UserInfoModel.isLogined(mContext)) {
                    if (onClickListener != null) {
                        onClickListener.onItemClickForRemind(position, model);
                    }
                }
            }else if (model.getStatus() == 2 || model.getStatus() == 3 || model.getStatus() == 4) {
                // 使用/查看
                if(model.getProductType() == 2){
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_RECHARGE_CENTER);
                } else if(model.getProductType() == 3){
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_BUY_VIP);
                } else {
                    ActivityJumpUtils.jumpSearchCoupon(
                            mContext, model.getcType(), model.getcValue(), SearchActivity.STATE_COUPON, true);
                }
            }
        });
        // Statuses 1 and 5 hide the badge and use the active colors, with the status text in red.
        if (model.getStatus() == 1 || model.getStatus() == 5){
            if (model.getStatus() == 1) {
                holder.mTvStatus.setText(ResourceUtils.hcString(R.string.coupons_center_receive));
            } else {
                int subscribe = model.getSubscribe();
                // subscribe为0时显示提醒，否则显示取消提醒
                holder.mTvStatus.setText(subscribe == 0 ? ResourceUtils.hcString(R.string.remind) :
                        ResourceUtils.hcString(R.string.remind_cancel));
            }
            // 角标
            holder.mIvBadge.setVisibility(View.GONE);
            // 金额
            holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.tv_3960e2));
            // 满减条件
            holder.mTvCondition.setTextColor(mContext.getResources().getColor(R.color.tv_3960e2));
            // 描述
            holder.mTvDesc.setTextColor(mContext.getResources().getColor(R.color.tv_a1a5b7));
            // 状态
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.tv_ea685a));
        }else if (model.getStatus() == 2){
            // 角标
            holder.mIvBadge.setVisibility(View.VISIBLE);
            // Status 2 shows the received badge and the use label, with the status text in blue
            // instead of red.
            holder.mIvBadge.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.coupons_limited_badge_left_received));
            // 金额
            holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.tv_3960e2));
            // 满减条件
            holder.mTvCondition.setTextColor(mContext.getResources().getColor(R.color.tv_3960e2));
            // 描述
            holder.mTvDesc.setTextColor(mContext.getResources().getColor(R.color.tv_a1a5b7));
            // 状态
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.tv_3960e2));
            holder.mTvStatus.setText(ResourceUtils.hcString(R.string.coupons_center_use));
        }else if (model.getStatus() == 3 || model.getStatus() == 4){
            // Status 3 shows the end badge while status 4 hides it. Both grey out the value,
            // condition and description and show the look label.
            if(model.getStatus() == 3){
                // 角标
                holder.mIvBadge.setVisibility(View.VISIBLE);
                holder.mIvBadge.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.coupons_limited_badge_left_end));
            }else {
                // 角标
                holder.mIvBadge.setVisibility(View.GONE);
            }
            // 金额
            holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.tv_c));
            // 满减条件
            holder.mTvCondition.setTextColor(mContext.getResources().getColor(R.color.tv_c));
            // 描述
            holder.mTvDesc.setTextColor(mContext.getResources().getColor(R.color.tv_c));
            // 状态
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.tv_3960e2));
            holder.mTvStatus.setText(ResourceUtils.hcString(R.string.coupons_center_look));
        }
    }

    /**
     * Replaces any earlier listener. Passing the same instance that was given to
     * CouponsCenterRvAdapter makes both lists report to one handler.
     */
    public void setOnClickListener(CouponsCenterRvAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getLayoutId() {
        // Row layout id. It must contain every id that ViewHolder binds, since each binding is a
        // required one.
        return R.layout.item_coupons_limited;
    }

    /**
     * Holds a limited-coupon row's views; ButterKnife fills the annotated fields through the
     * matching ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        // 角标
        @BindView(R.id.item_coupons_limited_iv_badge)
        ImageView mIvBadge;
        // 金额
        @BindView(R.id.item_coupons_limited_tv_money)
        TextView mTvMoney;
        // 满减条件
        @BindView(R.id.item_coupons_limited_tv_condition)
        TextView mTvCondition;
        // 描述
        @BindView(R.id.item_coupons_limited_tv_desc)
        TextView mTvDesc;
        // 状态
        @BindView(R.id.item_coupons_limited_tv_status)
        TextView mTvStatus;
        // 布局
        @BindView(R.id.item_coupons_limited_layout)
        RelativeLayout mLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fields are bound here at construction, before onBindViewHolder reads them; a missing
            // id makes construction throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
