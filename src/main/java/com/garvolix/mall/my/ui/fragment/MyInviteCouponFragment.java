/*
 * Shows the coupon side of the invite screen inside MyInviteActivity. initView follows the same
 * steps as the cash fragment: it builds a MyInvitePresenter from this fragment, the state and
 * success layouts, and the tag, requests invite info and uses the host's refresh layout.
 * updateData fills the list with MyInviteCashRvAdapter and writes a total line whose amount part
 * is coloured red. It then forwards the model to the activity. The total row opens the available
 * coupons and the invite button opens the share dialog.
 */
package com.garvolix.mall.my.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.ui.activity.ShareGoodsDialog;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.fragment.BaseFragment;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.model.MyInviteInfoModel;
import com.garvolix.mall.my.presenter.MyInvitePresenter;
import com.garvolix.mall.my.ui.activity.MyInviteActivity;
import com.garvolix.mall.my.ui.adapter.MyInviteCashRvAdapter;

/** @Describe 优惠券 */
public class MyInviteCouponFragment extends BaseFragment implements BaseView {
	
	
	@BindView(R.id.fragment_my_invite_coupon_tv_total)
	TextView mTvTotal;
	/**
	 * The list and success layout reuse the cash fragment's IDs, so fragment_my_invite_coupon must
	 * declare views under those same IDs for the binding to succeed.
	 */
	@BindView(R.id.fragment_my_invite_cash_rv)
	RecyclerView fragmentMyInviteCashRv;
	@BindView(R.id.fragment_my_invite_cash_layout_success)
	RelativeLayout mLayoutSuccess;
	@BindView(R.id.include_state_layout)
	RelativeLayout mLayoutState;
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_invite_coupon;
	}
	
	@Override
	protected void initView() {
		MyInvitePresenter presenter = new MyInvitePresenter(this, mLayoutState, mLayoutSuccess, getTag());
		presenter.getMyInviteInfo(false);
		// Casting getActivity() throws ClassCastException if the host is not MyInviteActivity;
		// updateData below checks instanceof before its own cast.
		presenter.setSmartRefreshLayout(((MyInviteActivity) getActivity()).getLayoutRefresh());
		fragmentMyInviteCashRv.setLayoutManager(new LinearLayoutManager(mContext));
		ResourceUtils.batchSetString(mContext, new int[]{R.id.fragment_my_invite_coupon_h_check, R.id.fragment_my_invite_h_name_tips, R.id.fragment_my_invite_h_reward_tips, R.id.fragment_my_invite_coupon_btn_invite}, new int[]{R.string.check_arrow, R.string.invite_my_name_tips, R.string.invite_my_reward_tips, R.string.invite_my_invite});
	}
	
	@OnClick({R.id.fragment_my_invite_coupon_btn_invite, R.id.fragment_my_invite_coupon_layout_total})
	public void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.fragment_my_invite_coupon_layout_total:
				//查看并使用
				ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_MY_COUPON_AVAILABLE);
				break;
			case R.id.fragment_my_invite_coupon_btn_invite:
				startActivity(new Intent(mContext, ShareGoodsDialog.class));
				break;
			default:
				break;
		}
	}
	
	@Override
	public void updateData(BaseModel model) {
		MyInviteInfoModel baseModel = (MyInviteInfoModel) model;
		MyInviteCashRvAdapter adapter = new MyInviteCashRvAdapter(mContext, baseModel.getData().getData());
		fragmentMyInviteCashRv.setAdapter(adapter);
		String tips = ResourceUtils.hcString(R.string.invite_my_total_coupon_tips);
		String total = String.format(ResourceUtils.hcString(R.string.invite_my_total_coupon), StringUtils.formatDouble(baseModel.getData().getAllCouponMoney()));
		SpannableString spannableString = new SpannableString(tips + total);
		// Colouring starts at tips.length(), so only the total part turns red. With a 6-character
		// tips and a 4-character total, the span covers indices 6 to 10. SPAN_EXCLUSIVE_EXCLUSIVE
		// keeps text inserted at either edge of the span uncoloured.
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), tips.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvTotal.setText(spannableString);
		if (getActivity() != null && getActivity() instanceof MyInviteActivity) {
			((MyInviteActivity) getActivity()).setInfo(baseModel);
		}
		
	}
}
