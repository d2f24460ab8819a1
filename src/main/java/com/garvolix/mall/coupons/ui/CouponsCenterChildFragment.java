/*
 * Shows one tab's coupon list in the coupon center. The pager passes a tab id and, for the first
 * tab only, a preloaded coupon list. With such a list the adapter is built at once; otherwise
 * CouponsCenterChildPresenter loads page 0, updateData builds the adapter, and later pages are
 * appended to it. Receiving a coupon goes through the host activity's presenter and updates the
 * tapped row in place.
 */
package com.garvolix.mall.coupons.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolix.mall.R;
import com.garvolix.mall.coupons.model.CouponsCenterChildModel;
import com.garvolix.mall.coupons.model.CouponsCenterModel;
import com.garvolix.mall.coupons.presenter.CouponsCenterChildPresenter;
import com.garvolix.mall.goods.model.CouponReceiveSuccessModel;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.ui.fragment.BaseListFragment;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ToastUtil;

import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 下面RecyclerView 的 Fragment
 */
public class CouponsCenterChildFragment extends BaseListFragment implements BaseView {

    /**
     * Bundle keys used by CouponsCenterPagerAdapter for the tab id and the optional serialized
     * coupon list.
     */
    public static final String ACTION_CART_ID = "ACTION_CART_ID";
    public static final String ACTION_DATA = "ACTION_DATA";

    private CouponsCenterChildPresenter mPresenter;
    private CouponsCenterRvAdapter mAdapter;
    private int mCartId;

    @Override
    protected boolean isPullRefresh() {
        return false;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The state view height scales with raw screen height against 2436 px; on a 1218 px screen
        // the scale is 0.5 and the height is 750 px.
        float scale = ((float) ScreenUtils.getRawScreenSize(mContext)[1]) / 2436f;
        mStateView.getLayoutParams().height = (int) (1500f * scale);
        mPresenter = new CouponsCenterChildPresenter(this, mStateView, mRv);
        //不为null，说明是第一页带入的数据
        List<CouponsCenterModel.DataBean.TopBean.ListBean> footBeans = null;
        if (getArguments() != null) {
            mCartId = getArguments().getInt(ACTION_CART_ID);
            // With no list under ACTION_DATA, footBeans stays null and the branch below loads from
            // the network; without any arguments mCartId stays 0.
            footBeans = (List<CouponsCenterModel.DataBean.TopBean.ListBean>) getArguments().getSerializable(ACTION_DATA);
        }

        if (footBeans != null) {
            mAdapter = new CouponsCenterRvAdapter(mContext, footBeans, mPresenter);
            mAdapter.setOnClickListener(mAdapterListener);
            // Registering the adapter with the presenter lets load-more append to this same
            // adapter.
            mPresenter.setLoadMoreRvAdapter(mAdapter);
            mRv.setAdapter(mAdapter);
        } else {
            mPresenter.getInfo(mCartId, 0, false);
        }

    }


    @Override
    protected void refresh() {


    }

    @Override
    public void updateData(BaseModel model) {
        CouponsCenterChildModel childModel = (CouponsCenterChildModel) model;
        // The first response builds the adapter, and each later one, such as a load-more page, is
        // appended to it.
        if (mAdapter == null) {
            mAdapter = new CouponsCenterRvAdapter(mContext, childModel.getData(), mPresenter);
            mAdapter.setOnClickListener(mAdapterListener);
            mPresenter.setLoadMoreRvAdapter(mAdapter);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.addLoadMoreData(childModel.getData());
        }
    }

    /**
     * RecyclerView item点击事件
     */
    private CouponsCenterRvAdapter.OnClickListener mAdapterListener = new CouponsCenterRvAdapter.OnClickListener() {

        @Override
        public void onItemClickForReceive(int position, CouponsCenterModel.DataBean.TopBean.ListBean listBean) {
            // Without a CouponsCenterActivity host there is no presenter to use, so the tap does
            // nothing.
            if (getActivity() instanceof CouponsCenterActivity) {
                CouponReceiveSuccessModel.receiveCoupon(mContext, listBean.getId(), ((CouponsCenterActivity) getActivity()).getPresenter(), baseModel -> {
                    CouponReceiveSuccessModel couponReceiveSuccessModel = (CouponReceiveSuccessModel) baseModel;
                    // sold is raised by one on every response, before availableNum is checked.
                    listBean.setSold(listBean.getSold() + 1);
                    if (couponReceiveSuccessModel.getData().getAvailableNum() >= 0) {
                        ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.receive_discount_success));
                    } else {
                        ToastUtil.showToastByIOS(mContext, couponReceiveSuccessModel.getMessage());
                    }
                    // Uses the same mapping as the activity's limited list: above 0 gives status
                    // 1, 0 gives status 2 and a negative value gives status 3. So availableNum -1
                    // shows the server message and sets status 3.
                    if (couponReceiveSuccessModel.getData().getAvailableNum() > 0) {
                        listBean.setStatus(1);
                    } else if (couponReceiveSuccessModel.getData().getAvailableNum() == 0) {
                        listBean.setStatus(2);
                    } else {
                        listBean.setStatus(3);
                    }
                    listBean.setAvailableNum(couponReceiveSuccessModel.getData().getAvailableNum());
                    mAdapter.notifyItemChanged(position);
                });
            }
        }
    };
}
