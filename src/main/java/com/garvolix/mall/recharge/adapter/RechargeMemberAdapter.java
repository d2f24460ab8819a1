/*
 * Lists video membership offers. Each row loads the item's picture, shows its title and, when the
 * item has a tag, a tag image. A tap opens the buy-VIP jump for the item's key type. Every bind
 * reads the entry at its position from the data list given to the base adapter.
 */
package com.garvolix.mall.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.recharge.model.RechargePhoneModel;

import java.util.List;

public class RechargeMemberAdapter extends BaseRvAdapter<RechargeMemberAdapter.ViewHolder, RechargePhoneModel.DataBean.VideoVipListBean> {
    public RechargeMemberAdapter(Context context, List<RechargePhoneModel.DataBean.VideoVipListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recharge_member;
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideUtil.setImageCenterCrop(mContext, holder.mIvMember, mDataList.get(position).getPic(), R.mipmap.plh_product_img);
        holder.mTvMember.setText(mDataList.get(position).getTitle());
        // An empty tag makes the tip INVISIBLE rather than GONE, so it keeps its space and rows
        // with and without tags keep the same layout.
        if (!StringUtils.isEmpty(mDataList.get(position).getTag())) {
            holder.mIvTip.setVisibility(View.VISIBLE);
            GlideUtil.setImage(mContext, holder.mIvTip, mDataList.get(position).getTag());
        } else {
            holder.mIvTip.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(v -> {
            // The item's key type is passed with the "FIRST_ID" name and the buy-VIP jump type;
            // ActivityJumpUtils decides the screen that opens.
            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_BUY_VIP, "FIRST_ID", mDataList.get(position).getKeyType());
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_recharge)
        ImageView mIvMember;
        @BindView(R.id.item_tv_recharge)
        TextView mTvMember;
        @BindView(R.id.item_iv_recharge_tip)
        ImageView mIvTip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills the three view fields before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
