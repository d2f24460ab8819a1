/*
 * Lists products from evaluation entries, each with its picture and title, and lets the user open
 * CommentOnActivity for one of them. Tapping the evaluate text builds a blank evaluation record
 * for that product and passes it with the order and product ids. It then finishes the hosting
 * activity.
 */
package com.garvolix.mall.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.order.model.CommentSuccessModel;
import com.garvolix.mall.order.model.EvaluationInfoModel;
import com.garvolix.mall.order.ui.activity.CommentOnActivity;
import com.garvolix.mall.order.ui.activity.CommentSuccessActivity;

import java.util.List;

public class CommentSuccessEvaluationAdapter extends BaseLoadMoreRecyclerAdapter<CommentSuccessModel.DataBean.EvaluationListBean, CommentSuccessEvaluationAdapter.ViewHolder> {

    /**
     * Held so the click handler can finish this screen after opening the comment page.
     */
    private CommentSuccessActivity mActivity;

    public CommentSuccessEvaluationAdapter(Context context, List<CommentSuccessModel.DataBean.EvaluationListBean> data, CommentSuccessActivity activity) {
        super(context, data);
        mActivity = activity;
    }

    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluation_product, parent, false);
        return new CommentSuccessEvaluationAdapter.ViewHolder(view);
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {
        Glide.with(mContext).load(mDataBean.get(position).getPic()).into(holder.itemIvProduct);
        holder.itemTvProductTitle.setText(mDataBean.get(position).getTitle());
        holder.itemTvProductEvaluation.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, CommentOnActivity.class);
            // The record is new, with rating 0, no images and empty content, and only the picture,
            // title and SKU name filled in, so the comment page starts with nothing entered.
            EvaluationInfoModel.DataBean evaluationInfo = new EvaluationInfoModel.DataBean();
            evaluationInfo.setPic(mDataBean.get(position).getPic());
            evaluationInfo.setRating(0);
            evaluationInfo.setTitle(mDataBean.get(position).getTitle());
            evaluationInfo.setSkuName(mDataBean.get(position).getSkuName());
            evaluationInfo.setImage(null);
            evaluationInfo.setContent("");
            intent.putExtra("evaluationInfo", evaluationInfo);
            // The order, item, product and SKU ids go as separate extras beside the record, each
            // read from the row's entry at click time.
            intent.putExtra("orderId", mDataBean.get(position).getOrderId());
            intent.putExtra("itemId", mDataBean.get(position).getItemId());
            intent.putExtra("productId", mDataBean.get(position).getProductId());
            intent.putExtra("productSkuId", mDataBean.get(position).getProductSkuId());
            mContext.startActivity(intent);
            // Finishing after startActivity removes this screen from the back stack, so leaving
            // the comment page does not return here.
            mActivity.finish();
        });
    }

    @Override
    protected int getItemType(int position) {
        // Every row uses one view type.
        return 0;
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
