/*
 * Drives the left category list: each DataBean's name is shown in a row styled by its isSelect
 * flag. A tap marks that row as the only selected one, redraws the list and reports the position
 * to an optional listener. Selection is stored in the beans themselves; mPosition only remembers
 * the last selected row that was bound.
 */
package com.garvolix.mall.sort.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.sort.model.ColumnListModel;

import java.util.List;

public class SortLeftAdapter extends BaseRvAdapter<SortLeftAdapter.ViewHolder, ColumnListModel.DataBean> {

    /**
     * Written during binding, so getSelectPostion returns 0 until a selected row has been bound.
     */
    private int mPosition = 0;

    public SortLeftAdapter(Context context, List<ColumnListModel.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvLeft.setText(mDataList.get(position).getName());
        if (mDataList.get(position).getIsSelect() == 0) {
            holder.tvLeft.setTextColor(Color.parseColor("#2d3165"));
            holder.tvLeft.setTypeface(Typeface.DEFAULT);
            holder.tvLeft.setBackground(null);
        } else {
            holder.tvLeft.setTextColor(Color.parseColor("#3960e2"));
            holder.tvLeft.setTypeface(Typeface.DEFAULT_BOLD);
            mPosition = position;
            // The highlight image depends on where the row sits: position 0 uses top_select, the
            // last row uses footer_select only when its position exceeds 12, and any other
            // selected row uses mid_select. With 20 rows, selecting row 19 gives footer_select;
            // with 10 rows, row 9 gets mid_select.
            if (position == 0) {
                holder.tvLeft.setBackground(ResourceUtils.hcMipmap(R.mipmap.top_select));
            } else if (position > 12 && position == mDataList.size() - 1) {
                holder.tvLeft.setBackground(ResourceUtils.hcMipmap(R.mipmap.footer_select));
            } else {
                holder.tvLeft.setBackground(ResourceUtils.hcMipmap(R.mipmap.mid_select));
            }
        }
        holder.itemView.setOnClickListener(v -> {
            // Every flag is reset before this one is set, so exactly one row stays selected.
            // notifyDataSetChanged then rebinds all rows to clear the old highlight, and the
            // listener receives the position captured at bind time.
            for (ColumnListModel.DataBean dataBean : mDataList) {
                dataBean.setIsSelect(0);
            }
            mDataList.get(position).setIsSelect(1);
            SortLeftAdapter.this.notifyDataSetChanged();
            if (listener != null) {
                listener.onClick(position);
            }
        });
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sort_left;
    }

    public int getSelectPostion() {
        return mPosition;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sort_tv_left)
        TextView tvLeft;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int postion);
    }
}
