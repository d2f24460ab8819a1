/*
 * Shows the VIP categories (SonBean entries) as selectable title rows. Binding a row sets its
 * title, click handler and selected state, then posts a one-time pre-draw check that picks a 20dp
 * or 24dp font from the line count. A click reports the position to the listener and redraws the
 * old and new selected rows. setCurrentSelector and setData redraw every row.
 */
package com.garvolix.mall.recharge.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.recharge.model.RechargeVipInfoModel;

import java.util.List;

public class RechargeVipTypeAdapter extends BaseRvAdapter<RechargeVipTypeAdapter.ViewHolder, RechargeVipInfoModel.DataBean.DataBeanX.SonBean> {

    /**
     * Holds the selected row index and starts at the first row; getCurrentSelector reads it back.
     */
    private int mTypeSelector = 0;

    /**
     * 构造直接传入数据
     * @param context
     * @param _list
     */
    public RechargeVipTypeAdapter(Context context, List<RechargeVipInfoModel.DataBean.DataBeanX.SonBean> _list) {
        super(context, _list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recharge_member_type;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvType.setText(mDataList.get(position).getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(position);
            }
            int lastSelector = mTypeSelector;
            mTypeSelector = position;
            // Only the old and new rows rebind, which updates the selected state of mTvType in
            // both.
            notifyItemChanged(lastSelector);
            notifyItemChanged(mTypeSelector);
        });
        if (mTypeSelector == position) {
            holder.mTvType.setSelected(true);
        } else {
            holder.mTvType.setSelected(false);
        }
        // Posting waits until the view has been laid out, so the pre-draw listener sees this
        // bind's text and its line count.
        holder.mTvType.post(new Runnable() {

            @Override
            public void run() {
                //绘制前根据行数调整字号
                holder.mTvType.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){

                    @Override
                    public boolean onPreDraw() {
                        // Text on exactly two lines shrinks to 20dp; one line, or three or more,
                        // gets 24dp.
                        if(holder.mTvType.getLineCount()==2){

                            holder.mTvType.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float) 20);
                        }else{
                            holder.mTvType.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float) 24);

                        }
                        // The listener removes itself so it runs once per bind. Returning false
                        // cancels this frame's draw, so the next frame draws with the new size.
                        holder.mTvType.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }});
            }
        });
    }

    public int getCurrentSelector() {
        return mTypeSelector;
    }

    public void setCurrentSelector(int currentSelector) {
        mTypeSelector = currentSelector;
        notifyDataSetChanged();
    }

    public void setData(List<RechargeVipInfoModel.DataBean.DataBeanX.SonBean> list) {
        // The list is kept by reference, and every row is rebound against it.
        mDataList = list;
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_member_type)
        TextView mTvType;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
