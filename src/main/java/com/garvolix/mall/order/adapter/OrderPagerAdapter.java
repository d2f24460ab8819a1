/*
 * Supplies the four order-list tabs to a ViewPager. The titles come from four string resources,
 * and each page is a MyOrderChildFragment whose "ACTION_TAG" argument is its tab index. Fragments
 * are created in getItem on first request and cached in a SparseArray by position, so later
 * requests for that position return the same instance. The page count always equals the number of
 * titles.
 */
package com.garvolix.mall.order.adapter;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garvolix.mall.R;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.order.ui.fragment.MyOrderChildFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitleList = new ArrayList<>();

    /**
     * Cache keyed by tab position, 0 to 3; an entry is only ever added, never removed.
     */
    private SparseArray<MyOrderChildFragment> mFragments = new SparseArray<>();

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
        // The order of these adds fixes the tab order, and each tab's index becomes its fragment's
        // ACTION_TAG.
        mTitleList.add(ResourceUtils.hcString(R.string.my_order_tab_1));
        mTitleList.add(ResourceUtils.hcString(R.string.my_order_tab_2));
        mTitleList.add(ResourceUtils.hcString(R.string.my_order_tab_3));
        mTitleList.add(ResourceUtils.hcString(R.string.my_order_tab_4));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // For example, the first getItem(2) creates a fragment whose arguments hold ACTION_TAG 2
        // and stores it, and every later getItem(2) returns that stored fragment.
        MyOrderChildFragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new MyOrderChildFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("ACTION_TAG", position);
            fragment.setArguments(bundle);

            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }
}
