/*
 * Supplies a two-page pager: a contact page and a feedback history page, each titled from a string
 * resource. getCount is the size of the title list, so adding a page needs both a new title and a
 * new branch in getItem.
 */
package com.garvolix.mall.my.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garvolix.mall.R;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.my.ui.fragment.FeedbackFragment;
import com.garvolix.mall.my.ui.fragment.FeedbackHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Keeps fragments per position, so repeated getItem calls for a position return the same
     * instance instead of building a new one.
     */
    private SparseArray<Fragment> mFragment = new SparseArray<>();

    public FeedbackPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        mTitleList.add(ResourceUtils.hcString(R.string.feedback_title_contact));
        mTitleList.add(ResourceUtils.hcString(R.string.feedback_title_history));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragment.get(position);
        if (null == fragment) {
            // Position 0, titled from feedback_title_contact, gets FeedbackFragment. Any other
            // position gets FeedbackHistoryFragment.
            if (position == 0) {
                fragment = new FeedbackFragment();
            } else {
                fragment = new FeedbackHistoryFragment();
            }

            // The fragment is stored before it is returned, so the next lookup for this position
            // hits the cache.
            mFragment.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }
}
