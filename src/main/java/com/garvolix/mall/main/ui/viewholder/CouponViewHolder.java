/*
 * Fills one coupon row of a RecyclerView. The two-argument bind sets the amount, condition, title,
 * expiry and a description line, and uses the type to choose the background, the title color and
 * which text the description shows. The four-argument bind reuses it with TYPE_AVAILABLE and adds
 * a claim button whose look and click behavior depend on getReceived. A click calls
 * presenter.receiveCoupon, writes the returned count back into the item, and asks the adapter to
 * redraw this position, so the next bind shows the new button state.
 */
package com.garvolix.mall.main.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.adapter.CouponListRvAdapter;
import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.goods.model.CouponReceiveSuccessModel;
import com.garvolix.mall.goods.presenter.CouponReceivePresenter;
import com.garvolix.mall.main.utils.NotificationSettingUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.UserInfoModel;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CouponViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout mLayoutLeft;
    public TextView mTvMoney;
    public TextView mTvCondition;
    public TextView mTvTitle;
    public TextView mTvTime;
    public TextView mTvDesc;
    public TextView mBtn;

    /**
     * Only TYPE_NO_AVAILABLE is tested in bind, so any other int, including TYPE_AVAILABLE, gets
     * the available styling.
     */
    public static final int TYPE_AVAILABLE = 1;
    public static final int TYPE_NO_AVAILABLE = 2;

    /**
     * Looks up the child views once per holder so that each later bind only sets values on them.
     */
    public CouponViewHolder(View itemView) {
        super(itemView);
        mLayoutLeft = itemView.findViewById(R.id.item_coupons_layout_left);
        mTvMoney = itemView.findViewById(R.id.item_coupon_tv_money);
        mTvCondition = itemView.findViewById(R.id.item_coupon_tv_condition);
        mTvTitle = itemView.findViewById(R.id.item_coupon_tv_title);
        mTvTime = itemView.findViewById(R.id.item_coupon_tv_time);
        mTvDesc = itemView.findViewById(R.id.item_coupon_tv_desc);
        mBtn = itemView.findViewById(R.id.item_coupon_btn);
    }

    public void bind(CouponListModel.DataBean itemBean, int type) {
        Context context = mLayoutLeft.getContext();
        // The currency sign is always the first character, which the two spans below rely on.
        String money = String.format("¥%s", StringUtils.doubleRemoveDecimal(itemBean.getValue()));
        SpannableString spannable = new SpannableString(money);
        // The first character gets 18dp and the rest 35dp, converted to pixels, so a string like
        // "¥50" shows a small sign followed by large digits.
        spannable.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(context, 18)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(context, 35)), 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMoney.setText(spannable);
        mTvCondition.setText(itemBean.getCondition());
        mTvTitle.setText(itemBean.getTitle());
        mTvTime.setText(itemBean.getExpiredDate());
        // A zero warning keeps the normal gray expiry text, and any nonzero value switches it to
        // the alert color.
        if (itemBean.getWarning() == 0) {
            mTvTime.setTextColor(Color.parseColor("#a1a5b7"));
        } else {
            mTvTime.setTextColor(Color.parseColor("#ff0000"));
        }

        // Unavailable coupons show the reason and available ones show the description. Both
        // branches set visibility explicitly because a recycled holder may still carry the other
        // state; an empty text hides the line instead of leaving a blank gap.
        if (type == TYPE_NO_AVAILABLE) {
            mLayoutLeft.setBackground(ResourceUtils.hcDrawable(R.mipmap.item_coupon_no_available_bg));
            mTvTitle.setTextColor(Color.parseColor("#333333"));
            mTvDesc.setText(itemBean.getReason());
            if (StringUtils.isEmpty(itemBean.getReason())) {
                mTvDesc.setVisibility(View.GONE);
            } else {
                mTvDesc.setVisibility(View.VISIBLE);
            }
        } else {
            mLayoutLeft.setBackground(ResourceUtils.hcDrawable(R.mipmap.item_coupon_bg));
            mTvTitle.setTextColor(Color.parseColor("#2d3165"));
            mTvDesc.setText(itemBean.getDescription());
            if (StringUtils.isEmpty(itemBean.getDescription())) {
                mTvDesc.setVisibility(View.GONE);
            } else {
                mTvDesc.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 领券中心的优惠券，额外显示领取按钮
     */
    public void bind(CouponListModel.DataBean itemBean, CouponReceivePresenter presenter, CouponListRvAdapter adapter, int position) {
        // The claim-center row always uses the available styling before the button is added.
        bind(itemBean, TYPE_AVAILABLE);
        mBtn.setVisibility(View.VISIBLE);
        // A positive value means claimable, zero means already claimed, and a negative value means
        // sold out.
        if (itemBean.getReceived() > 0) {
            //可领取
            mBtn.setBackgroundResource(R.drawable.shape_ea685a_radius_y30);
            mBtn.setText(ResourceUtils.hcString(R.string.receive_discount_receive));
        } else if (itemBean.getReceived() == 0) {
            //已领取
            mBtn.setBackgroundResource(R.drawable.shape_cccccc_radius_y30);
            mBtn.setText(ResourceUtils.hcString(R.string.receive_discount_received));
        } else {
            //已抢光
            mBtn.setBackgroundResource(R.drawable.shape_cccccc_radius_y30);
            mBtn.setText(ResourceUtils.hcString(R.string.receive_discount_robbed));
        }

        // The listener is replaced on every bind and captures this item and position. A click does
        // nothing unless the coupon is claimable and the user is logged in.
        mBtn.setOnClickListener(v -> {
            if (itemBean.getReceived() > 0 && UserInfoModel.isLogined(v.getContext())) {
                //领取优惠券
                presenter.receiveCoupon(itemBean.getId(), model -> {
                    // A non-negative availableNum gets the success toast and a negative one shows
                    // the server message. That number becomes the new received value, so after the
                    // redraw 0 shows "claimed" and -1 shows "sold out".
                    CouponReceiveSuccessModel successModel = (CouponReceiveSuccessModel) model;
                    if (successModel.getData().getAvailableNum() >= 0) {
                        ToastUtil.showToastByIOS(mBtn.getContext(), ResourceUtils.hcString(R.string.receive_discount_success));
                    } else {
                        ToastUtil.showToastByIOS(mBtn.getContext(), successModel.getMessage());
                    }
                    itemBean.setReceived(successModel.getData().getAvailableNum());
                    adapter.notifyItemChanged(position);
                    // The push-settings prompt runs after every response in this callback,
                    // whatever its outcome.
                    NotificationSettingUtil.openPushSetting(mBtn.getContext());
                });
            }
        });
    }

}
