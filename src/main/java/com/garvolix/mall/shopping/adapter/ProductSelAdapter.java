/*
 * Shows one row per product type: a tip text above a LabelsView of that type's options. Binding
 * turns the type's base list into LabelModel name and id pairs and hands them to the labels view,
 * which takes each label's text from the model's name. A label click only shows a toast with the
 * position and the data.
 */
package com.garvolix.mall.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.model.LabelModel;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.ui.view.LabelsView;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.shopping.model.ProductTypeModel;

import java.util.ArrayList;
import java.util.List;

public class ProductSelAdapter extends BaseRvAdapter<ProductSelAdapter.ViewHolder, ProductTypeModel.DataBean.ProductType> {
    /**
     * One scratch list shared by every bind of this adapter, not one list per row.
     */
    List<LabelModel> list = new ArrayList<>();

    public ProductSelAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected ProductSelAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_product_select;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvProductTypeTip.setText(mDataList.get(position).getTypeNameTip());

        // Cleared first so a row gets only its own type's options; binding a type with 3 options
        // right after one with 2 gives 3 labels, not 5.
        list.clear();
        for (int i = 0; i < mDataList.get(position).getTypeBaseList().size(); i++) {
            list.add(new LabelModel(mDataList.get(position).getTypeBaseList().get(i).getTypeName(), mDataList.get(position).getTypeBaseList().get(i).getTypeId()));
        }

        holder.productLabels.setLabels(list, new LabelsView.LabelTextProvider<LabelModel>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, LabelModel data) {
                return data.getName();
            }
        });
        holder.productLabels.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        holder.productLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                ToastUtil.showToastByIOS(mContext,position+" : "+data);
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_type_tip)
        TextView tvProductTypeTip;
        @BindView(R.id.product_labels)
        LabelsView productLabels;

        public ViewHolder(View view) {
            super(view);

            // Fills the two @BindView fields through ProductSelAdapter$ViewHolder_ViewBinding,
            // which throws if a view with the given id is missing.
            ButterKnife.bind(this, view);
        }
    }
}
