/*
 * Binds ProductsBean items to rows of an order's product list in one of three layouts, chosen by
 * the type given to the constructor. Type 1 shows SKU, quantity and a price whose currency sign is
 * smaller than the digits, and tapping the row opens that product's goods page. Type 2 shows the
 * recharge account and amount, and any other type shows a membership account or type plus a
 * duration. getLayoutId and newViewHolder supply the row layout and holder, and binding reads the
 * inherited mContext and mDataList.
 */
package com.garvolix.mall.order.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.order.model.OrderListModel;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @Describe 订单详情商品列表适配器
 */

public class OrderDetailProductAdapter extends BaseRvAdapter<OrderDetailProductAdapter.ViewHolder, OrderListModel.DataBean.ProductsBean> {


    /**
     * Set once per adapter, so every row takes the same branch in onBindViewHolder: 1, 2, or any
     * other value.
     */
    private final int mType;

    public OrderDetailProductAdapter(Context context, List<OrderListModel.DataBean.ProductsBean> datas, int type) {
        super(context, datas);
        mType = type;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_order_detail_product;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Held in a final local so the click listener below uses the product bound at this moment.
        final OrderListModel.DataBean.ProductsBean bean = mDataList.get(position);
        // The 12dp corner radius is converted to pixels through AutoSizeUtils before the image
        // request.
        GlideUtil.setImageWithCenterCropCorners(mContext, holder.itemOrderIvProduct, bean.getPic(), AutoSizeUtils.dp2px(mContext, 12), R.mipmap.plh_product_img);
        holder.itemOrderTvTitle.setText(bean.getTitle());
        // type 1: purchased goods, type 2: recharge, otherwise: membership
        if (mType == 1) {
            // The branches only switch views to VISIBLE and never hide the views of the other
            // branch, so their starting visibility comes from the row layout.
            holder.itemOrderTvPrice.setVisibility(View.VISIBLE);
            holder.itemOrderTvAmount.setVisibility(View.VISIBLE);
            holder.itemOrderTvSku.setVisibility(View.VISIBLE);
            holder.itemOrderTvSku.setText(bean.getSkuName());
            holder.itemOrderTvAmount.setText("×" + bean.getAmount());
            // If the formatted price is "59.90", the text is "¥59.90": the span over 0..1 sizes
            // "¥" at 18dp and the span over 1..length sizes "59.90" at 24dp.
            SpannableString spannableString = new SpannableString(String.format("¥%s", StringUtils.formatNumPresent(bean.getPrice())));
            spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 18)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 24)), 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.itemOrderTvPrice.setText(spannableString);
        } else {
            holder.mTvRechargeNum.setVisibility(View.VISIBLE);
            holder.mTvRechargeMoney.setVisibility(View.VISIBLE);
            if (mType == 2) {
                holder.mTvRechargeNum.setText(String.format(ResourceUtils.hcString(R.string.recharge_num), bean.getAccount()));
                // The amount shown is the original price passed through doubleRemoveDecimal, not
                // the price used for type 1.
                holder.mTvRechargeMoney.setText(String.format(ResourceUtils.hcString(R.string.recharge_price), StringUtils.doubleRemoveDecimal(bean.getOriginalPrice())));
            } else {
                // A buyType of 1 shows the account line; every other buyType shows the membership
                // type text instead, and both show the duration.
                if (bean.getBuyType() == 1) {
                    holder.mTvRechargeNum.setText(String.format(ResourceUtils.hcString(R.string.vip_create_account), bean.getAccount()));
                } else {
                    holder.mTvRechargeNum.setText(String.format(ResourceUtils.hcString(R.string.vip_type), bean.getTypeText()));
                }
                holder.mTvRechargeMoney.setText(String.format(ResourceUtils.hcString(R.string.vip_duration), bean.getDuration()));
            }
        }
        // Set for every type but acts only for type 1, and it is replaced on each bind so a
        // recycled row never keeps an earlier product id.
        holder.itemView.setOnClickListener(v -> {
            if (mType == 1) {
                ActivityJumpUtils.jumpGoodsInfo(mContext, bean.getProductId());
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_order_iv_product)
        ImageView itemOrderIvProduct;
        @BindView(R.id.item_order_tv_title)
        TextView itemOrderTvTitle;
        @BindView(R.id.item_order_tv_sku)
        TextView itemOrderTvSku;
        @BindView(R.id.item_order_tv_price)
        TextView itemOrderTvPrice;
        @BindView(R.id.item_order_tv_amount)
        TextView itemOrderTvAmount;
        @BindView(R.id.item_order_tv_recharge_num)
        TextView mTvRechargeNum;
        @BindView(R.id.item_order_tv_recharge_money)
        TextView mTvRechargeMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through
            // OrderDetailProductAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
