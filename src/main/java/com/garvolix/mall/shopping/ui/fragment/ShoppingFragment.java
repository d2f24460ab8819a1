/*
 * Shows the shopping cart screen. The presenter loads the cart and sends it back through
 * updateData, which stores it in mModel and either builds a new ShoppingAdapter or merges a
 * further page into the current one. Clicks handle select-all, entering and leaving edit mode,
 * checkout, and moving or deleting the selected items. Checkout first looks for selected items
 * with no stock and offers a dialog to remove them. The adapter and mModel fields are shared by
 * all these paths. Setting adapter to null makes the next reply rebuild the list instead of
 * appending to it. The cart is reloaded whenever the screen is resumed or shown again.
 */
package com.garvolix.mall.shopping.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.base.BaseParentSubscriber;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.ui.fragment.BaseFragment;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.order.model.OrderConfirmModel;
import com.garvolix.mall.order.ui.activity.OrderConfirmActivity;
import com.garvolix.mall.shopping.adapter.ShoppingAdapter;
import com.garvolix.mall.shopping.model.ShopCartModel;
import com.garvolix.mall.shopping.presenter.ShopCarPresenter;
import com.garvolix.mall.shopping.ui.dialog.SoldOutDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFragment extends BaseFragment implements BaseView {

    @BindView(R.id.shopping_layout)
    RelativeLayout mLayoutMain;
    @BindView(R.id.include_state_layout)
    RelativeLayout mLayoutState;
    @BindView(R.id.shopping_tv_pay_btn)
    TextView shoppingTvPayBtn;
    @BindView(R.id.shoping_edit_done)
    TextView shoppingEditDone;
    @BindView(R.id.shopping_iv_select_all)
    ImageView shoppingIvSelectAll;
    @BindView(R.id.shopping_edit)
    ImageView shoppingEdit;
    @BindView(R.id.shopping_rv_nor)
    RecyclerView shoppingRv;
    @BindView(R.id.shopping_refresh_layout)
    SmartRefreshLayout shoppingRefreshLayout;
    @BindView(R.id.shopping_tv_sum_tip)
    TextView shoppingTvSumTip;
    @BindView(R.id.shopping_tv_sum)
    TextView shoppingTvSum;
    @BindView(R.id.shopping_tv_select_all)
    TextView shoppingTvSelectAll;
    @BindView(R.id.shopping_layout_success)
    RelativeLayout mLayoutSuccess;
    @BindView(R.id.shopping_tab_status_edit)
    RelativeLayout shoppingTabStatusEdit;
    @BindView(R.id.shopping_tab_status_nor)
    RelativeLayout shoppingTabStatusNor;
    @BindView(R.id.shopping_tv_tab_collect)
    TextView shoppingTvTabCollect;
    @BindView(R.id.shopping_tv_tab_del)
    TextView shoppingTvTabDel;
    @BindView(R.id.shopping_btn_tab_collect)
    LinearLayout shoppingBtnTabCollect;
    @BindView(R.id.shopping_btn_tab_del)
    LinearLayout shoppingBtnTabDel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;

    private ShopCarPresenter mPresenter;
    private ShopCartModel mModel;
    /**
     * Set in initView so that onResume can skip a reload in the first second after the initial
     * load.
     */
    private long mCreateTime;
    /**
     * True when at least one item is selected. It decides whether select-all selects or clears.
     */
    private boolean mSelect;
    private SoldOutDialog mSoldOutDialog;
    /**
     * Null until the first reply arrives, and reset to null to force a rebuild on the next reply.
     */
    ShoppingAdapter adapter;

    @Override
    protected void initView() {
        mPresenter = new ShopCarPresenter(this, mLayoutState, mLayoutSuccess);
        // Starts the first cart load. The reply comes back through updateData(BaseModel).
        mPresenter.getShopCarInfo(0, false);
        mPresenter.setSmartRefreshLayout(shoppingRefreshLayout);
        mCreateTime = System.currentTimeMillis();
        ScreenUtils.setStatusPadding(mLayoutMain, mContext);
        initResourceView();
        // The back button is shown only when the fragment was added with the tag
        // "SHOP_CART_ACTIVITY".
        if (getTag() != null && getTag().equals("SHOP_CART_ACTIVITY")) {
            mBtnBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, initView at 0 ms and onResume at 300 ms gives no reload, while a later
        // onResume at 5000 ms reloads. A time of 0 means initView has not run yet.
        if (mPresenter != null && mCreateTime != 0 && System.currentTimeMillis() - mCreateTime > 1000) {
            // Clearing the adapter makes the reply replace the list instead of being merged as a
            // further page. Edit mode is also left.
            adapter = null;
            updateEditStatus(false);
            mPresenter.getShopCarInfo(0, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment again reloads the cart the same way onResume does.
        if (!hidden) {
            if (mPresenter != null) {
                adapter = null;
                updateEditStatus(false);
                mPresenter.getShopCarInfo(0, false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    private void initResourceView() {
        // Each id is paired with the resource at the same index, so both arrays must keep the same
        // length and order.
        ResourceUtils.batchSetString(mContext,
                new int[]{R.id.tv_title, R.id.shoping_edit_done, R.id.shopping_tv_sum_tip,
                        R.id.shopping_tv_pay_btn, R.id.shopping_tv_tab_collect, R.id.shopping_tv_tab_del}
                , new int[]{R.string.shopping_title, R.string.complete, R.string.shopping_total,
                        R.string.shopping_pay, R.string.shopping_collect, R.string.delete});
        ResourceUtils.batchSetImage(mContext,
                new int[]{R.id.shopping_edit, R.id.shopping_iv_tab_collect, R.id.shopping_iv_tab_del}
                , new int[]{R.mipmap.icon_edit, R.mipmap.icon_collect, R.mipmap.icon_del});
        ResourceUtils.batchSetBackground(mContext,
                new int[]{R.id.shopping_tv_pay_btn, R.id.shopping_btn_tab_collect, R.id.shopping_btn_tab_del}
                , new int[]{R.drawable.shape_ea685a_radius_y24, R.drawable.shape_3960e2_radius_y24, R.drawable.shape_cccccc_radius_y24});
    }

    @OnClick({R.id.shopping_iv_select_all, R.id.shopping_edit, R.id.shoping_edit_done, R.id.shopping_tv_pay_btn
            , R.id.shopping_btn_tab_collect, R.id.shopping_btn_tab_del, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopping_iv_select_all:
                // If any item is selected, 0 is passed and all items are cleared. Otherwise 1 is
                // passed and all items are selected.
                mPresenter.allSelectorShopCarGoods(mSelect ? 0 : 1, model -> updateData((ShopCartModel) model, false));
                break;
            case R.id.shopping_edit:
                updateEditStatus(true);
                break;
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.shoping_edit_done:
                updateEditStatus(false);
                break;
            case R.id.shopping_tv_pay_btn:
                // With no adapter, either nothing has loaded yet or a reload is pending, so
                // checkout is ignored.
                if (adapter == null) {
                    return;
                }
                // Selected items that are out of stock must be removed before ordering
                List<ShopCartModel.DataBean.ListBean> soldOutList = new ArrayList<>();
                // Checks every row and collects the ones that are selected and have a stock of
                // zero or less.
                for (int i = 0; i < adapter.getDataBean().size(); i++) {
                    ShopCartModel.DataBean.ListBean info = adapter.getDataBean().get(i);
                    if (info.getIsSelect() == 1 && info.getStock() <= 0) {
                        soldOutList.add(info);
                    }
                }
                if (soldOutList.isEmpty()) {
                    // Checkout goes ahead only when no selected item is sold out. On success it
                    // opens the order confirmation screen with the returned data.
                    OrderConfirmModel.confirmOrder(mContext, 0, null, null
                            , mPresenter, model -> {
                                Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                                intent.putExtra("ACTION_DATA", ((OrderConfirmModel) model).getData());
                                mContext.startActivity(intent);
                            });
                } else {
                    // Stops a second dialog from stacking on one that is showing. A dismissed
                    // dialog is replaced by a new one built with the current sold-out list.
                    if (mSoldOutDialog == null || !mSoldOutDialog.isShowing()) {
                        mSoldOutDialog = new SoldOutDialog(mContext, soldOutList) {
                            @Override
                            public void onClickRemove(View loading) {
                                // The loading view's visibility doubles as an in-flight flag, so
                                // taps made while the request is pending are ignored.
                                if (loading.getVisibility() == View.VISIBLE) return;
                                loading.setVisibility(View.VISIBLE);
                                // Builds a comma-separated id list. For example, sold-out SKUs 12
                                // and 34 give "12,34".
                                String skuIds = "";
                                for (ShopCartModel.DataBean.ListBean bean : soldOutList) {
                                    if (StringUtils.isEmpty(skuIds)) {
                                        skuIds = String.format("%s", bean.getSkuId());
                                    } else {
                                        skuIds = String.format("%s,%s", skuIds, bean.getSkuId());
                                    }
                                }
                                // The request runs on the io scheduler and its result is handled
                                // on the main thread, because the callbacks touch views.
                                BaseRetrofit.getApiService().deleteSoldOutSku(skuIds)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseParentSubscriber<BaseModel>() {
                                            @Override
                                            public void onHttpException(int code, String message) {
                                                // On either kind of failure the loading view is
                                                // hidden so the user can retry, and the dialog stays
                                                // open.
                                                ToastUtil.showLoadFailure(mContext, message);
                                                loading.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onException(Throwable e) {
                                                ToastUtil.showNetworkFailure(mContext);
                                                loading.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onNext(BaseModel model) {
                                                // On success the adapter is cleared so the reload
                                                // rebuilds the list without the removed items. Then
                                                // the dialog is closed.
                                                ShoppingFragment.this.adapter = null;
                                                ShoppingFragment.this.mPresenter.getShopCarInfo(0, false);
                                                dismiss();
                                                loading.setVisibility(View.GONE);
                                            }
                                        });
                            }

                            @Override
                            public void onClickBack() {
                                dismiss();
                            }
                        };
                        mSoldOutDialog.show();
                    }
                }
                break;
            case R.id.shopping_btn_tab_collect:
                // mModel stays null until the first cart reply arrives.
                if (mModel == null) {
                    return;
                }
                // At least one item must be selected, or a tip is shown and nothing is sent.
                if (mModel.getData().getSelectedCount() <= 0) {
                    ToastUtil.showLoadFailure(mContext, ResourceUtils.hcString(R.string.sel_goods_tips));
                    return;
                }
                // The callback receives the updated cart. If the cart is now empty, it switches to
                // state 0 and leaves edit mode. The new item count is posted on "SHOP_CART_CHANGE"
                // for other observers.
                mPresenter.allCollectShopCar(model -> {
                    updateData((ShopCartModel) model, false);
                    if (((ShopCartModel) model).getData().getList().isEmpty()) {
                        mPresenter.updateState(0);
                        updateEditStatus(false);
                    }
                    LiveEventBus.get("SHOP_CART_CHANGE").post(((ShopCartModel) model).getData().getList().size());
                });
                break;
            case R.id.shopping_btn_tab_del:
                if (mModel == null) {
                    return;
                }
                if (mModel.getData().getSelectedCount() <= 0) {
                    ToastUtil.showLoadFailure(mContext, ResourceUtils.hcString(R.string.sel_goods_tips));
                    return;
                }
                // The delete confirmation text has the selected count formatted into it.
                String deleteStr = String.format(ResourceUtils.hcString(R.string.shopping_dialog_delete_content)
                        , mModel.getData().getSelectedCount());
                ConfirmDialog.showDialog(mContext
                        , deleteStr, ""
                        , ResourceUtils.hcString(R.string.determine)
                        , ResourceUtils.hcString(R.string.cancel)
                        , new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClickLeft() {
                                mPresenter.deleteAllShopCarGoods(model -> {
                                    updateData((ShopCartModel) model, false);
                                    if (((ShopCartModel) model).getData().getList().isEmpty()) {
                                        updateEditStatus(false);
                                        mPresenter.updateState(0);
                                    }
                                    LiveEventBus.get("SHOP_CART_CHANGE").post(((ShopCartModel) model).getData().getList().size());
                                });
                            }

                            @Override
                            public void onClickRight() {

                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void updateData(BaseModel model) {
        // When there is no adapter or the presenter is refreshing, the reply replaces the list.
        // Otherwise it is treated as a further page.
        if (adapter == null || mPresenter.getIsRefresh()) {
            updateData((ShopCartModel) model, false);
        } else {
            updateData((ShopCartModel) model, true);
        }
    }

    private void updateData(ShopCartModel model, boolean isLoadMore) {
        // mModel must be set before initPrice, which reads the amount and count from it.
        mModel = model;
        initPrice();
        if (adapter == null || mPresenter.getIsRefresh()) {
            // A new adapter is registered with the presenter for further pages, and it gets its
            // listeners.
            adapter = new ShoppingAdapter(mContext, mModel.getData().getList(), mPresenter, mLayoutMain);
            shoppingRv.setLayoutManager(new LinearLayoutManager(mContext));
            mPresenter.setLoadMoreRvAdapter(adapter);
            shoppingRv.setAdapter(adapter);
            // An edit inside a row recomputes the price from the current mModel.
            adapter.setOnEditClickListener(bean -> initPrice());
            adapter.setResfreshListener(new ShoppingAdapter.OnResfreshListener() {
                @Override
                public void onRefreshSelector(ShopCartModel model) {
                    initSelectorView(model);
                    // When the adapter has fewer than two items, the screen switches to state 0
                    // and leaves edit mode.
                    if (adapter.getItemCount() < 2) {
                        mPresenter.updateState(0);
                        updateEditStatus(false);
                    }
                }

                @Override
                public void onRefreshInfo(ShopCartModel model) {
                    updateData(model, false);
                }
            });
        } else {
            // For a further page, the existing rows are put in front of the new ones so that
            // mModel holds the whole list. For example, 10 loaded rows and 10 new rows give 20
            // rows, oldest first.
            if (isLoadMore) {
                adapter.updateLoadMoreState(mModel.getData().getList(), 1);
                mModel.getData().getList().addAll(0, adapter.getDataBean());
            }
            // The current adapter is reused and given the whole list.
            adapter.updateData(mModel.getData().getList());
        }
        initSelectorView(mModel);
    }

    private void updateEditStatus(boolean edit) {
        // Edit mode is entered only when a non-empty adapter exists. Otherwise the normal bottom
        // bar is shown.
        if (edit && adapter != null && adapter.getItemCount() > 0) {
            shoppingEdit.setVisibility(View.GONE);
            shoppingEditDone.setVisibility(View.VISIBLE);
            shoppingTabStatusEdit.setVisibility(View.VISIBLE);
            shoppingTabStatusNor.setVisibility(View.GONE);
        } else {
            shoppingEdit.setVisibility(View.VISIBLE);
            shoppingEditDone.setVisibility(View.GONE);
            shoppingTabStatusEdit.setVisibility(View.GONE);
            shoppingTabStatusNor.setVisibility(View.VISIBLE);
        }
    }

    private void initSelectorView(ShopCartModel model) {
        // Any selection counts, so with only some items selected the icon shows as checked and the
        // next tap clears everything.
        mSelect = model.getData().getSelectedCount() > 0;
        if (mSelect) {
            shoppingIvSelectAll.setImageResource(R.mipmap.icon_check_on);
        } else {
            shoppingIvSelectAll.setImageResource(R.mipmap.icon_check_off);
        }
        mModel = model;
        initPrice();
    }

    private void initPrice() {
        double selectorPrice = mModel.getData().getAmount();
        int count = mModel.getData().getSelectedCount();
        shoppingTvSelectAll.setText(String.format(ResourceUtils.hcString(R.string.shopping_sel), count));
        // A count of zero replaces the count text with the select-all label.
        if (count <= 0) {
            shoppingTvSelectAll.setText(ResourceUtils.hcString(R.string.shopping_sel_all));
        }
        // Shows the selected amount, formatted by StringUtils.formatNumPresent and prefixed with
        // "¥ ".
        shoppingTvSum.setText(String.format("¥ %s", StringUtils.formatNumPresent(selectorPrice)));
    }

    public void scrollTop() {
        // The check skips scrolling when the list view has not been bound yet.
        if (shoppingRv != null) {
            shoppingRv.smoothScrollToPosition(0);
        }
    }
}
