/*
 * Shows one pre-sale tab as a two-column grid of goods. A tab given items in its arguments shows
 * them at once; any other tab loads page 0 by category id through PreSaleChildPresenter.
 * updateData then either creates the adapter or appends the next page to it. Favourite toggles go
 * through CollectPresenter with the activity's presenter, and a bus event refreshes the booking
 * count of the item last opened.
 */
package com.garvolix.mall.preSale.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.presenter.BasePresenter;
import com.garvolix.mall.main.presenter.CollectPresenter;
import com.garvolix.mall.main.ui.fragment.BaseListFragment;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.preSale.model.PreSaleChildModel;
import com.garvolix.mall.preSale.presenter.PreSaleChildPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

public class PreSaleChildFragment extends BaseListFragment implements BaseView {
    /**
     * Argument keys: ACTION_ID holds the tab's category id, and ACTION_DATA holds a ready item
     * list that skips the first request.
     */
    public static final String ACTION_ID = "ACTION_ID";

    public static final String ACTION_DATA = "ACTION_DATA";

    private PreSaleChildPresenter mPresenter;

    private PreSaleRvAdapter mAdapter;

    /**
     * The category id read from ACTION_ID; it stays 0 when there are no arguments.
     */
    private int mCartId;

    private BasePresenter mMainPresenter;

    @Override
    protected boolean isPullRefresh() {
        return false;
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //按屏幕高度比例设置状态视图的高度
        int[] screenSize = ScreenUtils.getRawScreenSize(mContext);
        // The state view's height scales with the raw screen height: a screen 2436px tall gives
        // 1500px, and one 1218px tall gives 750px.
        float per = screenSize[1] / 2436f;
        mStateView.getLayoutParams().height = (int) (per * 1500);
        // Set only when the host is PreSaleActivity; otherwise it stays null, and onClickFav does
        // nothing anyway.
        if (getActivity() instanceof PreSaleActivity) {
            mMainPresenter = ((PreSaleActivity) getActivity()).getPresenter();
        }
        mPresenter = new PreSaleChildPresenter(this, mStateView, mRv, mAdapter);
        mRv.setPadding(AutoSizeUtils.dp2px(mContext, 10), AutoSizeUtils.dp2px(mContext, 10), AutoSizeUtils.dp2px(mContext, 10), 0);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The last adapter position spans both columns. With 11 items counted, position 10
                // spans 2 and positions 0 to 9 span 1. Before the adapter exists, every position
                // spans 1.
                if (mAdapter != null && position == mAdapter.getItemCount() - 1) {
                    //最后一位
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRv.setLayoutManager(layoutManager);
        List<HomeModel.DataBean.MenuBean.ListBean> preSaleMainList = null;
        if (getArguments() != null) {
            mCartId = getArguments().getInt(ACTION_ID);
            preSaleMainList = (List<HomeModel.DataBean.MenuBean.ListBean>) getArguments().getSerializable(ACTION_DATA);
        }
        // Preloaded items are shown without a request. A missing or empty list falls back to
        // loading page 0 of this tab's category.
        if (preSaleMainList != null && !preSaleMainList.isEmpty()) {
            mAdapter = new PreSaleRvAdapter(mContext, preSaleMainList, mPresenter);
            mAdapter.setOnClickListener(onClickListener);
            mPresenter.setLoadMoreRvAdapter(mAdapter);
            mRv.setAdapter(mAdapter);
        } else {
            mPresenter.getPreSaleChildList(mCartId, false, 0);
        }
        // Observed with the fragment as lifecycle owner. The event is applied only when an adapter
        // exists and the payload is a GoodsInfoModel.DataBean.
        LiveEventBus.get("BOOKING_COUNT_CHANGE", Object.class).observe(this, (bean) -> {
            if (mAdapter != null && bean instanceof GoodsInfoModel.DataBean) {
                mAdapter.updateBookingCount((GoodsInfoModel.DataBean) bean);
            }
        });
    }

    @Override
    public void updateData(BaseModel model) {
        PreSaleChildModel preSaleModelChild = (PreSaleChildModel) model;
        // The first page creates the adapter and registers it with the presenter for load-more;
        // later pages are appended to it.
        if (mAdapter == null) {
            mAdapter = new PreSaleRvAdapter(mContext, preSaleModelChild.getData(), mPresenter);
            mAdapter.setOnClickListener(onClickListener);
            mPresenter.setLoadMoreRvAdapter(mAdapter);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.addLoadMoreData(preSaleModelChild.getData());
        }
    }

    private PreSaleRvAdapter.OnClickListener onClickListener = new PreSaleRvAdapter.OnClickListener() {
        @Override
        public void onClickFav(int currentPosition, HomeModel.DataBean.MenuBean.ListBean listBean) {
            // Needs a logged-in user and the pre-sale host. An isFavorite of 1 removes the
            // favourite and any other value adds it. The local flag and the row change only in the
            // success callback.
            if (UserInfoModel.isLogined(mContext) && getActivity() instanceof PreSaleActivity) {
                if (listBean.getIsFavorite() == 1) {  //表示已经收藏了
                    CollectPresenter.deleteGoodsCollect(mContext, listBean.getId(), mMainPresenter,
                            model -> {
                                listBean.setIsFavorite(0);
                                mAdapter.notifyItemChanged(currentPosition);
                            });
                } else {
                    CollectPresenter.addCollect(mContext, listBean.getId(), listBean.getSkuId(), mMainPresenter,
                            model -> {
                                listBean.setIsFavorite(1);
                                mAdapter.notifyItemChanged(currentPosition);
                            });
                }
            }
        }
    };
}
