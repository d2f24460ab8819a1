/*
 * Binds coupon records to coupon rows in a load-more list, with one type fixed at construction
 * deciding whether every row is styled as usable or not. For usable coupons the button's
 * destination is chosen per row by product type: 2 opens the recharge center, 3 the VIP purchase
 * page, and any other value a search limited to the coupon's scope. For the other type, rows get
 * grey styling, and the button appears only when the coupon has a non-empty label.
 */
package com.garvolix.mall.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.ui.activity.SearchActivity;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.ui.viewholder.CouponViewHolder;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;

import java.util.List;

public class MyCouponListRvAdapter extends BaseLoadMoreRecyclerAdapter<CouponListModel.DataBean, CouponViewHolder> {

    /**
     * 1 表示可用的优惠券
     */
    private final int mType;

    /**
     * The type never changes for the adapter's lifetime: only the value 1 gives the usable styling
     * and click routes, and any other value gives the greyed styling.
     */
    public MyCouponListRvAdapter(Context context, List<CouponListModel.DataBean> data,
                                 BasePresenter presenter, int type) {
        super(context, data, presenter);
        this.mType = type;
        setShowLoadMoreEndIndex(10);
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_coupon, parent, false);
        return new CouponViewHolder(itemView);

    }

    @Override
    protected void bindItemView(CouponViewHolder holder, int position) {
        CouponListModel.DataBean data = mDataBean.get(position);
        //设置基本数据
        holder.bind(data, mType == 1 ? CouponViewHolder.TYPE_AVAILABLE : CouponViewHolder.TYPE_NO_AVAILABLE);
        //设置按钮状态
        if (mType == 1) {
            holder.mBtn.setVisibility(View.VISIBLE);
            holder.mBtn.setBackgroundResource(R.drawable.shape_ea685a_radius_y30);
            holder.mBtn.setText(ResourceUtils.hcString(R.string.coupon_to_use));
            holder.mLayoutLeft.setBackground(ResourceUtils.hcDrawable(R.mipmap.item_coupon_bg));
            // A new listener is set on each bind because holders are recycled, so a reused button
            // never keeps another coupon's route; for example, product type 3 goes to the VIP
            // page.
            if (data.getProductType()==2){
                holder.mBtn.setOnClickListener(v -> {
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_RECHARGE_CENTER);
                });
            }else if(data.getProductType()==3){
                holder.mBtn.setOnClickListener(v -> {
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_BUY_VIP);
                });
            }else {
                holder.mBtn.setOnClickListener(v -> {
                    //去查询优惠券范围
                    ActivityJumpUtils.jumpSearchCoupon(mContext, data.getcType(), data.getcValue(), SearchActivity.STATE_COUPON, true);
                });
            }
        } else {
            holder.mBtn.setBackgroundResource(R.drawable.shape_cccccc_radius_y30);
            holder.mLayoutLeft.setBackground(ResourceUtils.hcDrawable(R.mipmap.item_coupon_no_available_bg));
            // Visibility is set in both branches because a recycled holder may still carry the
            // previous row's state; an empty or null label hides the button.
            if (StringUtils.isEmpty(data.getLabel())) {
                holder.mBtn.setVisibility(View.GONE);
            } else {
                holder.mBtn.setText(data.getLabel());
                holder.mBtn.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected int getItemType(int position) {
        // Every row uses the same layout, so a single view type is reported.
        return 0;
    }


}
