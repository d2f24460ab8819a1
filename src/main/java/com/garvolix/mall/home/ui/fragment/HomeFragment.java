/*
 * Builds the mall home screen as one RecyclerView under a VirtualLayoutManager. updateData takes
 * the index reply's menu list and turns each section into DelegateAdapter children by its type. It
 * records where each section starts and appends a load-more footer when a goods section exists.
 * The footer's loadMore drives loadMoreGoods, which pages through recommendations using the goods
 * adapter's size as offset and the identify token carried between pages. Meanwhile a Handler
 * rotates hot-search words, the unread badge is refetched on login, message events and
 * reappearing, LiveEventBus events scroll to a section or update booking counts, and the notice
 * adapter follows resume, pause and hidden state.
 */
package com.garvolix.mall.home.ui.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.home.adapter.AdDelegateAdapter;
import com.garvolix.mall.home.adapter.BannerDelegateAdapter;
import com.garvolix.mall.home.adapter.FindGoodsDelegateAdapter;
import com.garvolix.mall.home.adapter.GoodsDelegateAdapter;
import com.garvolix.mall.home.adapter.HomeNoticeDelegateAdapter;
import com.garvolix.mall.home.adapter.HomeSortDelegateAdapter;
import com.garvolix.mall.home.adapter.LoadMoreDelegateAdapter;
import com.garvolix.mall.home.adapter.TitleTextDelegateAdapter;
import com.garvolix.mall.home.model.HomeGoodsRecommendModel;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.home.model.NoticeModel;
import com.garvolix.mall.home.presenter.IndexPresenter;
import com.garvolix.mall.main.base.BaseParentSubscriber;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.SearchBannerModel;
import com.garvolix.mall.main.ui.activity.SearchActivity;
import com.garvolix.mall.main.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.garvolix.mall.main.ui.fragment.BaseFragment;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.my.model.UserInfoModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 首页：按 api/common/index 的区块(menu)依次拼出 banner、分类入口、通告、广告、发现好货和商品，
 * 商品区块之后上滑加载更多推荐。
 */
public class HomeFragment extends BaseFragment implements BaseView {
    // 区块类型，与 HomeModel.DataBean.MenuBean.type 对应
    private static final int MENU_BANNER = 1;
    private static final int MENU_SORT = 2;
    private static final int MENU_NOTICE = 3;
    private static final int MENU_AD = 4;
    private static final int MENU_FIND = 5;
    /**
     * Types outside 1 to 6 fall to the default branch in updateData and add no adapter, though
     * they still take a slot in mSectionPositions.
     */
    private static final int MENU_GOODS = 6;

    @BindView(R.id.home_layout_hot_search)
    LinearLayout mLayoutHotSearch;
    @BindView(R.id.home_btn_search)
    ImageView mBtnSearch;
    @BindView(R.id.home_btn_message)
    ImageView mBtnMessage;
    @BindView(R.id.home_rv)
    RecyclerView mRv;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.include_state_layout)
    RelativeLayout mStateLayout;
    @BindView(R.id.home_layout)
    RelativeLayout mLayoutMain;
    @BindView(R.id.home_top_layout)
    RelativeLayout mLayoutTop;
    @BindView(R.id.home_tv_message_num)
    TextView mTvMessageNum;

    private IndexPresenter mPresenter;
    private HomeNoticeDelegateAdapter mNoticeAdapter;
    private GoodsDelegateAdapter mGoodsAdapter;
    private LoadMoreDelegateAdapter mLoadMoreAdapter;
    /**
     * Token from the goods section, or from the last page loaded, sent with the next load-more
     * request and replaced by each successful reply.
     */
    private String mIdentify;
    // 每个区块在列表中的起始位置，HOME_MENU_MAIN_SECTION 按区块序号滚动
    private final List<Integer> mSectionPositions = new ArrayList<>();
    /**
     * Built in code and added to the hot-search layout rather than bound; initSearchHint writes
     * each rotated word into it.
     */
    private TextView mTvHotSearch;
    private List<String> mSearchList;
    /**
     * Grows by one per rotation and is reduced modulo the list size when read, so it never needs
     * resetting; with 3 words, index 4 shows word 1.
     */
    private int mSearchIndex;
    /**
     * Bound to the looper of the thread that creates the fragment, so the rotation Runnable runs
     * there and can touch views; its callbacks are dropped in onDestroyView.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        ScreenUtils.setStatusPadding(mLayoutMain, mContext);
        mLayoutMain.setBackgroundColor(ResourceUtils.hcColor(R.color.home_bg));
        mTvHotSearch = new TextView(mContext);
        mTvHotSearch.setTextColor(Color.parseColor("#a1a5b7"));
        mTvHotSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 15));
        mTvHotSearch.setText(ResourceUtils.hcString(R.string.home_top_hint));
        mLayoutHotSearch.addView(mTvHotSearch);
        // Tapping anywhere in the hot-search strip opens search in its history state, the same
        // jump as the search button.
        mLayoutHotSearch.setOnClickListener(v -> ActivityJumpUtils.jumpSearch(mContext, SearchActivity.STATE_HISTORY, "", 0));
        mRv.setLayoutManager(new VirtualLayoutManager(mContext));
        mPresenter = new IndexPresenter(this, mStateLayout, mRefreshLayout);
        mPresenter.getIndex(false);
        initSearchHint();

        // Events carry a section index into mSectionPositions; an index outside the current list,
        // e.g. one sent before any updateData, is ignored.
        LiveEventBus.get("HOME_MENU_MAIN_SECTION", Integer.class).observe(this, section -> {
            if (section >= 0 && section < mSectionPositions.size()) {
                ((VirtualLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(mSectionPositions.get(section), 0);
            }
        });
        // Only GoodsInfoModel.DataBean payloads are passed on, and only once a goods section
        // exists.
        LiveEventBus.get("BOOKING_COUNT_CHANGE", Object.class).observe(this, goods -> {
            if (mGoodsAdapter != null && goods instanceof GoodsInfoModel.DataBean) {
                mGoodsAdapter.updateBookingCount((GoodsInfoModel.DataBean) goods);
            }
        });
        // The posted number is not used; the badge is refetched from the server instead.
        LiveEventBus.get("MSG_NOREAD_NUM", Integer.class).observe(this, num -> getMsgNum());
        LiveEventBus.get("LOGIN_SUCCESS", String.class).observe(this, s -> getMsgNum());
        LiveEventBus.get("LOGOUT_SUCCESS", String.class).observe(this, s -> mTvMessageNum.setVisibility(View.GONE));
    }

    /**
     * 搜索栏热词每3秒轮换
     */
    private void initSearchHint() {
        // The word list arrives asynchronously; until it does, the Runnable finds mSearchList null
        // and only reposts itself.
        SearchBannerModel.searchBanner(model -> mSearchList = (List<String>) model.getData());
        // First rotation after 500 ms, then one every 3000 ms until onDestroyView removes the
        // callbacks.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reposts first, so words that arrive later still start the rotation.
                mHandler.postDelayed(this, 3000);
                if (mSearchList == null || mSearchList.isEmpty() || mTvHotSearch == null) {
                    return;
                }
                // With words A, B, C, successive runs show A, B, C, A and so on, because
                // mSearchIndex is taken modulo the list size.
                mTvHotSearch.setText(mSearchList.get(mSearchIndex % mSearchList.size()));
                mSearchIndex++;
            }
        }, 500);
    }

    /**
     * 未读消息数，仅登录时请求
     */
    private void getMsgNum() {
        // Logged-out users get the badge hidden without any request.
        if (!UserInfoModel.isLogined()) {
            mTvMessageNum.setVisibility(View.GONE);
            return;
        }
        BaseRetrofit.getApiService()
                .getMsgNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(model -> {
                    int count = ((NoticeModel) model).getData().getCount();
                    // Zero hides the badge, 1 to 99 show the number, and 150 shows 99+.
                    mTvMessageNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    mTvMessageNum.setText(count > 99 ? "99+" : String.valueOf(count));
                }));
    }

    @OnClick({R.id.home_btn_search, R.id.home_btn_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_btn_search:
                ActivityJumpUtils.jumpSearch(mContext, SearchActivity.STATE_HISTORY, "", 0);
                break;
            case R.id.home_btn_message:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_MSG_MANAGER);
                break;
        }
    }

    @Override
    public void updateData(BaseModel model) {
        HomeModel.DataBean data = ((HomeModel) model).getData();
        // A reply without data or menu leaves the current list and adapters in place.
        if (data == null || data.getMenu() == null) {
            return;
        }
        VirtualLayoutManager layoutManager = (VirtualLayoutManager) mRv.getLayoutManager();
        // 各区块的 item 类型都是 0，由 DelegateAdapter 按区块区分类型，否则不同区块会复用彼此的 ViewHolder
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        // Per-build state is cleared first so adapters from an earlier reply are no longer driven
        // by lifecycle, events or paging once the list is replaced.
        mSectionPositions.clear();
        mNoticeAdapter = null;
        mGoodsAdapter = null;
        mLoadMoreAdapter = null;
        int position = 0;
        for (HomeModel.DataBean.MenuBean menu : data.getMenu()) {
            // Recorded before the section adds anything. A section that adds nothing (empty
            // banner, notice or find list, or an unknown type) shares the next section's start, so
            // indexes stay aligned with menu order.
            mSectionPositions.add(position);
            // A null list becomes empty, so sort, ad and goods sections are still built, just with
            // no items.
            List<HomeModel.DataBean.MenuBean.ListBean> list = menu.getList() == null ? new ArrayList<>() : menu.getList();
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            // Only find and goods sections get a title row, and only with a non-empty title; it
            // sits before the section's content and counts toward its item span.
            if ((menu.getType() == MENU_FIND || menu.getType() == MENU_GOODS) && menu.getTitle() != null && !menu.getTitle().isEmpty()) {
                adapters.add(new TitleTextDelegateAdapter(menu.getTitle(), ResourceUtils.hcColor(R.color.home_bg)));
            }
            switch (menu.getType()) {
                case MENU_BANNER:
                    if (!list.isEmpty()) adapters.add(new BannerDelegateAdapter(list));
                    break;
                case MENU_SORT:
                    // Five columns; with auto-expand off, a last row of fewer than five items
                    // keeps the column width instead of stretching.
                    GridLayoutHelper sortHelper = new GridLayoutHelper(5);
                    sortHelper.setAutoExpand(false);
                    adapters.add(new HomeSortDelegateAdapter(sortHelper, list));
                    break;
                case MENU_NOTICE:
                    if (!list.isEmpty()) {
                        mNoticeAdapter = new HomeNoticeDelegateAdapter(list);
                        adapters.add(mNoticeAdapter);
                    }
                    break;
                case MENU_AD:
                    adapters.add(new AdDelegateAdapter(new LinearLayoutHelper(), list));
                    break;
                case MENU_FIND:
                    if (!list.isEmpty()) adapters.add(new FindGoodsDelegateAdapter(new LinearLayoutHelper(), list));
                    break;
                case MENU_GOODS:
                    GridLayoutHelper goodsHelper = new GridLayoutHelper(2);
                    goodsHelper.setAutoExpand(false);
                    goodsHelper.setBgColor(ResourceUtils.hcColor(R.color.home_bg));
                    // The adapter gets its own copy of the list. A second goods section would
                    // replace both this adapter and mIdentify, so paging follows the last one.
                    mGoodsAdapter = new GoodsDelegateAdapter(goodsHelper, new ArrayList<>(list));
                    mIdentify = menu.getIdentify();
                    adapters.add(mGoodsAdapter);
                    break;
                default:
                    break;
            }
            for (DelegateAdapter.Adapter adapter : adapters) {
                delegateAdapter.addAdapter(adapter);
                // position is the running sum of item counts; if the first section's adapters
                // report 1 and 10 items, the next section starts at 11.
                position += adapter.getItemCount();
            }
        }
        // The footer is added only with a goods section, since loadMore reads mGoodsAdapter and
        // mIdentify.
        if (mGoodsAdapter != null) {
            mLoadMoreAdapter = new LoadMoreDelegateAdapter(ResourceUtils.hcColor(R.color.home_bg)) {
                @Override
                public void loadMore() {
                    loadMoreGoods();
                }
            };
            delegateAdapter.addAdapter(mLoadMoreAdapter);
        }
        // Setting a new adapter replaces the whole previous list, so every refresh rebuilds all
        // sections.
        mRv.setAdapter(delegateAdapter);
        // Each rebuilt home also refreshes the unread badge.
        getMsgNum();
    }

    /**
     * 加载更多推荐商品：offset 为已有商品数，identify 为上一页返回的标记
     */
    private void loadMoreGoods() {
        int limit = BaseLoadMoreRecyclerAdapter.LIMIT_NUM;
        BaseRetrofit.getApiService()
                .getHomeGoodsMoreRecommend(mGoodsAdapter.getDataList().size(), limit, mIdentify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseParentSubscriber<HomeGoodsRecommendModel>() {
                    @Override
                    public void onHttpException(int code, String msg) {
                        updateLoadMore(LoadMoreDelegateAdapter.FOOTER_LOAD_LOAD_MORE_ERROR);
                    }

                    @Override
                    public void onException(Throwable e) {
                        updateLoadMore(LoadMoreDelegateAdapter.FOOTER_LOAD_LOAD_MORE_ERROR);
                    }

                    @Override
                    public void onNext(HomeGoodsRecommendModel model) {
                        // A non-200 code or missing list counts as a failed page: the footer shows
                        // its error state, and mIdentify and the goods stay unchanged.
                        if (model.getCode() != 200 || model.getData() == null || model.getData().getList() == null) {
                            updateLoadMore(LoadMoreDelegateAdapter.FOOTER_LOAD_LOAD_MORE_ERROR);
                            return;
                        }
                        List<HomeModel.DataBean.MenuBean.ListBean> list = model.getData().getList();
                        mIdentify = model.getData().getIdentify();
                        mGoodsAdapter.addData(list);
                        // A full page of limit items keeps the footer ready for another load; any
                        // shorter page switches it to the no-more state.
                        updateLoadMore(list.size() < limit ? LoadMoreDelegateAdapter.FOOTER_LOAD_NULL : LoadMoreDelegateAdapter.FOOTER_LOAD_HAVE);
                    }
                });
    }

    private void updateLoadMore(int state) {
        // Null when the current home has no goods section, e.g. when a reply arrives after a
        // refresh removed it.
        if (mLoadMoreAdapter != null) {
            mLoadMoreAdapter.setCurrentState(state);
            mLoadMoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notice scrolling runs only while the fragment is both resumed and visible; hide and show
        // within the host go through onHiddenChanged.
        if (mNoticeAdapter != null && !isHidden()) mNoticeAdapter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mNoticeAdapter != null) mNoticeAdapter.stop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mNoticeAdapter != null) {
            if (hidden) mNoticeAdapter.stop();
            else mNoticeAdapter.start();
        }
        // Becoming visible again refreshes the unread badge.
        if (!hidden) getMsgNum();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the hot-word Runnable, which otherwise keeps reposting itself and writing into the
        // old view's TextView.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 滚动到顶部
     */
    public void scrollTop() {
        // mRv is null before the view is bound, so a call from outside before then does nothing.
        if (mRv != null) {
            mRv.smoothScrollToPosition(0);
        }
    }
}
