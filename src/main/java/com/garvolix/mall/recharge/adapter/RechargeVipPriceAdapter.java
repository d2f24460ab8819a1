/*
 * Shows the price options of a VIP recharge list as selectable rows, one row per ListBean entry.
 * onBindViewHolder writes the time, a rounded price whose whole-number part is enlarged, a
 * struck-through original price and an optional tag image. It also hides rows according to the
 * current show type. The selected row index is shared state: a row click reports the position to
 * the listener, moves the index and redraws the old and new rows. setCurrentSelector, setData and
 * setShowType redraw every row instead.
 */
package com.garvolix.mall.recharge.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.recharge.model.RechargeVipInfoModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RechargeVipPriceAdapter extends BaseRvAdapter<RechargeVipPriceAdapter.ViewHolder, RechargeVipInfoModel.DataBean.DataBeanX.SonBean.ListBean> {

    /**
     * Starts at 0, so the first row shows as selected until a click or setCurrentSelector moves
     * it.
     */
    public int mPriceSelector = 0;
    /**
     * Type 1 hides rows whose vipCoding is 1, and type 2 hides rows whose vipCard is 1; any other
     * value hides none.
     */
    private int mShowType = 1;

    List<RechargeVipInfoModel.DataBean.DataBeanX.SonBean.ListBean> mTempList=new ArrayList<>();
    /**
     * 构造直接传入数据
     *
     * @param context
     * @param _list
     */
    public RechargeVipPriceAdapter(Context context, List<RechargeVipInfoModel.DataBean.DataBeanX.SonBean.ListBean> _list) {
        super(context, _list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recharge_member_price;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
         holder.mTvTime.setText(mDataList.get(position).getLengthTime());

         // A price that is null or not numeric makes Double.valueOf throw, so the bind fails for
         // that row.
         double originalPrice = Double.valueOf(mDataList.get(position).getPrice()).doubleValue();
        // Allows at most two decimals, uses no grouping and drops trailing zeros: 12.50 formats to
        // "12.5" and 30.00 formats to "30".
        DecimalFormat decimalFormat = new DecimalFormat("###0.##");
        String priceString = decimalFormat.format(originalPrice);
        // The integer digits are taken from the rounded text so both always match: 1999.99 gives
        // "1999", 1999.999 gives "2000".
        char decimalSeparator = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
        int separatorIndex = priceString.indexOf(decimalSeparator);
        String priceSubString = separatorIndex < 0 ? priceString : priceString.substring(0, separatorIndex);
        SpannableString ss = new SpannableString(String.format(ResourceUtils.hcString(R.string.recharge_item_price_2),priceString));
        // The 46dp size runs from the first place the integer digits appear in the formatted text.
        // For "30.5", only "30" grows, and ".5" keeps the 20dp size set in the ViewHolder.
        ss.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext,46)), ss.toString().indexOf(priceSubString),
                ss.toString().indexOf(priceSubString) + priceSubString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvPrice.setText(ss);

        // setFlags makes the paint flags exactly the strike-through flag rather than adding it to
        // the existing ones.
        holder.mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mTvOriginalPrice.setText(ResourceUtils.hcString(R.string.recharge_item_price_2, StringUtils.formatNumPresent(mDataList.get(position).getOriginalPrice())));

        if (!StringUtils.isEmpty(mDataList.get(position).getTag())) {
            holder.mIvTip.setVisibility(View.VISIBLE);
            GlideUtil.setImage(mContext, holder.mIvTip, mDataList.get(position).getTag());
        } else {
            // INVISIBLE keeps the tag's space, so rows without a tag keep the same layout as rows
            // with one.
            holder.mIvTip.setVisibility(View.INVISIBLE);
        }

        // A hidden row still holds its adapter position, so positions and mPriceSelector also
        // count hidden rows.
        if (mDataList.get(position).getVipCoding()==1&&mShowType==1){
            holder.itemView.setVisibility(View.GONE);
        }else if (mDataList.get(position).getVipCard()==1&&mShowType==2){
            holder.itemView.setVisibility(View.GONE);
        }else {
            holder.itemView.setVisibility(View.VISIBLE);

        }
        // The handler uses the position captured at bind time. Data changes go through
        // notifyDataSetChanged, which rebinds every row and renews these handlers.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(position);
            }
            int lastSelector = mPriceSelector;
            mPriceSelector = position;
            // Notifying both positions rebinds just those two rows, so the old row loses its
            // selected state and the new row gains it.
            notifyItemChanged(lastSelector);
            notifyItemChanged(mPriceSelector);
        });
        // The state is set in both directions because holders are recycled, and a reused row must
        // drop an earlier highlight.
        if (mPriceSelector == position) {
            holder.mPriceLayout.setSelected(true);
        } else {
            holder.mPriceLayout.setSelected(false);
        }
    }

    public int getCurrentSelector() {
        return mPriceSelector;
    }

    public void setCurrentSelector(int currentSelector) {
        mPriceSelector = currentSelector;
        notifyDataSetChanged();
    }

    public void setData(List<RechargeVipInfoModel.DataBean.DataBeanX.SonBean.ListBean> list) {
        // The list is kept by reference, so the caller's later edits appear when rows are next
        // bound.
        mDataList = list;
        notifyDataSetChanged();
    }

    public void setShowType(int type){
        mShowType=type;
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
        @BindView(R.id.item_tv_recharge_time)
        TextView mTvTime;
        @BindView(R.id.item_tv_recharge_price)
        TextView mTvPrice;
        @BindView(R.id.item_tv_recharge_original_price)
        TextView mTvOriginalPrice;
        @BindView(R.id.item_recharge_price_layout)
        LinearLayout mPriceLayout;
        @BindView(R.id.item_iv_recharge_tip)
        ImageView mIvTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Sets the size in pixels (unit 0 is TypedValue.COMPLEX_UNIT_PX) converted from 20dp;
            // this is the base size that the 46dp span enlarges.
            mTvPrice.setTextSize(0, AutoSizeUtils.dp2px(mContext, 20));
        }

    }
}
