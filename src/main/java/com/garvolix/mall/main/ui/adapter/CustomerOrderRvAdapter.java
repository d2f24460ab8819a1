/*
 * Lists customer orders as paged rows on top of the load-more base adapter, always with the footer
 * and presenter-driven loading, since it uses the presenter constructor. Each row is inflated from
 * item_customer_order_dialog, bound through ButterKnife in ViewHolder, and filled in bindItemView
 * with the order number, paid time, product image, title, status, price and SKU name. Tapping a
 * row passes the order id to the listener set with setListener.
 */
package com.garvolix.mall.main.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.utils.DateUtil;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.model.CustomerOrderModel;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CustomerOrderRvAdapter extends BaseLoadMoreRecyclerAdapter<CustomerOrderModel.DataBean, CustomerOrderRvAdapter.ViewHolder> {

    /**
     * Optional; rows ignore taps while it is null.
     */
    private OnClickListener listener;

    public CustomerOrderRvAdapter(Context context, List<CustomerOrderModel.DataBean> dataBean, BasePresenter presenter) {
        super(context, dataBean, presenter);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.customer_order_tv_no)
        TextView mTvNo;
        @BindView(R.id.customer_order_tv_time)
        TextView mTvTime;
        @BindView(R.id.customer_order_iv_goods)
        ImageView mIvGoods;
        @BindView(R.id.customer_order_tv_title)
        TextView mTvTitle;
        @BindView(R.id.customer_order_tv_price)
        TextView mTvPrice;
        @BindView(R.id.customer_order_tv_status)
        TextView mTvStatus;
        @BindView(R.id.customer_order_tv_sku_name)
        TextView mTvSkuName;
        @BindView(R.id.customer_layout_goods)
        RelativeLayout mLayoutGoods;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_order_dialog, parent, false);
        return new CustomerOrderRvAdapter.ViewHolder(view);
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {
        // Position is a data index here, because the base adapter handles the footer row
        // separately.
        CustomerOrderModel.DataBean model = mDataBean.get(position);
        holder.mTvNo.setText(String.format(ResourceUtils.hcString(R.string.customer_order_no), model.getOrderNo()));
        // getPaidAt is multiplied by 1000 before formatting, so a value of 60 is passed to
        // DateUtil as 60000 and formatted as yyyy-MM-dd HH:mm.
        holder.mTvTime.setText(String.format(ResourceUtils.hcString(R.string.customer_order_time), DateUtil.getTime(model.getPaidAt() * 1000L, "yyyy-MM-dd HH:mm")));
        GlideUtil.setImageWithCenterCropCorners(mContext, holder.mIvGoods,
                model.getProducts().getPic(),
                (int) AutoSizeUtils.dp2px(mContext, 12),
                R.mipmap.plh_product_img);
        holder.mTvTitle.setText(model.getProducts().getTitle());
        holder.mTvStatus.setText(model.getStatusText());
        // The currency sign at index 0 gets an 18dp size and everything from index 1 to the end
        // gets 24dp; for a formatted amount of 12.50, that is one character at 18dp and five at
        // 24dp.
        SpannableString spanStr = new SpannableString(String.format("¥%s", StringUtils.formatNumPresent(model.getPrice())));
        spanStr.setSpan(new AbsoluteSizeSpan((int) AutoSizeUtils.dp2px(mContext, 18)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AbsoluteSizeSpan((int) AutoSizeUtils.dp2px(mContext, 24)), 1, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvPrice.setText(spanStr);
        holder.mTvSkuName.setText(model.getProducts().getSkuName());
        // A new listener is set on every bind so that a recycled row reports the id of the order
        // it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(model.getId());
                }
            }
        });
    }

    @Override
    protected int getItemType(int position) {
        // Every data row uses type 0, which differs from the footer type 100.
        return 0;
    }

    public interface OnClickListener {
        /**
         * Default no-op, so an implementation can leave onClick out.
         */
        default void onClick(int id) {

        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

}
