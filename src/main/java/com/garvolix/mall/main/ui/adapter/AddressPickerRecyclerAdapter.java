/*
 * Shows address-level names as TextViews built in code, drawing the row at mSelectPosition in the
 * selected color. Clicks only report the position and name to the listener and never change the
 * selection. The caller therefore sets the selection with setSelectPosition and refreshes rows
 * itself. The LinearLayoutManager passed in is used only to scroll the selected row to the top.
 */
package com.garvolix.mall.main.ui.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.my.model.AddressPickerModel;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 地址选择弹窗的一级列表（省/市/区/街道），选中项换色
 */
public class AddressPickerRecyclerAdapter extends RecyclerView.Adapter<AddressPickerRecyclerAdapter.ViewHolder> {
    private final List<AddressPickerModel.DataBean> mList;
    private final LinearLayoutManager mLayoutManager;
    /**
     * -1 means nothing is selected: every row uses the unselected color and
     * scrollToSelectedPosition does nothing.
     */
    private int mSelectPosition = -1;
    private int mSelectedColor = Color.parseColor("#3960e2");
    private int mUnselectedColor = Color.parseColor("#2d3165");
    private OnItemClickListener mListener;

    public AddressPickerRecyclerAdapter(List<AddressPickerModel.DataBean> list, LinearLayoutManager layoutManager) {
        mList = list;
        mLayoutManager = layoutManager;
    }

    public void setSelectPosition(int position) {
        // There is no notify call here, so rows that are already bound keep their old colors until
        // the caller refreshes them.
        mSelectPosition = position;
    }

    /**
     * 把选中项滚到顶部
     */
    public void scrollToSelectedPosition() {
        if (mSelectPosition >= 0) {
            // An offset of 0 aligns the selected row's top with the list's top edge, even when it
            // was already visible.
            mLayoutManager.scrollToPositionWithOffset(mSelectPosition, 0);
        }
    }

    public void setTextColor(int selectedColor, int unselectedColor) {
        mSelectedColor = selectedColor;
        mUnselectedColor = unselectedColor;
        // Rebinds every row so that both colors take effect at once.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Left padding is 30dp and the other sides are 15dp. The text size is converted to pixels
        // first and applied as COMPLEX_UNIT_PX, so the system does not scale it a second time.
        int padding = AutoSizeUtils.dp2px(parent.getContext(), 15);
        textView.setPadding(AutoSizeUtils.dp2px(parent.getContext(), 30), padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(parent.getContext(), 18));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String name = mList.get(position).getName();
        holder.mTvName.setText(name);
        // Color is chosen on every bind, so recycled views never keep a stale highlight.
        holder.mTvName.setTextColor(position == mSelectPosition ? mSelectedColor : mUnselectedColor);
        holder.mTvName.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read when the click happens rather than at bind time, so it
                // stays right after items move, but it can be NO_POSITION (-1) while a row is
                // being removed. The name, however, is the one captured at bind time.
                mListener.onItemClick(holder.getAdapterPosition(), name);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String name);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        ViewHolder(TextView itemView) {
            super(itemView);
            mTvName = itemView;
        }
    }
}
