/*
 * Lists a product's discount groups, each with a short type name above a LabelsView of its
 * entries. Type 3 groups show each entry as a padded label with a background drawable and word
 * spacing. Other types show plain larger text with no background, and entries followed by commas.
 * setLabels takes a callback that builds the text for each entry.
 */
package com.garvolix.mall.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.ui.view.LabelsView;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsCouponsRvAdapter extends BaseRvAdapter<GoodsCouponsRvAdapter.ViewHolder, GoodsInfoModel.DataBean.DiscountBean> {
    public GoodsCouponsRvAdapter(Context context, List<GoodsInfoModel.DataBean.DiscountBean> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_goods_coupons;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsInfoModel.DataBean.DiscountBean dataBean = mDataList.get(position);

        holder.mTvTitle.setText(dataBean.getTypeShortName());

        // Both branches set every label property, because a recycled holder may switch between
        // type 3 and other types.
        if (dataBean.getType() == 3) {
            holder.mLabelsView.setLabelTextColor(Color.parseColor("#3960e2"));
            holder.mLabelsView.setLabelTextPadding(AutoSizeUtils.dp2px(mContext, 10), AutoSizeUtils.dp2px(mContext, 6), AutoSizeUtils.dp2px(mContext, 10), AutoSizeUtils.dp2px(mContext, 6));
            holder.mLabelsView.setLabelTextSize(AutoSizeUtils.dp2px(mContext, 15));
            // Type 3 labels get 10dp horizontal and 6dp vertical padding, 15dp text and 10dp gaps
            // between words and lines. Other types get no padding, 18dp text, no word gap and the
            // same line gap.
            holder.mLabelsView.setLabelBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_goods_coupons_item_labels));
            holder.mLabelsView.setLineMargin(AutoSizeUtils.dp2px(mContext, 10));
            holder.mLabelsView.setWordMargin(AutoSizeUtils.dp2px(mContext, 10));
        } else {
            holder.mLabelsView.setLabelTextColor(Color.parseColor("#a1a5b7"));
            holder.mLabelsView.setLabelTextPadding(0, 0, 0, 0);
            holder.mLabelsView.setLabelTextSize(AutoSizeUtils.dp2px(mContext, 18));
            holder.mLabelsView.setLabelBackgroundDrawable(null);
            holder.mLabelsView.setLineMargin(AutoSizeUtils.dp2px(mContext, 10));
            holder.mLabelsView.setWordMargin(0);
        }

        // For type 3 the title is returned bare. For other types a title A becomes "A,  " unless
        // position1 equals the list size.
        holder.mLabelsView.setLabels(dataBean.getList(), (label_TextView, position1, data) -> {
            if (position1 == dataBean.getList().size() || dataBean.getType() == 3)
                return data.getTitle();
            else
                return String.format("%s,  ", data.getTitle());
        });
    }

    class ViewHolder extends BaseViewHolder {
        TextView mTvTitle;
        LabelsView mLabelsView;

        public ViewHolder(View view) {
            super(view);
            // BaseViewHolder's getView looks up the child, and the casts assume the layout
            // declares these ids with these view types.
            mTvTitle = (TextView) getView(R.id.item_coupons_tv_title);
            mLabelsView = (LabelsView) getView(R.id.item_coupons_labels);
        }
    }
}
