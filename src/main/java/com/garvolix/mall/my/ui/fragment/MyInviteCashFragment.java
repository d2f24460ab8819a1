/*
 * Shows the cash side of the invite screen inside MyInviteActivity. initView builds a
 * MyInvitePresenter from this fragment as the BaseView, the state and success layouts, and the
 * fragment tag. It asks the presenter for invite info and lends it the host activity's refresh
 * layout. updateData takes a MyInviteInfoModel, fills the list with a fresh adapter and passes the
 * model on to the activity. A withdraw-success event on LiveEventBus asks the presenter again with
 * true, and the two buttons open the share dialog or the withdraw screen.
 */
package com.garvolix.mall.my.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.garvolix.mall.my.model.MyInviteInfoModel;
import com.garvolix.mall.my.presenter.MyInvitePresenter;
import com.garvolix.mall.my.ui.activity.MyInviteActivity;
import com.garvolix.mall.my.ui.adapter.MyInviteCashRvAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

/** @Describe 现金 */
public class MyInviteCashFragment extends BaseFragment implements BaseView {
	
	@BindView(R.id.fragment_my_invite_cash_rv)
	RecyclerView fragmentMyInviteCashRv;
	@BindView(R.id.fragment_my_invite_cash_layout_success)
	RelativeLayout mLayoutSuccess;
	@BindView(R.id.include_state_layout)
	RelativeLayout mLayoutState;
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_invite_cash;
	}
	
	@Override
	protected void initView() {
		// The refresh-layout cast below assumes the host is MyInviteActivity and throws
		// ClassCastException under any other host; updateData checks with instanceof instead.
		MyInvitePresenter presenter = new MyInvitePresenter(this, mLayoutState, mLayoutSuccess, getTag());
		presenter.getMyInviteInfo(false);
		//赋值刷新
		presenter.setSmartRefreshLayout(((MyInviteActivity) getActivity()).getLayoutRefresh());
		fragmentMyInviteCashRv.setLayoutManager(new LinearLayoutManager(mContext));
		ResourceUtils.batchSetString(mContext, new int[]{R.id.fragment_my_invite_h_details_type, R.id.fragment_my_invite_h_details_income, R.id.fragment_my_invite_cash_btn_invite, R.id.fragment_my_invite_cash_btn_withdraw}, new int[]{R.string.invite_my_details_type, R.string.invite_my_details_income, R.string.invite_my_invite, R.string.invite_my_withdraw});
		// Observing with this as the lifecycle owner ties the subscription to the fragment's
		// lifecycle, and the lambda keeps the local presenter reachable for later reloads.
		LiveEventBus.get("WITHDRAW_APPLY_SUCCESS", String.class).observe(this, s -> presenter.getMyInviteInfo(true));
	}
	
	@OnClick({R.id.fragment_my_invite_cash_btn_withdraw, R.id.fragment_my_invite_cash_btn_invite})
	public void onViewClicked(View v) {
		switch (v.getId()) {
		
			case R.id.fragment_my_invite_cash_btn_invite:
				//邀请好友
				startActivity(new Intent(mContext, ShareGoodsDialog.class));
				break;
			case R.id.fragment_my_invite_cash_btn_withdraw:
				//立即提现
				ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_WITHDRAW);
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
		if (getActivity() != null && getActivity() instanceof MyInviteActivity) {
			((MyInviteActivity) getActivity()).setInfo(baseModel);
		}
		
	}
}
