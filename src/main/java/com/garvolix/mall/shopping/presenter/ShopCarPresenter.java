/*
 * Drives the shopping cart screen. It loads the cart list through the paging and empty-state
 * support inherited from BasePresenter, and sends single cart edits to the API: select, quantity,
 * delete, favorite, select all and collect all. Each edit method runs only while isLoading() is
 * false and shows the loading view. It subscribes on an IO thread, delivers on the main thread,
 * and hides the loading view again on success, HTTP error or other exception. The list load goes
 * through ShopCartModel and comes back through onGetDataSucceed, which pushes data to the view
 * only when updateState accepts the list.
 */
package com.garvolix.mall.shopping.presenter;

import android.view.View;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.shopping.model.ShopCartModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShopCarPresenter extends BasePresenter {

	/**
	 * Sets up the empty-cart state with tips, title, icon and a button. The listener captures
	 * contextView, so the jump to the home menu always uses the context of the view passed here.
	 */
	public ShopCarPresenter(BaseView view, View contextView, View loadingView) {
		super(view, contextView, loadingView);
		setEmptyTips(ResourceUtils.hcString(R.string.load_empty_shop_cart_tips));
		setEmptyTitle(ResourceUtils.hcString(R.string.load_empty_shop_cart_title));
		setEmptyIcon(R.mipmap.empty_shop_car_img);
		setEmptyBtn(ResourceUtils.hcString(R.string.load_empty_shop_cart_btn), new View.OnClickListener() {
			@Override public void onClick(View v) {
				ActivityJumpUtils.jump(contextView.getContext(), ActivityJumpUtils.JUMP_TYPE_HOME_MENU_HOME);
			}
		});
	}

	/**
	 * The whole request is skipped while another load is in progress, so a refresh issued during a
	 * pending request is dropped rather than queued.
	 */
	public void getShopCarInfo(int pageIndex, boolean clear){
		if(!isLoading()){
			showLoading(clear,pageIndex);
			// pageSize stays 0 for the first page (pageIndex 0) or when no adapter exists.
			// Otherwise it is the adapter's item count minus one; for example, 21 items give 20.
			int pageSize = 0;
			if(mLoadMoreRvAdapter != null && pageIndex > 0){
				pageSize = mLoadMoreRvAdapter.getItemCount()-1;
			}
			// The presenter itself is passed as the receiver of the result.
			ShopCartModel.getShopCarInfo(pageSize,this);
		}
	}
	/**
	 * Sends cartId and the selected value unchanged; no range check is done here. Failures show a
	 * plain load-failure toast for HTTP errors or a network-failure toast for other exceptions,
	 * both from succeedView's context.
	 */
	public void setShopCarGoodsSelect(int cartId, int selected, final BaseHttpCallBack callBack){
		if(!isLoading()){
			showLoading();
			BaseRetrofit.getApiService().setShopCarGoodsSelect(cartId,selected)
					   .subscribeOn(Schedulers.io())
					   .observeOn(AndroidSchedulers.mainThread())
					   .subscribe(new BaseSubscriber<ShopCartModel>(callBack) {
						   @Override
						   public void onNext(ShopCartModel shopCartModel) {
							   super.onNext(shopCartModel);
							   // hideLoading is called on the success path and on both failure
							   // paths, so the loading view does not stay up after any outcome.
							   hideLoading();
						   }

						   @Override
						   public void onHttpException(int code, String msg) {
							   super.onHttpException(code, msg);
							   ToastUtil.showLoadFailure(succeedView.getContext());
							   hideLoading();
						   }

						   @Override
						   public void onException(Throwable e) {
							   super.onException(e);
							   ToastUtil.showNetworkFailure(succeedView.getContext());
							   hideLoading();
						   }
					   });
		}
	}

	/**
	 * productId and productNo are passed straight to setShopCarGoodsNumber without validation.
	 * Result and failure handling match setShopCarGoodsSelect.
	 */
	public void setShopCarGoodsNum(int productId, int productNo, final BaseHttpCallBack callBack){
		if(!isLoading()){
			showLoading();
			BaseRetrofit.getApiService().setShopCarGoodsNumber(productId,productNo)
					   .subscribeOn(Schedulers.io())
					   .observeOn(AndroidSchedulers.mainThread())
					   .subscribe(new BaseSubscriber<ShopCartModel>(callBack) {
						   @Override
						   public void onNext(ShopCartModel shopCartModel) {
							   super.onNext(shopCartModel);
							   hideLoading();
						   }

						   @Override
						   public void onHttpException(int code, String msg) {
							   super.onHttpException(code, msg);
							   ToastUtil.showLoadFailure(succeedView.getContext());
							   hideLoading();
						   }

						   @Override
						   public void onException(Throwable e) {
							   super.onException(e);
							   ToastUtil.showNetworkFailure(succeedView.getContext());
							   hideLoading();
						   }
					   });
		}
	}
	/**
	 * Deletes one cart entry by cartId. It follows the same loading guard and toast handling as
	 * the other single-entry edits.
	 */
	public void deleteShopCarGoods(int cartId, final BaseHttpCallBack callBack){
		if(!isLoading()){
			showLoading();
			BaseRetrofit.getApiService().deleteShopCar(cartId)
					   .subscribeOn(Schedulers.io())
					   .observeOn(AndroidSchedulers.mainThread())
					   .subscribe(new BaseSubscriber<ShopCartModel>(callBack) {
						   @Override
						   public void onNext(ShopCartModel shopCartModel) {
							   super.onNext(shopCartModel);
							   hideLoading();
						   }

						   @Override
						   public void onHttpException(int code, String msg) {
							   super.onHttpException(code, msg);
							   ToastUtil.showLoadFailure(succeedView.getContext());
							   hideLoading();
						   }

						   @Override
						   public void onException(Throwable e) {
							   super.onException(e);
							   ToastUtil.showNetworkFailure(succeedView.getContext());
							   hideLoading();
						   }
					   });
		}
	}
	/**
	 * The response is typed as BaseModel rather than ShopCartModel, so the callback receives no
	 * cart data for this call.
	 */
	public void deleteAllShopCarGoods(final BaseHttpCallBack callBack){
		if(!isLoading()){
			showLoading();
			BaseRetrofit.getApiService().allDeleteShopCar()
					   .subscribeOn(Schedulers.io())
					   .observeOn(AndroidSchedulers.mainThread())
					   .subscribe(new BaseSubscriber<BaseModel>(callBack) {
						   @Override
						   public void onNext(BaseModel baseModel) {
							   super.onNext(baseModel);
							   hideLoading();
						   }

						   @Override
						   public void onHttpException(int code, String msg) {
							   super.onHttpException(code, msg);
							   ToastUtil.showLoadFailure(succeedView.getContext());
							   hideLoading();
						   }

						   @Override
						   public void onException(Throwable e) {
							   super.onException(e);
							   ToastUtil.showNetworkFailure(succeedView.getContext());
							   hideLoading();
						   }
					   });
		}
	}
	/**
	 * Unlike the select, quantity and delete calls, failures here show a 90dp image toast. HTTP
	 * errors carry the server message; other exceptions carry getLocalizedMessage(), which may be
	 * null. Success additionally shows a collect_success toast after hiding the loading view.
	 */
	public void setShopCarGoodsFavorite(int productID, final BaseHttpCallBack callBack){
		if(!isLoading()){
			showLoading();
			BaseRetrofit.getApiService().setGoodsFavorite(productID)
					   .subscribeOn(Schedulers.io())
					   .observeOn(AndroidSchedulers.mainThread())
					   .subscribe(new BaseSubscriber<ShopCartModel>(callBack) {
						   @Override
						   public void onNext(ShopCartModel shopCartModel) {
							   super.onNext(shopCartModel);
							   hideLoading();
							   ToastUtil.showToastByIOS(succeedView.getContext(),ResourceUtils.hcString(R.string.collect_success));
						   }

						   @Override
						   public void onHttpException(int code, String msg) {
							   super.onHttpException(code, msg);
							   ToastUtil.showImageToast(succeedView.getContext(),AutoSizeUtils.dp2px(succeedView.getContext(),90),R.mipmap.toast_load_failure_img,msg);
							   hideLoading();
						   }

						   @Override
						   public void onException(Throwable e) {
							   super.onException(e);
							   ToastUtil.showImageToast(succeedView.getContext(),AutoSizeUtils.dp2px(succeedView.getContext(),90), R.mipmap.toast_load_failure_img,e.getLocalizedMessage());
							   hideLoading();
						   }
					   });
		}
	}

	/**
	 * Sends the select-all flag unchanged. Failures use the same image toast with the message text
	 * as setShopCarGoodsFavorite, not the plain failure toasts.
	 */
	public void allSelectorShopCarGoods(int selected, final BaseHttpCallBack callBack){
		if(!isLoading()){
			showLoading();
			BaseRetrofit.getApiService().allSelectShopCar(selected)
					   .subscribeOn(Schedulers.io())
					   .observeOn(AndroidSchedulers.mainThread())
					   .subscribe(new BaseSubscriber<ShopCartModel>(callBack) {
						   @Override
						   public void onNext(ShopCartModel shopCartModel) {
							   super.onNext(shopCartModel);
							   hideLoading();
						   }

						   @Override
						   public void onHttpException(int code, String msg) {
							   super.onHttpException(code, msg);
							   ToastUtil.showImageToast(succeedView.getContext(),AutoSizeUtils.dp2px(succeedView.getContext(),90),R.mipmap.toast_load_failure_img,msg);
							   hideLoading();
						   }

						   @Override
						   public void onException(Throwable e) {
							   super.onException(e);
							   ToastUtil.showImageToast(succeedView.getContext(),AutoSizeUtils.dp2px(succeedView.getContext(),90), R.mipmap.toast_load_failure_img,e.getLocalizedMessage());
							   hideLoading();
						   }
					   });
		}
	}
	/**
	 * Success shows the same collect_success toast as the single-item favorite call, and failures
	 * use the same image toast.
	 */
	public void allCollectShopCar(final BaseHttpCallBack callBack){
		if(!isLoading()){
			showLoading();
			BaseRetrofit.getApiService().allCollectShopCar()
					   .subscribeOn(Schedulers.io())
					   .observeOn(AndroidSchedulers.mainThread())
					   .subscribe(new BaseSubscriber<ShopCartModel>(callBack) {
						   @Override
						   public void onNext(ShopCartModel shopCartModel) {
							   super.onNext(shopCartModel);
							   hideLoading();
							   ToastUtil.showToastByIOS(succeedView.getContext(),ResourceUtils.hcString(R.string.collect_success));
						   }

						   @Override
						   public void onHttpException(int code, String msg) {
							   super.onHttpException(code, msg);
							   ToastUtil.showImageToast(succeedView.getContext(),AutoSizeUtils.dp2px(succeedView.getContext(),90),R.mipmap.toast_load_failure_img,msg);
							   hideLoading();
						   }

						   @Override
						   public void onException(Throwable e) {
							   super.onException(e);
							   ToastUtil.showImageToast(succeedView.getContext(),AutoSizeUtils.dp2px(succeedView.getContext(),90), R.mipmap.toast_load_failure_img,e.getLocalizedMessage());
							   hideLoading();
						   }
					   });
		}
	}
	/**
	 * Lets the base class refresh or retry. Note the argument order is swapped: (clearData,
	 * pageIndex) is passed on as (pageIndex, clear).
	 */
	@Override protected void anewLoad(boolean clearData, int pageIndex) {
		getShopCarInfo(pageIndex,clearData);
	}

	/**
	 * The model is cast to ShopCartModel, so any other BaseModel subtype throws
	 * ClassCastException. A null from getData() throws NullPointerException on the next line.
	 */
	@Override public void onGetDataSucceed(BaseModel model) {
		ShopCartModel.DataBean data = ((ShopCartModel) model).getData();
		List<ShopCartModel.DataBean.ListBean> list = data.getList();
		if(updateState(list)){
			mView.updateData(model);
		}
	}
}
