/*
 * Shows one sub-category per item from item_sort_content: its name, its picture loaded with
 * plh_sort_img as the fallback, and a tap that opens its click target via ActivityJumpUtils.
 */
package com.garvolix.mall.sort.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseDelegateAdapter;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.sort.model.ColumnListModel;

import java.util.List;

public class SortRightContentDelegateAdapter extends BaseDelegateAdapter<ColumnListModel.DataBean.SonBeanX.SonBean> {


    public SortRightContentDelegateAdapter(LayoutHelper layoutHelper, List<ColumnListModel.DataBean.SonBeanX.SonBean> dataList) {
        super(layoutHelper, R.layout.item_sort_content, dataList);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ColumnListModel.DataBean.SonBeanX.SonBean bean = mDataList.get(position);
        // The listener is set on every bind with this position's bean, so a recycled item always
        // jumps to the sub-category it currently displays. Child views are looked up by id on each
        // bind.
        holder.itemView.setOnClickListener(v -> {
            ActivityJumpUtils.jump(holder.itemView.getContext(), bean.getClickType(), bean.getClickValue(), false);
        });
        ((TextView) holder.itemView.findViewById(R.id.item_tv_sort_content)).setText(bean.getName());
        GlideUtil.setImage(holder.itemView.getContext(),
                (ImageView) holder.itemView.findViewById(R.id.item_iv_sort_content),
                bean.getPic(), R.mipmap.plh_sort_img);
    }
}
