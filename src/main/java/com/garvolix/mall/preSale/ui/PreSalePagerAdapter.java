/*
 * Supplies one PreSaleChildFragment per tab in the pre-sale model, each carrying the tab's title
 * and category id. Only the first page also receives the model's product list, so it can show
 * items without a request. Fragments are cached by position until destroyItem drops them.
 */
package com.garvolix.mall.preSale.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garvolix.mall.preSale.model.PreSaleModel;

import java.io.Serializable;

public class PreSalePagerAdapter extends FragmentStatePagerAdapter {

    private PreSaleModel mPreSaleModel;

    private SparseArray<PreSaleChildFragment> mFragments = new SparseArray<>();

    public PreSalePagerAdapter(FragmentManager fm, PreSaleModel model) {
        super(fm);
        mPreSaleModel = model;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPreSaleModel.getData().getTabList().get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are cached by position until the pager destroys them, so repeated getItem calls return the same instance.
        PreSaleChildFragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new PreSaleChildFragment();
            Bundle bundle = new Bundle();
            // Only page 0 gets the preloaded product list, which must be Serializable for this
            // cast to succeed.
            if (position == 0) {
                bundle.putSerializable(PreSaleChildFragment.ACTION_DATA, (Serializable) mPreSaleModel.getData().getProductList());
            }
            bundle.putInt(PreSaleChildFragment.ACTION_ID, mPreSaleModel.getData().getTabList().get(position).getId());
            fragment.setArguments(bundle);
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Dropping the cached entry makes the next getItem for this position build a fresh
        // fragment with fresh arguments.
        mFragments.remove(position);
    }

    @Override
    public int getCount() {
        // The tab list's size is the page count. PreSalePresenter forwards only models whose tab
        // list is non-empty.
        return mPreSaleModel.getData().getTabList().size();
    }
}
