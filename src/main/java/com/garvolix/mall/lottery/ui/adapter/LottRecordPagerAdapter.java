/*
 * Supplies three lottery record tabs to a ViewPager. The titles come from string resources in a
 * fixed order, and getCount follows the title list, so adding a tab means adding a title. getItem
 * builds each child fragment only once and keeps it in a SparseArray keyed by position.
 */
package com.garvolix.mall.lottery.ui.adapter;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garvolix.mall.R;
import com.garvolix.mall.lottery.ui.fragment.LottRecordChildFragment;
import com.garvolix.mall.main.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖记录三页：进行中、已结束、中奖记录。页序号即传给子页的 ACTION_TAG(记录状态)
 */
public class LottRecordPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitleList = new ArrayList<>();

    private SparseArray<LottRecordChildFragment> mFragments = new SparseArray<>();

    public LottRecordPagerAdapter(FragmentManager fm) {
        super(fm);
        mTitleList.add(ResourceUtils.hcString(R.string.lottery_record_status_1));
        mTitleList.add(ResourceUtils.hcString(R.string.lottery_record_status_2));
        mTitleList.add(ResourceUtils.hcString(R.string.lottery_record_status_3));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        LottRecordChildFragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new LottRecordChildFragment();
            Bundle bundle = new Bundle();
            // The tab position becomes the fragment's argument, so tab 0 gets ACTION_TAG 0, tab 1
            // gets 1 and tab 2 gets 2. Reordering the titles without changing this line changes
            // which status each tab shows.
            bundle.putInt(LottRecordChildFragment.ACTION_TAG, position);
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
