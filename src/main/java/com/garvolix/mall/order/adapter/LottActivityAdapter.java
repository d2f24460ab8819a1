/*
 * Shows one image per LottActivityBean in an order detail list. Each image is loaded
 * center-cropped with 12dp rounded corners and a placeholder. Tapping an image passes that item's
 * click type and click value to ActivityJumpUtils.jump. The base adapter supplies the data list,
 * the context and the layout inflation from getLayoutId.
 */
package com.garvolix.mall.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.order.model.OrderDetailModel;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LottActivityAdapter extends BaseRvAdapter<LottActivityAdapter.ViewHolder, OrderDetailModel.LottActivityBean> {

public LottActivityAdapter(Context context, List<OrderDetailModel.LottActivityBean> dataList) {
        super(context, dataList);
        }

@Override
protected int getLayoutId() {
        return R.layout.item_order_detail_lottery;
        }

@Override
protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
        }

@Override
public void onBindViewHolder(ViewHolder holder, int position) {
    // The 12dp corner radius is converted to pixels; plh_main_ad is the placeholder shown while
    // the picture loads.
    GlideUtil.setImageWithCenterCropCorners(mContext, holder.mIvLottery, mDataList.get(position).getPic(), AutoSizeUtils.dp2px(mContext, 12), R.mipmap.plh_main_ad);
    // The listener reads mDataList again when it fires, using the position captured at bind time.
    holder.mIvLottery.setOnClickListener(view -> ActivityJumpUtils.jump(mContext, mDataList.get(position).getClickType(), mDataList.get(position).getClickValue(), false));
    }

/**
 * Holds the one image view of item_order_detail_lottery, bound by ButterKnife when the holder is
 * created.
 */
class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_detail_iv_lottery)
    ImageView mIvLottery;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        }
    }
}
