/*
 * Shows the cart's sold-out items in a list with a title, a back button and a remove button, and
 * leaves both button actions to a subclass. Close dismisses the dialog directly. The left button
 * calls onClickBack, and the right button calls onClickRemove with the loading layout rather than
 * the clicked button.
 */
package com.garvolix.mall.shopping.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.shopping.adapter.SoldOutAdapter;
import com.garvolix.mall.shopping.model.ShopCartModel;

import java.util.List;

public abstract class SoldOutDialog extends BaseDialog {
	@BindView(R.id.dialog_tv_title)
	TextView mTvTitle;
	@BindView(R.id.dialog_iv_close)
	ImageView mIvClose;
	@BindView(R.id.dialog_btn_left)
	TextView mBtnLeft;
	@BindView(R.id.dialog_btn_right)
	TextView mBtnRight;
	@BindView(R.id.include_progress_loading)
	RelativeLayout mLayoutLoading;
	@BindView(R.id.soul_out_rv)
	RecyclerView mRv;
	private final List<ShopCartModel.DataBean.ListBean> mDataList;

	public SoldOutDialog(Context context, List<ShopCartModel.DataBean.ListBean> data) {
		super(context);
		// The list is kept by reference, so changes made to it before onCreate appear in the
		// adapter.
		mDataList = data;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_soud_out);
		ButterKnife.bind(this);
		mTvTitle.setText(ResourceUtils.hcString(R.string.sold_out_title));
		mBtnLeft.setText(ResourceUtils.hcString(R.string.sold_out_btn_back));
		mBtnRight.setText(ResourceUtils.hcString(R.string.sold_out_btn_remove));
		mRv.setLayoutManager(new LinearLayoutManager(mContext));
		mRv.setAdapter(new SoldOutAdapter(mContext,mDataList));
	}

	@OnClick({R.id.dialog_iv_close, R.id.dialog_btn_left, R.id.dialog_btn_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.dialog_iv_close:
			dismiss();
			break;
		// Neither action button dismisses the dialog here; that is left to the subclass.
		case R.id.dialog_btn_left:
			onClickBack();
			break;
		case R.id.dialog_btn_right:
			onClickRemove(mLayoutLoading);
			break;
		}
	}

	public abstract void onClickBack();

	/**
	 * v is the dialog's loading layout, not the clicked button.
	 */
	public abstract void onClickRemove(View v);
}
