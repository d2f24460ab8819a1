/*
 * Lists message categories, one row per item, each with an icon, a title, a content preview and an
 * unread dot. The base adapter inflates item_msg_manager through getLayoutId and builds holders
 * through newViewHolder. onBindViewHolder fills the row and sets a tap handler that routes type 5
 * to the customer-service screen and every other type to MsgTypeActivity.
 */
package com.garvolix.mall.main.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvolix.mall.R;
import com.garvolix.mall.main.model.MsgListModel;
import com.garvolix.mall.main.ui.activity.MsgTypeActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class MsgManagerAdapter extends BaseRvAdapter<MsgManagerAdapter.ViewHolder, MsgListModel.DataBean> {

    public MsgManagerAdapter(Context context, List<MsgListModel.DataBean> bannerRealData) {
        super(context, bannerRealData);
    }
    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The dot shows for any non-zero red value, including negatives, and hides only at exactly
        // zero.
        holder.itemMessageDot.setVisibility(mDataList.get(position).getRed() == 0 ? View.GONE : View.VISIBLE);
        holder.itemMsgTvTitle.setText(mDataList.get(position).getName());

        // Empty content falls back to a fixed placeholder string resource.
        holder.itemMsgTvContent.setText(StringUtils.isEmpty(mDataList.get(position).getContent()) ? ResourceUtils.hcString(R.string.message_content_empty) : mDataList.get(position).getContent());
        Glide.with(mContext).load(mDataList.get(position).getPic()).into(holder.itemMsgIvType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 5 opens the customer-service screen and posts this row's red value on the
                // "MSG_NOREAD_NUM" event channel.
                if (mDataList.get(position).getType() == 5) {
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_CUSTOMER_SERVICE);
                    LiveEventBus.get("MSG_NOREAD_NUM").post(mDataList.get(position).getRed());
                } else {
                    // Every other type opens MsgTypeActivity with the category's type, name and
                    // red value as extras.
                    Intent intent = new Intent(mContext, MsgTypeActivity.class);
                    intent.putExtra("type", mDataList.get(position).getType());
                    intent.putExtra("name", mDataList.get(position).getName());
                    intent.putExtra("red", mDataList.get(position).getRed());
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_msg_manager;
    }

    /**
     * Row views are filled by ButterKnife.bind in the constructor, and all four ids must be
     * present in item_msg_manager.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_msg_iv_type)
        ImageView itemMsgIvType;
        @BindView(R.id.item_message_dot)
        ImageView itemMessageDot;
        @BindView(R.id.item_msg_tv_title)
        TextView itemMsgTvTitle;
        @BindView(R.id.item_msg_tv_content)
        TextView itemMsgTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
