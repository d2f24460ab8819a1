/*
 * Shows lottery entries from mDataBean in one of two layouts, chosen by the mType passed to the
 * constructor. Type 2 uses the record layout and shows the prize, shipping status and delivery
 * address, with show, track and address buttons. Any other type uses the plain list layout, and
 * type 1 additionally greys the text, tags the title with the win text and sizes a shadow overlay.
 * All per-row work happens in bindItemView: it reads the item at the position, attaches listeners
 * that open other screens, and sets visibility from the item's address and ship status.
 */
package com.garvolix.mall.lottery.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.ui.activity.ShareGoodsDialog;
import com.garvolix.mall.lottery.model.LottRecordModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.ui.activity.AddressActivity;

import java.io.Serializable;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 中奖记录adapter
 */
public class LottRecordAdapter extends BaseLoadMoreRecyclerAdapter<LottRecordModel.DataBean.ListBean, LottRecordAdapter.ViewHolder> {

    /**
     * Display mode fixed at construction. 2 selects the record layout and record binding, 1
     * selects the greyed list style, and any other value gets the list layout with only the shared
     * binding.
     */
    private int mType;

    public LottRecordAdapter(Context context, List<LottRecordModel.DataBean.ListBean> dataBeans, BasePresenter presenter, int mType) {
        super(context, dataBeans, presenter);
        this.mType = mType;
    }

    /**
     * viewType is not read; the layout depends on mType alone, so all holders of one adapter share
     * a single layout.
     */
    @Override
    protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view;
        if (mType == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_record_list, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_list, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(ViewHolder holder, int position) {
        // May be null; the type-2 branch treats a null bean and an empty address string the same
        // way.
        LottRecordModel.DataBean.ListBean.AddressBean addressBean = mDataBean.get(position).getAddress();
        holder.lotteryTvTitle.setText(mDataBean.get(position).getTitle());
        // The item's created_at value is formatted into the lottery_record_join_time string
        // resource.
        holder.lotteryTvTime.setText(ResourceUtils.hcString(R.string.lottery_record_join_time, mDataBean.get(position).getCreated_at()));
        // Listeners are set again on every bind, replacing whatever a reused holder had. Each one
        // reads the item at the position it was bound with when it is clicked.
        holder.lotteryClickLayout.setOnClickListener(v -> ActivityJumpUtils.jump(mContext, mDataBean.get(position).getClickType(), mDataBean.get(position).getClickValue(), false));
        holder.lotteryBtnShow.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ShareGoodsDialog.class);
            // The item is passed as a Serializable extra, so ListBean must implement Serializable
            // or this cast throws ClassCastException when the button is tapped.
            intent.putExtra("ACTION_LOTTERY_INFO", (Serializable) mDataBean.get(position));
            mContext.startActivity(intent);
        });
        // Opens logistics for this entry, passing its id under the LOGISTICS_LOTTERYID key.
        holder.lotteryBtnCheck.setOnClickListener(v -> ActivityJumpUtils.jumpLogistics(mContext, "LOGISTICS_LOTTERYID", mDataBean.get(position).getId()));
        holder.lotteryBtnAddress.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AddressActivity.class);
            // The address screen receives the CHANGE_ADDRESS action and this record's id.
            intent.putExtra("ADDRESS_ACTION", "CHANGE_ADDRESS");
            intent.putExtra("LOTTERY_RECORD_ID", mDataBean.get(position).getId());
            mContext.startActivity(intent);
        });
        holder.lotteryLayoutAddressTip.setOnClickListener(v -> {
            // Flips the holder's flag, then shows or hides the address block. A false flag means
            // expanded with the up arrow. Because the flag starts as true, the first tap expands
            // the block.
            holder.isHide = !holder.isHide;
            if (!holder.isHide) {
                holder.lotteryAddressLayout.setVisibility(View.VISIBLE);
                holder.lotteryIvAddressTip.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.arrow_up));
            } else {
                holder.lotteryAddressLayout.setVisibility(View.GONE);
                holder.lotteryIvAddressTip.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.arrow_down));
            }
        });
        if (mType == 2) {
            holder.lotteryTvStatus.setText(mDataBean.get(position).getShipText());
            GlideUtil.setImageWithCenterCropCorners(mContext, holder.lotteryIvProduct, mDataBean.get(position).getPrize().getPic(), AutoSizeUtils.dp2px(mContext, 12), R.mipmap.plh_product_img);
            holder.lotteryTvProduct.setText(mDataBean.get(position).getPrize().getTitle());
            // With no address, only the add-address button is shown and there is no expand toggle.
            // Otherwise the address is filled in and the show button and the toggle appear.
            if (addressBean == null || StringUtils.isEmpty(addressBean.getAddress())) {
                holder.lotteryBtnAddress.setVisibility(View.VISIBLE);
                holder.lotteryLayoutAddressTip.setVisibility(View.GONE);
            } else {
                holder.lotteryTvAddressName.setText(addressBean.getContactName());
                // The contact phone goes through StringUtils.shieldPhoneNum before it is
                // displayed.
                holder.lotteryTvAddressPhone.setText(StringUtils.shieldPhoneNum(addressBean.getContactPhone()));
                // The parts are joined with no separator; for example, parts A, B, C, D and E
                // produce ABCDE.
                holder.lotteryTvAddressDetail.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getDistrict() + addressBean.getTown() + addressBean.getAddress());
                holder.lotteryBtnShow.setVisibility(View.VISIBLE);
                holder.lotteryLayoutAddressTip.setVisibility(View.VISIBLE);
                // Ship status 1 hides the tracking button; any other value shows it.
                if (mDataBean.get(position).getShipStatus() == 1) {
                    holder.lotteryBtnCheck.setVisibility(View.GONE);
                } else {
                    holder.lotteryBtnCheck.setVisibility(View.VISIBLE);
                }
            }
        } else if (mType == 1) {
            // Eight-digit colour string, which Color.parseColor reads as alpha followed by RGB.
            holder.lotteryTvTime.setTextColor(Color.parseColor("#cccccccc"));
            holder.lotteryTvTitle.setTextColor(Color.parseColor("#cccccccc"));
            // isWin == 1 gives the tag the shape_ea685a background; any other value gives it the
            // shape_cccccc one.
            StringUtils.addTagToTextView(mContext, holder.lotteryTvTitle, mDataBean.get(position).getTitle(), mDataBean.get(position).getWinText(), ResourceUtils.hcDrawable(mDataBean.get(position).getIsWin() == 1 ? R.drawable.shape_ea685a_radius_y18 : R.drawable.shape_cccccc_radius_y18));
            // The main layout has no height until it has been laid out, so the shadow's height is
            // copied inside a runnable posted to the item view.
            holder.itemView.post(() -> {
                holder.lotteryLayoutShadow.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.lotteryLayoutShadow.getLayoutParams();
                params.height = holder.lotteryLayoutMain.getHeight();
            });
        }
    }

    /**
     * Returns the position itself as the item type.
     */
    @Override
    protected int getItemType(int position) {
        return position;
    }

    /**
     * Holds one row's views, bound by ButterKnife from whichever layout createItemView inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lottery_tv_title)
        TextView lotteryTvTitle;
        @BindView(R.id.lottery_tv_time)
        TextView lotteryTvTime;
        @BindView(R.id.lottery_tv_status)
        TextView lotteryTvStatus;
        @BindView(R.id.lottery_iv_product)
        ImageView lotteryIvProduct;
        @BindView(R.id.lottery_tv_product)
        TextView lotteryTvProduct;
        @BindView(R.id.lottery_tv_address_tip)
        TextView lotteryTvAddressTip;
        @BindView(R.id.lottery_iv_address_tip)
        ImageView lotteryIvAddressTip;
        @BindView(R.id.lottery_layout_address_tip)
        LinearLayout lotteryLayoutAddressTip;
        @BindView(R.id.lottery_tv_address_name)
        TextView lotteryTvAddressName;
        @BindView(R.id.lottery_tv_address_phone)
        TextView lotteryTvAddressPhone;
        @BindView(R.id.lottery_tv_address_detail)
        TextView lotteryTvAddressDetail;
        @BindView(R.id.lottery_address_layout)
        RelativeLayout lotteryAddressLayout;
        @BindView(R.id.lottery_btn_check)
        TextView lotteryBtnCheck;
        @BindView(R.id.lottery_btn_show)
        TextView lotteryBtnShow;
        @BindView(R.id.lottery_btn_address)
        TextView lotteryBtnAddress;
        @BindView(R.id.lottery_btn_layout)
        LinearLayout lotteryBtnLayout;
        @BindView(R.id.lottery_layout_shadow)
        RelativeLayout lotteryLayoutShadow;
        @BindView(R.id.lottery_layout_main)
        RelativeLayout lotteryLayoutMain;
        @BindView(R.id.lottery_click_layout)
        RelativeLayout lotteryClickLayout;
        /**
         * Per-holder state for the address toggle; true means collapsed.
         */
        private boolean isHide;

        public ViewHolder(View itemView) {
            super(itemView);
            // Set before binding so that the first tap on the address tip expands the block.
            isHide = true;
            ButterKnife.bind(this, itemView);
        }

    }
}
