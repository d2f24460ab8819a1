/*
 * Backs a photo-upload grid. Each image in mList fills one cell, and while there are fewer than
 * six images (outside evaluation mode) a trailing add cell opens the host activity's album.
 * Tapping a photo opens ImageLookActivity with the whole list and that cell's index. The close
 * button removes the same index from mList and from the parallel mUploadList, then updates the
 * cells.
 */
package com.garvolix.mall.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.activity.ImageLookActivity;
import com.garvolix.mall.main.utils.GlideUtil;

import java.io.Serializable;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.MultipartBody;

public class CommentUploadAdapter extends RecyclerView.Adapter<CommentUploadAdapter.ViewHolder> {

    /**
     * Image sources, one per cell. Each entry goes to GlideUtil as the image, and the whole list
     * is passed to the viewer as a Serializable extra.
     */
    private List mList;

    /**
     * Upload parts kept at the same indices as mList; the close handler removes index i from both
     * lists.
     */
    private List<MultipartBody.Part> mUploadList;

    private Context mContext;

    private BaseActivity mActivity;

    /**
     * 1 means evaluation mode: getItemCount adds no add cell and the close buttons are hidden.
     */
    private int isEvaluation = 0;

    public CommentUploadAdapter(Context context,BaseActivity baseActivity, List list, List<MultipartBody.Part> list1, int evaluation) {
        mContext = context;
        mList = list;
        mActivity = baseActivity;
        mUploadList = list1;
        isEvaluation = evaluation;
    }


    @NonNull
    @Override
    public CommentUploadAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_upload_photo, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentUploadAdapter.ViewHolder holder, final int position) {
        // A position equal to the image count can only be the trailing add cell, which exists only
        // when getItemCount returned size + 1.
        if (position == mList.size()) {
            holder.itemUploadHavePic.setVisibility(View.GONE);
            holder.itemUploadNoPic.setVisibility(View.VISIBLE);
        }

        if (position < mList.size()) {
            if (mList.get(position) != null) {
                holder.itemUploadHavePic.setVisibility(View.VISIBLE);
                holder.itemUploadNoPic.setVisibility(View.GONE);
                if (isEvaluation == 1) {
                    //评价时图片不可删除
                    holder.itemIvClose.setVisibility(View.GONE);
                }
                // The corner radius of 12dp is converted to pixels for the current screen;
                // plh_product_img is the placeholder image.
                GlideUtil.setImageWithCenterCropCorners(mContext, holder.itemUploadIvPic, mList.get(position),
                        AutoSizeUtils.dp2px(mContext, 12),R.mipmap.plh_product_img);
            }
        }

        holder.itemUploadNoPic.setOnClickListener((view) -> {
            mActivity.openAlbum();
        });
        holder.itemIvClose.setOnClickListener(view -> {
            // Reads the holder's current position rather than the bound one, because earlier
            // removals shift the cells; -1 means the holder is no longer in the adapter.
            int i = holder.getAdapterPosition();
            if (i != -1){
                mList.remove(i);
                mUploadList.remove(i);
                notifyItemRemoved(i);
                // Six images down to five: the add cell comes back at the end.
                if (mList.size() == 5 && getItemCount() == 6) notifyItemInserted(mList.size());
                // Rebinds the cells from i onward so that their visibility and click handling
                // match their new positions.
                notifyItemRangeChanged(i, mList.size());
            }
        });
        holder.itemUploadHavePic.setOnClickListener((view) -> {
            Intent intent = new Intent(mContext, ImageLookActivity.class);
            intent.putExtra("images", (Serializable)mList);
            // pos is the position captured when this cell was bound.
            intent.putExtra("pos", position);
            mContext.startActivity(intent);
        });
    }

    /**
     * Only swaps the list reference; it neither notifies the adapter nor changes mUploadList.
     */
    public void setList(List list){
        mList = list;
    }

    /**
     * For example, with 3 images this returns 4 (three photos plus the add cell), or 3 in
     * evaluation mode; with 6 or more images it returns exactly the image count, so the add cell
     * disappears.
     */
    @Override
    public int getItemCount() {
        if (mList.size() < 6){
            if (isEvaluation == 1){
                return mList.size();
            }
            return mList.size() + 1;
        }else {
            return mList.size();
        }
    }

    /**
     * itemUploadHavePic and itemUploadNoPic are the photo state and the add state of one cell;
     * onBindViewHolder shows one and hides the other.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_iv_upload)
        ImageView itemIvUpload;
        @BindView(R.id.item_tv_upload)
        TextView itemTvUpload;
        @BindView(R.id.item_upload_no_pic)
        RelativeLayout itemUploadNoPic;
        @BindView(R.id.item_upload_iv_pic)
        ImageView itemUploadIvPic;
        @BindView(R.id.item_iv_close)
        ImageView itemIvClose;
        @BindView(R.id.item_upload_have_pic)
        RelativeLayout itemUploadHavePic;
        @BindView(R.id.item_upload_layout)
        RelativeLayout itemUploadLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
