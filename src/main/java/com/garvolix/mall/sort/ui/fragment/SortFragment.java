/*
 * Shows a two-pane category screen: a left list of columns, and a right list built with vlayout
 * from the selected column's banner, group titles and item grids. initView creates the presenter
 * and calls refreshData, which fetches the column list and the search hint words. The presenter
 * then calls updateData, which rebuilds the left list and calls initAdapter for the right pane.
 * Tapping a left item changes mPostion and rebuilds the right pane. A Handler loop rotates the
 * search hint every 3000 ms, and resuming or reshowing the fragment refetches once the last load
 * is more than 60 s old.
 */
package com.garvolix.mall.sort.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garvolix.mall.R;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.ui.activity.SearchActivity;
import com.garvolix.mall.main.ui.fragment.BaseFragment;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.sort.adapter.BannerDelegateAdapter;
import com.garvolix.mall.sort.adapter.SortLeftAdapter;
import com.garvolix.mall.sort.adapter.SortRightContentDelegateAdapter;
import com.garvolix.mall.sort.adapter.SortRightTitleDelegateAdapter;
import com.garvolix.mall.sort.model.ColumnListModel;
import com.garvolix.mall.sort.presenter.SortPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SortFragment extends BaseFragment implements BaseView{

    @BindView(R.id.search_ed_content)
    TextView searchEdContent;
    @BindView(R.id.sort_search_iv_icon)
    ImageView sortSearchIvIcon;
    @BindView(R.id.sort_search_layout)
    LinearLayout sortSearchLayout;
    @BindView(R.id.sort_rv_left)
    RecyclerView sortRvLeft;
    @BindView(R.id.sort_rv_right)
    RecyclerView mRv;
    @BindView(R.id.sort_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.sort_layout)
    RelativeLayout mLayoutMain;
    @BindView(R.id.include_state_layout)
    RelativeLayout mStateLayout;
    private SortPresenter mPresenter;

    /**
     * Assigned in updateData from the presenter result; it stays null until the first successful
     * load.
     */
    List<ColumnListModel.DataBean> mDataList;
    List<ColumnListModel.DataBean.SonBeanX> mSubDataList;
    SortLeftAdapter leftAdapter;
    DelegateAdapter mDelegateAdapter;
    /**
     * Stays 0 until the first updateData, which keeps onResume and onHiddenChanged from refetching
     * before any data has loaded.
     */
    private long mLastRefreshTime;
    private List<String> searchList;

    /**
     * Index into mDataList of the column shown in the right pane; updateData resets it to 0.
     */
    private int mPostion = 0;

    /**
     * Rebuilds the right pane from scratch for mDataList.get(mPostion): a new VirtualLayoutManager
     * and DelegateAdapter each call, then the banner, and for each sub-group a title block
     * followed by a 3-column grid.
     */
    private void initAdapter() {
        // With no columns there is nothing to show, so the previous right-pane adapter is kept.
        if(mDataList.isEmpty()){
            return;
        }
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        mRv.setLayoutManager(virtualLayoutManager);

        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager,false);

        // The banner block is added only when the selected column has at least one advert.
        if(mDataList.get(mPostion).getAdvertList() != null && !mDataList.get(mPostion).getAdvertList().isEmpty()){
            //banner
            LinearLayoutHelper bannerHelper = new LinearLayoutHelper();
            bannerHelper.setMarginBottom(AutoSizeUtils.dp2px(mContext,15));
            BannerDelegateAdapter mBannerDelegateAdapter = new BannerDelegateAdapter(bannerHelper, mDataList.get(mPostion).getAdvertList());
            mDelegateAdapter.addAdapter(mBannerDelegateAdapter);
        }


        mSubDataList = mDataList.get(mPostion).getSon();
        if(!mSubDataList.isEmpty()){
            for (int i = 0; i < mSubDataList.size(); i++) {
                //linear(title)
                LinearLayoutHelper titleHelper = new LinearLayoutHelper();
                // The first title sits flush at the top; each later title gets a 15 dp gap from
                // the grid above it.
                if(i != 0)
                    titleHelper.setMarginTop(AutoSizeUtils.dp2px(mContext,15));

                titleHelper.setLayoutViewBindListener(new BaseLayoutHelper.LayoutViewBindListener() {
                    @Override
                    public void onBind(View holder, BaseLayoutHelper helper) {
                        holder.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_ffffff_top_radius_y30));
                    }
                });

                SortRightTitleDelegateAdapter mTitleDelegateAdapter = new SortRightTitleDelegateAdapter(titleHelper, mSubDataList.get(i).getName());
                mDelegateAdapter.addAdapter(mTitleDelegateAdapter);


                // Three fixed columns with 10 dp gaps. Auto-expand is off so a short last row
                // keeps its cell widths. There is 30 dp padding on the left, right and bottom, and
                // none on top so the grid joins its title.
                GridLayoutHelper contentHelper = new GridLayoutHelper(3);
                contentHelper.setSpanCount(3);
                contentHelper.setVGap(AutoSizeUtils.dp2px(mContext,10));
                contentHelper.setHGap(AutoSizeUtils.dp2px(mContext,10));
                contentHelper.setAutoExpand(false);
                contentHelper.setPadding(AutoSizeUtils.dp2px(mContext,30), 0, AutoSizeUtils.dp2px(mContext,30), AutoSizeUtils.dp2px(mContext,30));

                // Groups before the last three get a flat background color; the last three (or all
                // groups when there are fewer than four) get the bottom-rounded drawable. Example:
                // with 5 groups, i = 0 and 1 are colored, and i = 2, 3 and 4 are rounded.
                if (i < mSubDataList.size() - 3) {
                    contentHelper.setBgColor(ResourceUtils.hcColor(R.color.home_fine_bg));
                }else {
                    contentHelper.setLayoutViewBindListener(new BaseLayoutHelper.LayoutViewBindListener() {
                        @Override
                        public void onBind(View holder, BaseLayoutHelper helper) {
                            holder.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_ffffff_bottom_radius_y30));
                        }
                    });
                }

                List<ColumnListModel.DataBean.SonBeanX.SonBean> sonList;
                // In audit mode, items whose click type is 40 are dropped into a new list, leaving
                // the model's list unchanged; otherwise the model's list is used as is.
                if(VersionCheckModel.isAudit()){
                    sonList = new ArrayList<>();
                    for (ColumnListModel.DataBean.SonBeanX.SonBean bean : mSubDataList.get(i).getSon()){
                        if(bean.getClickType() != 40){
                            sonList.add(bean);
                        }
                    }
                }else {
                    sonList = mSubDataList.get(i).getSon();
                }

                SortRightContentDelegateAdapter mContentDelegateAdapter = new SortRightContentDelegateAdapter(contentHelper,sonList);
                mDelegateAdapter.addAdapter(mContentDelegateAdapter);
            }
        }

        mRv.setAdapter(mDelegateAdapter);
    }

    /**
     * Runs the hint-rotation loop on the main thread; its pending posts are cleared in
     * onDestroyView.
     */
    private Handler handler = new Handler();
    /**
     * Counts hint rotations; taking it modulo the list size picks the next word.
     */
    private int searchIndex = 0;
    @Override
    protected void initView() {
        ScreenUtils.setStatusPadding(mLayoutMain,mContext);
        mLayoutMain.setBackgroundColor(ResourceUtils.hcColor(R.color.home_bg));
        mPresenter = new SortPresenter(this, mStateLayout, mRefreshLayout, mRefreshLayout);
        refreshData();
        // Starts the hint rotation 500 ms after setup. While no search words have arrived, the
        // default hint is shown and the loop looks again 3000 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reposting first keeps the loop alive even on the early return below.
                handler.postDelayed(this, 3000);
                if (searchList == null || searchList.size() == 0) {
                    searchEdContent.setHint(ResourceUtils.hcString(R.string.home_top_hint));
                    return;
                }
                // Cycles through the words. Example: with 3 words and searchIndex 4, 4 % 3 = 1
                // shows the second word.
                searchEdContent.setHint(searchList.get(searchIndex % searchList.size()));
                searchIndex++;
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        // Removes every pending post, which stops the self-reposting hint loop before the views go
        // away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Fires both requests together; the hint list is swapped in whenever the banner callback
     * arrives, and the running loop picks it up on its next tick.
     */
    private void refreshData() {
        mPresenter.getColumnList();
        mPresenter.searchBanner(baseModel -> {
            searchList = (List<String>) baseModel.getData();
        });
    }

    @OnClick({R.id.sort_search_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sort_search_layout:
                // Opens the search screen in its history state with an empty query.
                ActivityJumpUtils.jumpSearch(mContext,SearchActivity.STATE_HISTORY,"",0);
                break;
            default:
        }
    }

    @Override
    public void updateData(BaseModel baseModel) {
        mLastRefreshTime = System.currentTimeMillis();
        // The unchecked cast relies on the column-list response carrying a list of DataBean.
        mDataList = (List<ColumnListModel.DataBean>) baseModel.getData();
        // Each new load goes back to the first column and marks it selected so the left list and
        // the right pane agree.
        mPostion = 0;

        sortRvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        if(!mDataList.isEmpty()){
            mDataList.get(0).setIsSelect(1);
        }
        leftAdapter = new SortLeftAdapter(mContext, mDataList);
        sortRvLeft.setAdapter(leftAdapter);

        leftAdapter.setOnItemClickListener(new SortLeftAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion) {
                // The chosen index is stored before initAdapter, which reads mPostion to choose
                // the column.
                mPostion = postion;
                mRv.setAdapter(mDelegateAdapter);
                initAdapter();
            }
        });
        initAdapter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches only when the fragment becomes visible, data has loaded at least once, and
        // more than 60000 ms have passed since the last update.
        if (!hidden && mLastRefreshTime > 0 && System.currentTimeMillis() - mLastRefreshTime > 60000L) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same staleness rule as onHiddenChanged, applied when the fragment resumes.
        if (mLastRefreshTime > 0 && System.currentTimeMillis() - mLastRefreshTime > 60000L) {
            refreshData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort;
    }

    public void scrollTop(){
        // mRv may already be null after the view bindings are cleared, so the scroll is skipped
        // then.
        if(mRv != null){
            mRv.smoothScrollToPosition(0);
        }
    }
}
