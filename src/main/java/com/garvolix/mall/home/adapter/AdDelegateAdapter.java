/*
 * Home-page section that shows each menu entry as a full-width advertisement image, which opens
 * the entry's click target when tapped.
 */
package com.garvolix.mall.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.garvolix.mall.R;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.ui.adapter.BaseDelegateAdapter;
import com.garvolix.mall.main.ui.viewholder.BaseViewHolder;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AdDelegateAdapter extends BaseDelegateAdapter<HomeModel.DataBean.MenuBean.ListBean> {

    public AdDelegateAdapter(LayoutHelper layoutHelper, List<HomeModel.DataBean.MenuBean.ListBean> mDataList) {
        // Passes 0 as the layout resource because onCreateViewHolder builds the item view in code.
        super(layoutHelper, 0, mDataList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item is a bare ImageView, 150 dp tall and as wide as its parent, cropped to fill,
        // so the holder's itemView is the image itself.
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AutoSizeUtils.dp2px(parent.getContext(), 150f));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(params);
        return new BaseViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeModel.DataBean.MenuBean.ListBean item = mDataList.get(position);
        // The cast relies on onCreateViewHolder having made itemView an ImageView; the click
        // listener is replaced on every bind, so a reused holder jumps for the entry it now shows.
        GlideUtil.setImage(holder.itemView.getContext(), (ImageView) holder.itemView, item.getAdUrl(), R.mipmap.plh_main_ad);
        holder.itemView.setOnClickListener(view -> ActivityJumpUtils.jump(holder.itemView.getContext(), item.getClickType(), item.getClickValue(), false));
    }
}
