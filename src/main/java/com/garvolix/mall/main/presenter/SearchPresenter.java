/*
 * Runs paged search and category queries and picks the empty-page text and icon by mEmptyType.
 * Every query parameter is stored so that anewLoad can replay the last search for a refresh or the
 * next page. Banner loading is passed straight to SearchBannerModel, and the empty-page values are
 * mirrored into the base class through setEmptyInfo.
 */
package com.garvolix.mall.main.presenter;

import android.view.View;

import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.SearchBannerModel;
import com.garvolix.mall.main.model.SearchModel;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.utils.ResourceUtils;

public class SearchPresenter extends BasePresenter {

    private String mCategory;
    private String mKeywords;
    private int mCType;
    private int mCValue;
    private int mLType;
    private int mLValue;
    private int mSType;
    private int mSValue;
    private int mEmptyType; //1:搜索缺省页 2:分类缺省页
    private int mEmptyIcon;
    private String mEmptyTitle;
    private String mEmptyTips;


    public SearchPresenter(BaseView baseView, View stateLayout, View loadMoreLayout, BaseLoadMoreRecyclerAdapter adapter) {
        super(baseView, stateLayout, loadMoreLayout, adapter);

        // Default empty page: search icon and generic title. The tips stay null until setEmptyInfo
        // is called.
        setEmptyIcon(R.mipmap.empty_search_img);
        mEmptyIcon = R.mipmap.empty_search_img;
        mEmptyTitle = ResourceUtils.hcString(R.string.load_empty);
    }

    public boolean getSerarchInfo(int emptyType, int page, String category, String keywords, int cType, int cValue, int lType, int lValue,
                                  int sType, int sValue, boolean isRefresh) {
        // Parameters are stored before the isLoading() check. A call skipped because a load is in
        // flight still replaces the query that anewLoad will replay.
        mEmptyType = emptyType;
        mCategory = category;
        mKeywords = keywords;
        mCType = cType;
        mCValue = cValue;
        mLType = lType;
        mLValue = lValue;
        mSType = sType;
        mSValue = sValue;
        if (!isLoading()) {
            showLoading(isRefresh, page);
            SearchModel.getSerarchInfo(page, category, keywords, cType, cValue, lType, lValue, sType, sValue, SearchPresenter.this);
        }
        // Returns the loading state after the attempt, not whether this call started a request.
        return isLoading();
    }

    public void searchBanner(BaseHttpCallBack callBack) {
        SearchBannerModel.searchBanner(callBack);
    }

    @Override
    protected void anewLoad(boolean isRefresh, int index) {
        getSerarchInfo(mEmptyType, index, mCategory, mKeywords, mCType, mCValue, mLType, mLValue, mSType, mSValue, isRefresh);
    }

    @Override
    public void updateState(int newState) {
        // Any state other than 2 makes the state layout visible.
        super.updateState(newState);
        if (stateLayout != null) {
            // state 2 is the loaded state
            stateLayout.setVisibility(newState == 2 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onGetDataSucceed(BaseModel value) {
        // The cast assumes getData() returns a SearchModel.DataBean. Unlike the other presenters
        // there is no type check, so any other payload throws ClassCastException.
        SearchModel.DataBean dataBean = (SearchModel.DataBean) value.getData();
        updateState(dataBean.getList());
        if (dataBean.getList() == null || dataBean.getList().isEmpty()) {
            // Any mEmptyType other than 1 or 2 keeps whatever empty info was set before.
            if (mEmptyType == 1) {
                setEmptyInfo(ResourceUtils.hcString(R.string.load_empty_search_title), ResourceUtils.hcString(R.string.load_empty_search_tips), R.mipmap.empty_search_img);
            } else if (mEmptyType == 2) {
                setEmptyInfo(ResourceUtils.hcString(R.string.load_empty_category_title), ResourceUtils.hcString(R.string.load_empty_category_tips), R.mipmap.empty_nor_img);
            }
        }
        mView.updateData(value);
    }

    /**
     * Local copies back the getters below, and the setters push the same values to the base
     * presenter's empty view.
     */
    public void setEmptyInfo(String emptyTitle, String emptyTips, int emptyIcon) {
        mEmptyTitle = emptyTitle;
        mEmptyTips = emptyTips;
        mEmptyIcon = emptyIcon;
        setEmptyTitle(emptyTitle);
        setEmptyTips(emptyTips);
        setEmptyIcon(emptyIcon);
    }

    public int getEmptyIcon() {
        return mEmptyIcon;
    }

    public String getEmptyTips() {
        return mEmptyTips;
    }

    public String getEmptyTitle() {
        return mEmptyTitle;
    }
}
