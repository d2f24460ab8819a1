/*
 * Lists an order's products for evaluation, each row showing the image, the title and a button
 * whose label depends on whether that product has already been evaluated. Tapping the button
 * requests evaluation info for the row's item, product and SKU through EvaluationInfoModel. On
 * success it starts CommentOnActivity with that info, the order id and the three ids as extras,
 * then dismisses the EvaluationDialog given to the constructor. The dialog and order id are held
 * for as long as the adapter lives, so the callback can reach them.
 */
package com.garvolix.mall.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.order.dialog.EvaluationDialog;
import com.garvolix.mall.order.model.EvaluationInfoModel;
import com.garvolix.mall.order.model.OrderEvaluationModel;
import com.garvolix.mall.order.ui.activity.CommentOnActivity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @Describe 评价产品Adapter
 */
public class OrderEvaluationAdapter extends BaseRvAdapter<OrderEvaluationAdapter.ViewHolder, OrderEvaluationModel.DataBean> {
    /**
     * Used only as the "orderId" extra for CommentOnActivity.
     */
    int mOrderId;

    /**
     * Dismissed once CommentOnActivity has been started from a successful info request.
     */
    EvaluationDialog evaluationDialog;

    public OrderEvaluationAdapter(Context context, List<OrderEvaluationModel.DataBean> datas, EvaluationDialog evaluationDialog, int orderId) {
        super(context, datas);
        this.evaluationDialog = evaluationDialog;
        mOrderId = orderId;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_evaluation_product;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideUtil.setImageWithCenterCropCorners(mContext, holder.itemIvProduct, mDataList.get(position).getPic(), AutoSizeUtils.dp2px(mContext, 12), R.mipmap.plh_product_img);
        holder.itemTvProductTitle.setText(mDataList.get(position).getTitle());
        // An isEvaluation of 0 shows the comment label; any other value shows the view-comment
        // label.
        if (mDataList.get(position).getIsEvaluation() == 0) {
            holder.itemTvProductEvaluation.setText(ResourceUtils.hcString(R.string.order_btn_comment));
        } else {
            holder.itemTvProductEvaluation.setText(ResourceUtils.hcString(R.string.order_btn_check_comment));
        }
        // The lambda captures the index, not the item, so mDataList is read at that index twice:
        // once when the button is tapped for the request ids, and again when the response arrives
        // for the extras.
        holder.itemTvProductEvaluation.setOnClickListener(
                view -> EvaluationInfoModel.getEvaluationInfo(mDataList.get(position).getItemId(), mDataList.get(position).getProductId(), mDataList.get(position).getProductSkuId(),
                        new BaseHttpCallBack() {
                            @Override
                            public void onGetDataSucceed(BaseModel bean) {
                                // The response data is put into the intent under "evaluationInfo",
                                // so DataBean has to be a type an Intent extra accepts.
                                EvaluationInfoModel.DataBean data = (EvaluationInfoModel.DataBean) bean.getData();
                                Intent intent = new Intent(mContext, CommentOnActivity.class);
                                intent.putExtra("evaluationInfo", data);
                                intent.putExtra("orderId", mOrderId);
                                intent.putExtra("itemId", mDataList.get(position).getItemId());
                                intent.putExtra("productId", mDataList.get(position).getProductId());
                                intent.putExtra("productSkuId", mDataList.get(position).getProductSkuId());
                                mContext.startActivity(intent);
                                // Dismissed only after startActivity, and only on success, since
                                // only onGetDataSucceed is overridden here.
                                evaluationDialog.dismiss();
                            }
                        }));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_product)
        ImageView itemIvProduct;
        @BindView(R.id.item_tv_product_title)
        TextView itemTvProductTitle;
        @BindView(R.id.item_tv_product_evaluation)
        TextView itemTvProductEvaluation;
        @BindView(R.id.item_product_layout)
        RelativeLayout itemProductLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
