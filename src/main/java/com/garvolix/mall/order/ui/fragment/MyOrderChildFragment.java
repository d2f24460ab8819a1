/*
 * Shows one tab of the user's order list and falls back to a grid of recommended goods when the
 * tab is empty. The tab number is read from the fragment arguments. initView wraps the base state
 * view in a vertical container, gives it to MyOrderPresenter with the list and refresh view,
 * requests the first page and subscribes to bus events. The presenter delivers pages to
 * updateData, which builds a new adapter on a first page or refresh and appends otherwise. Order
 * change events either edit the matching row in place or reload the tab, depending on the event
 * type and the tab number.
 */
package com.garvolix.mall.order.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.RecommendGoodsModel;
import com.garvolix.mall.main.presenter.RecommendGoodsPresenter;
import com.garvolix.mall.main.ui.adapter.RecommendGoodsRvAdapter;
import com.garvolix.mall.main.ui.fragment.BaseListFragment;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.order.adapter.MyOrderAdapter;
import com.garvolix.mall.order.model.OrderChangeModel;
import com.garvolix.mall.order.model.OrderDetailModel;
import com.garvolix.mall.order.model.OrderListModel;
import com.garvolix.mall.order.presenter.MyOrderPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MyOrderChildFragment extends BaseListFragment implements BaseView {
    /**
     * Argument key for the tab number that is read into mType.
     */
    public static final String ACTION_TAG = "ACTION_TAG";
    private MyOrderAdapter adapter;

    private LinearLayout mLayoutItem;
    private LinearLayout mLayoutState;
    private MyOrderPresenter mPresenter;
    private RecommendGoodsPresenter mRecommendGoodsPresenter;
    RecommendGoodsRvAdapter mRecommendGoodsRvAdapter;
    /**
     * Tab number from the arguments; it stays 0 when no arguments are given. The event handler
     * compares it against 0 to 3.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isPullRefresh() {
        return true;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initView(LayoutInflater mInflater, ViewGroup mContainer, Bundle mSavedInstance) {
        if (getArguments() != null) {
            mType = getArguments().getInt(ACTION_TAG);
        }
        // mStateView is moved out of the base layout into mLayoutState so recommendation content
        // can later be stacked below it in one container. mLayoutState starts with exactly this
        // one child, which the getChildCount checks in updateData rely on.
        mLayoutState = new LinearLayout(mContext);
        mLayoutState.setOrientation(LinearLayout.VERTICAL);
        mLayout.removeView(mStateView);
        mLayoutState.addView(mStateView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLayout.addView(mLayoutState, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLayoutItem = new LinearLayout(mContext);
        mLayoutItem.setOrientation(LinearLayout.VERTICAL);
        // The adapter field is still null at this point. The presenter gets the real adapter later
        // through setLoadMoreRvAdapter, once the first page arrives.
        mPresenter = new MyOrderPresenter(this, mLayoutState, mRv, this.adapter);
        mPresenter.setSmartRefreshLayout(mPullToRefreshView);
        // This first request passes false as the last argument; every later reload in this class
        // passes true.
        mPresenter.getOrderList(mType, 0, false);

        LiveEventBus.get("ORDER_LIST_CHANGE", OrderChangeModel.class).observe(this,
                new Observer<OrderChangeModel>() {
                    @Override
                    public void onChanged(OrderChangeModel orderChangeModel) {
                        // For a pay or cancel-refund event, tab 2 is reloaded from page 0 as a
                        // whole, whether or not the order is among the current rows.
                        if (orderChangeModel.type == OrderChangeModel.TYPE_CANCEL_REFUND || orderChangeModel.type == OrderChangeModel.TYPE_PAY) {
                            if (mType == 2) {
                                mPresenter.getOrderList(2, 0, true);
                                mLayoutItem.setVisibility(View.GONE);
                                mPresenter.updateState(2);
                            }
                        }
                        if (orderChangeModel.type == 8) {//刷新列表
                            // Event type 8 reloads tabs 0, 1 and 2; tab 3 keeps its rows.
                            if (mType == 0 || mType == 1 || mType == 2) {
                                mPresenter.getOrderList(mType, 0, true);
                                mLayoutItem.setVisibility(View.GONE);
                                mPresenter.updateState(2);
                            }
                        }
                        // After any reload above, the loop still scans the current rows for the
                        // event's order id and applies the change for that type. Every branch
                        // except the comment one reloads the tab from page 0 if the rows run out,
                        // so the empty view and recommendations then appear.
                        if (MyOrderChildFragment.this.adapter != null) {
                            for (int i = 0; i < MyOrderChildFragment.this.adapter.getDataBean().size(); i++) {
                                if (MyOrderChildFragment.this.adapter.getDataBean().get(i).getId() == orderChangeModel.orderId) {
                                    if (orderChangeModel.type == OrderChangeModel.TYPE_DELETE) {//移除订单
                                        MyOrderChildFragment.this.adapter.remove(i);
                                        if (MyOrderChildFragment.this.adapter.getDataBean().size() == 0) {
                                            mPresenter.updateState(0);
                                            mPresenter.getOrderList(mType, 0, true);
                                        }
                                    } else if (orderChangeModel.type == OrderChangeModel.TYPE_PAY) {
                                        if (mType == 1) {
                                            MyOrderChildFragment.this.adapter.remove(i);
                                        } else if (mType == 0) {
                                            MyOrderChildFragment.this.adapter.updateStatus(i, 2);
                                        } else if (mType == 2) {
                                            mPresenter.getOrderList(2, 0, true);
                                        }
                                        if (MyOrderChildFragment.this.adapter.getDataBean().size() == 0) {
                                            mPresenter.updateState(0);
                                            mPresenter.getOrderList(mType, 0, true);
                                        }
                                    } else if (orderChangeModel.type == OrderChangeModel.TYPE_CANCEL) {
                                        if (mType == 1) {
                                            MyOrderChildFragment.this.adapter.remove(i);
                                        } else if (mType == 0) {
                                            MyOrderChildFragment.this.adapter.updateStatus(i, 6);
                                        }
                                        if (MyOrderChildFragment.this.adapter.getDataBean().size() == 0) {
                                            mPresenter.updateState(0);
                                            mPresenter.getOrderList(mType, 0, true);
                                        }
                                    } else if (orderChangeModel.type == OrderChangeModel.TYPE_REFUND) {
                                        if (mType == 0) {
                                            MyOrderChildFragment.this.adapter.updateStatus(i, 5);
                                        } else if (mType == 2) {
                                            MyOrderChildFragment.this.adapter.remove(i);
                                        }
                                        if (MyOrderChildFragment.this.adapter.getDataBean().size() == 0) {
                                            mPresenter.updateState(0);
                                            mPresenter.getOrderList(mType, 0, true);
                                        }
                                    } else if (orderChangeModel.type == OrderChangeModel.TYPE_CANCEL_REFUND) {
                                        if (mType == 0) {
                                            MyOrderChildFragment.this.adapter.updateStatus(i, 2);
                                        } else if (mType == 2) {
                                            mPresenter.getOrderList(2, 0, true);
                                        }
                                        if (MyOrderChildFragment.this.adapter.getDataBean().size() == 0) {
                                            mPresenter.updateState(0);
                                            mPresenter.getOrderList(mType, 0, true);
                                        }
                                    } else if (orderChangeModel.type == OrderChangeModel.TYPE_RECEIPT) {
                                        if (mType == 0) {
                                            MyOrderChildFragment.this.adapter.updateStatus(i, 4);
                                        } else if (mType == 3) {
                                            MyOrderChildFragment.this.adapter.remove(i);
                                        }
                                        if (MyOrderChildFragment.this.adapter.getDataBean().size() == 0) {
                                            mPresenter.updateState(0);
                                            mPresenter.getOrderList(mType, 0, true);
                                        }
                                    } else if (orderChangeModel.type == OrderChangeModel.TYPE_COMMENTED) {
                                        if (mType == 0) {
                                            mPresenter.getOrderList(mType, 0, true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });

        // 推荐商品购买数量更改事件
        LiveEventBus.get("BOOKING_COUNT_CHANGE", Object.class)
                .observe(this, dataBean -> {
                    if (mRecommendGoodsRvAdapter != null && dataBean instanceof GoodsInfoModel.DataBean) {
                        mRecommendGoodsRvAdapter.updateBookingCount((GoodsInfoModel.DataBean) dataBean);
                    }
                });

        // This is a second observer on the same key, so every event reaches both observers. The
        // instanceof checks send goods entries to the recommendation grid and order details to the
        // order list.
        LiveEventBus.get("BOOKING_COUNT_CHANGE", Object.class)
                .observe(this, orderDetailInfo -> {
                    if (adapter != null && orderDetailInfo instanceof OrderDetailModel.DataBean) {
                        adapter.updateOrderStatus((OrderDetailModel.DataBean) orderDetailInfo);
                    }
                });
    }

    @Override
    protected void refresh() {
        // While a request is already running, the pull gesture only stops the spinner, so a second
        // page-0 request is not started alongside it.
        if (mPresenter.isLoading()) {
            mPullToRefreshView.finishRefresh();
        } else {
            mPresenter.getOrderList(mType, 0, true);
        }
    }

    /**
     * 滚动到列表顶部
     */
    public void scrollTop() {
        // The cast relies on the list using the LinearLayoutManager that updateData installs;
        // offset 0 puts the first row flush with the top.
        if (mRv != null) {
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void updateData(BaseModel baseModel) {
        // The spinner stops on every result, including the null cases that return early below.
        mPullToRefreshView.finishRefresh();
        if (baseModel == null) {
            return;
        }
        if (baseModel.getData() == null) {
            return;
        }
        // The cast assumes the presenter delivers an OrderListModel to this method.
        List<OrderListModel.DataBean> dataBeans = ((OrderListModel) baseModel).getData();
        // The order list is shown when this page has rows, or when an empty page is a load-more on
        // a list that already holds more than one item. Otherwise the empty and recommendation
        // view is shown. For example, an empty refresh result goes to the else branch, while an
        // empty later page just appends nothing.
        if ((adapter != null && adapter.getItemCount() > 1 && !mPresenter.getIsRefresh()) || !dataBeans.isEmpty()) {
            mLayoutItem.setVisibility(View.GONE);
            // A refresh or first page replaces the adapter and registers it with the presenter for
            // load-more; later pages are appended.
            if (adapter == null || mPresenter.getIsRefresh()) {
                adapter = new MyOrderAdapter(getActivity(), dataBeans, mPresenter);
                mRv.setLayoutManager(new LinearLayoutManager(mContext));
                mRv.setAdapter(adapter);
                mPresenter.setLoadMoreRvAdapter(adapter);
            } else {
                adapter.addLoadMoreData(dataBeans);
            }
        } else {
            mLayoutItem.setVisibility(View.VISIBLE);
            // Recommendations are built only while mLayoutState holds just the state view, so
            // repeated empty results do not stack a second grid.
            if (mLayoutState.getChildCount() <= 1) {
                // The child-count check is repeated inside the callback because the callback runs
                // later. Once the grid exists, further results from this presenter are appended to
                // its adapter instead of building a new grid.
                mRecommendGoodsPresenter = new RecommendGoodsPresenter(result -> {
                    RecommendGoodsModel goodsModel = (RecommendGoodsModel) result;
                    if (goodsModel != null) {
                        // An empty recommendation result returns early and leaves the state view
                        // as it is.
                        if (goodsModel.getData().getList().size() == 0) {
                            return;
                        }
                        if (mLayoutState.getChildCount() <= 1) {
                            // The state view is hidden and its height set to 335dp, and then the
                            // recommendation section is added below it in the same container.
                            mStateView.setVisibility(View.GONE);
                            ((LinearLayout.LayoutParams) mStateView.getLayoutParams()).height = AutoSizeUtils.dp2px(mContext, 335);
                            mLayoutState.addView(mLayoutItem);
                            RecyclerView mRvItem = new RecyclerView(mContext);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                            // 首两项与最后一项占满一行
                            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    if (position == mRecommendGoodsRvAdapter.getItemCount() - 1 || position == 0 || position == 1) {
                                        return 2;
                                    } else {
                                        return 1;
                                    }
                                }
                            });
                            mRvItem.setLayoutManager(gridLayoutManager);
                            mRecommendGoodsRvAdapter = new RecommendGoodsRvAdapter(mContext, goodsModel.getData().getList(), mRecommendGoodsPresenter, ResourceUtils.hcString(R.string.empty_recommend_title_recommend));
                            mRecommendGoodsRvAdapter.setEmptyInfo(R.mipmap.empty_order_list_img, ResourceUtils.hcString(R.string.load_empty_orders), "", "", null);
                            mRvItem.setAdapter(mRecommendGoodsRvAdapter);
                            // The grid gets 15dp side margins and a 30dp top gap inside
                            // mLayoutItem.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin = AutoSizeUtils.dp2px(mContext, 15);
                            layoutParams.rightMargin = AutoSizeUtils.dp2px(mContext, 15);
                            layoutParams.topMargin = AutoSizeUtils.dp2px(mContext, 30);
                            mRecommendGoodsPresenter.setLoadMoreRvAdapter(mRecommendGoodsRvAdapter);
                            mLayoutItem.addView(mRvItem, layoutParams);
                        } else {
                            if (mRecommendGoodsRvAdapter != null) {
                                mRecommendGoodsRvAdapter.addLoadMoreData(goodsModel.getData().getList());
                            }
                        }
                    }
                });
                mRecommendGoodsPresenter.getRecommendList(0, 2, mType);
            }
        }
    }
}
