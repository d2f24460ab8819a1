/*
 * Lists sold-out cart items, one row per cart entry showing a picture, title, SKU name, price and
 * quantity. Each bind reads a ListBean from the adapter's list and writes it straight into the
 * views that ButterKnife bound. No click handling is set on the row.
 */
package com.garvolix.mall.shopping.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.shopping.model.ShopCartModel;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 售罄商品列表
 */

public class SoldOutAdapter extends BaseRvAdapter<SoldOutAdapter.ViewHolder, ShopCartModel.DataBean.ListBean> {
    public SoldOutAdapter(Context context, List<ShopCartModel.DataBean.ListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected SoldOutAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sold_out_goods;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopCartModel.DataBean.ListBean model = mDataList.get(position);
        // Loads the picture center-cropped with 15dp rounded corners, with
        // R.mipmap.plh_product_img passed as the placeholder.
        GlideUtil.setImageWithCenterCropCorners(mContext, holder.itemIvGoodPic, model.getPic(), AutoSizeUtils.dp2px(mContext, 15), R.mipmap.plh_product_img);
        holder.itemTvGoodDetail.setText(model.getTitle());
        holder.itemTvGoodType.setText(model.getSkuName());
        // The text is built as ¥ followed by the formatted amount, so the two spans below can give
        // the sign and the number different sizes.
        SpannableString spanString = new SpannableString(String.format("¥%s", StringUtils.formatNumPresent(model.getPrice())));
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 18));
        // Span 0 to 1 covers only the ¥ sign at 18dp, and span 1 to length covers the amount at
        // 24dp; an amount formatted as 12.50 shows a small ¥ before a large 12.50.
        spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span = new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 24));
        spanString.setSpan(span, 1, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.itemTvGoodPrize.setText(spanString);
        // Shows the quantity with an x in front, so 3 becomes x3.
        holder.mTvNumber.setText(String.format("x%s", model.getNumber()));
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_good_detail)
        TextView itemTvGoodDetail;
        @BindView(R.id.item_iv_good_pic)
        ImageView itemIvGoodPic;
        @BindView(R.id.item_tv_good_type)
        TextView itemTvGoodType;
        @BindView(R.id.item_tv_good_number)
        TextView mTvNumber;
        @BindView(R.id.item_tv_good_prize)
        TextView itemTvGoodPrize;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
