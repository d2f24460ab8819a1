/*
 * Shows each image URL of a comment as a center-cropped thumbnail and, on tap, opens
 * ImageLookActivity with the full list and the tapped position.
 */
package com.garvolix.mall.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.activity.ImageLookActivity;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.GlideUtil;

import java.io.Serializable;
import java.util.List;

public class CommentItemImgAdapter extends BaseRvAdapter<CommentItemImgAdapter.ViewHolder, String> {
    public CommentItemImgAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    protected CommentItemImgAdapter.ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommentItemImgAdapter.ViewHolder holder, int position) {
        GlideUtil.setImageCenterCrop(mContext, holder.itemCommentIv, mDataList.get(position), R.mipmap.plh_comment);
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ImageLookActivity.class);
            // The cast requires the held list to be Serializable, such as an ArrayList; the viewer
            // gets every URL under "images" and the start index under "pos".
            intent.putExtra("images", (Serializable) mDataList);
            intent.putExtra("pos", position);
            mContext.startActivity(intent);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_comment_img;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_comment_iv)
        ImageView itemCommentIv;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills itemCommentIv from the item view by its id, through the
            // matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
