/*
 * Supplies one CouponsCenterChildFragment per tab to the coupon center ViewPager, taking titles
 * and the page count from the tab list. Fragments are cached by position in mFragments, so getItem
 * returns the same instance for a position.
 */
package com.garvolix.mall.coupons.ui;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garvolix.mall.coupons.model.CouponsCenterModel;

import java.io.Serializable;
import java.util.List;

public class CouponsCenterPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Cache keyed by page position; entries are never removed.
     */
    private SparseArray<CouponsCenterChildFragment> mFragments = new SparseArray<>();
    private List<CouponsCenterModel.DataBean.TabBean> mTitleList;
    private final List<CouponsCenterModel.DataBean.TopBean.ListBean> mFootBeans;

    public CouponsCenterPagerAdapter(FragmentManager fm, List<CouponsCenterModel.DataBean.TabBean> tab, List<CouponsCenterModel.DataBean.TopBean.ListBean> foot) {
        super(fm);
        mTitleList = tab;
        mFootBeans = foot;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        CouponsCenterChildFragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new CouponsCenterChildFragment();
            Bundle bundle = new Bundle();
            // Only the first page gets the foot coupons, so it can show them without a request;
            // the other pages load by tab id.
            if (position == 0) {
                bundle.putSerializable(CouponsCenterChildFragment.ACTION_DATA, (Serializable) mFootBeans);
            }
            bundle.putInt(CouponsCenterChildFragment.ACTION_CART_ID, mTitleList.get(position).getId());
            fragment.setArguments(bundle);
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // An empty tab list gives a pager with no pages.
        return mTitleList.size();
    }
}
