/*
 * Lets the user switch the promotion applied to one cart entry. The constructor marks the
 * currently applied promotion in the passed list, and onCreate shows the list through
 * ChangeDiscountAdapter. Confirm sends the adapter's chosen promotion id together with the cart id
 * to the API. On success the new cart model goes to the subclass's onChangeSuccess and the dialog
 * closes; on failure a toast is shown and the dialog stays open.
 */
package com.garvolix.mall.shopping.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.ui.dialog.BaseDialog;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.shopping.adapter.ChangeDiscountAdapter;
import com.garvolix.mall.shopping.model.ShopCartModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class ChangeDiscountDialog extends BaseDialog {

	@BindView(R.id.dialog_discount_iv_close)
	ImageView dialogDiscountIvClose;
	@BindView(R.id.dialog_discount_tv_title)
	TextView dialogDiscountTvTitle;
	@BindView(R.id.dialog_discount_rv)
	RecyclerView dialogDiscountRv;
	@BindView(R.id.dialog_discount_tv_confirm)
	TextView dialogDiscountTvConfirm;
	@BindView(R.id.include_state_layout)
	RelativeLayout includeStateLayout;
	@BindView(R.id.include_progress_loading)
	RelativeLayout mLoadingLayout;
	private List<ShopCartModel.DataBean.ListBean.AvailablePromotionsBean> discountList;
	ChangeDiscountAdapter adapter;
	private final int mShopCartId;

	/**
	 * The list is marked in place and kept by reference, so the caller's items gain the selector
	 * flag. Entries whose id differs from selectId are left as they are, not cleared. If no id
	 * matches, nothing is preselected.
	 */
	public ChangeDiscountDialog(Context context, int shopCartId,List<ShopCartModel.DataBean.ListBean.AvailablePromotionsBean> avablePromotions, int selectId) {
		super(context);
		mShopCartId = shopCartId;
		for (ShopCartModel.DataBean.ListBean.AvailablePromotionsBean model:avablePromotions) {
			if(model.getId() == selectId){
				model.setSelector(true);
			}
		}
		discountList = avablePromotions;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_change_discount);
		ButterKnife.bind(this);
		dialogDiscountRv.setLayoutManager(new LinearLayoutManager(mContext));
		adapter = new ChangeDiscountAdapter(mContext,discountList);
		dialogDiscountRv.setAdapter(adapter);
	}

	@OnClick({R.id.dialog_discount_iv_close, R.id.dialog_discount_tv_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.dialog_discount_iv_close:
			dismiss();
			break;
		case R.id.dialog_discount_tv_confirm:
			ShopCartModel.DataBean.ListBean.AvailablePromotionsBean model = adapter.getSelModel();
			// With nothing chosen, the confirm button shakes instead of sending a request.
			if (model == null) {
				Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shake);
				dialogDiscountTvConfirm.startAnimation(animation);
			}else{
				// The visible loading layout serves as the in-flight flag, so repeated taps during
				// a request are ignored.
				if(mLoadingLayout.getVisibility() == View.VISIBLE){
					return;
				}
				mLoadingLayout.setVisibility(View.VISIBLE);
				BaseRetrofit.getApiService().changerPromotion(mShopCartId,model.getId())
						   .subscribeOn(Schedulers.io())
						   .observeOn(AndroidSchedulers.mainThread())
						   .subscribe(new BaseSubscriber<ShopCartModel>(null) {
							   // Other exceptions show the generic network-failure toast, while
							   // HTTP errors below show the server's message.
							   @Override public void onException(Throwable e) {
								   super.onException(e);
								   ToastUtil.showNetworkFailure(mContext);
								   mLoadingLayout.setVisibility(View.GONE);
							   }

							   @Override public void onNext(ShopCartModel shopCartModel) {
								   super.onNext(shopCartModel);
								   // The subclass receives the updated cart model before the
								   // dialog is dismissed.
								   onChangeSuccess(shopCartModel);
								   dismiss();
								   mLoadingLayout.setVisibility(View.GONE);
							   }

							   @Override
							   public void onHttpException(int code, String msg) {
								   super.onHttpException(code, msg);
								   mLoadingLayout.setVisibility(View.GONE);
								   ToastUtil.showLoadFailure(mContext,msg);
							   }
						   });
			}
			break;
		}
	}

	/**
	 * Called on the main thread with the server's response after a successful promotion change.
	 */
	public abstract void onChangeSuccess(ShopCartModel shopCartModel);
}
