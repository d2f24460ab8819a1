/*
 * Drives a product search screen with two modes: a history mode that shows saved terms as tappable
 * labels, and a results mode with sort buttons, a paged two-column grid and an optional coupon
 * total bar. Every query, whether typed, tapped or passed in the Intent, runs the same steps: drop
 * the results adapter, reset the presenter page to 0 and call getSerarchInfo, whose answer returns
 * through updateData. updateData then builds a new SearchAdapter, appends a page, or shows a
 * recommended-goods grid when nothing matched. Fields such as mCategory, mLType, mLValue, mId and
 * mPriceState carry the current filters between calls, and LiveEventBus channels keep the history
 * count, cart badge and booking counts in step.
 */
package com.garvolix.mall.main.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.CouponSearchInfoModel;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.main.db.DBUtils;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.RecommendGoodsModel;
import com.garvolix.mall.main.model.SearchHistoryItemBean;
import com.garvolix.mall.main.model.SearchModel;
import com.garvolix.mall.main.model.SearchTypeMenuModel;
import com.garvolix.mall.main.presenter.RecommendGoodsPresenter;
import com.garvolix.mall.main.presenter.SearchPresenter;
import com.garvolix.mall.main.ui.adapter.BaseRvAdapter;
import com.garvolix.mall.main.ui.adapter.RecommendGoodsRvAdapter;
import com.garvolix.mall.main.ui.adapter.SearchAdapter;
import com.garvolix.mall.main.ui.adapter.SearchCategoryRvAdapter;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.ui.view.LabelsView;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.shopping.model.ShopCartCountModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * SearchPresenter is given this activity as its BaseView, so updateData is where every search
 * answer arrives.
 */
public class SearchActivity extends BaseActivity implements BaseView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.search_ed_content)
    EditText searchEdContent;
    @BindView(R.id.search_iv_clean_content)
    ImageView searchIvCleanContent;
    @BindView(R.id.search_layout_search)
    LinearLayout searchLayoutSearch;
    @BindView(R.id.search_iv_shopping)
    ImageView searchIvShopping;
    @BindView(R.id.tv_shop_cart_count)
    TextView mTvShopCartCount;
    @BindView(R.id.search_layout_shopping)
    RelativeLayout mLayoutShopping;
    @BindView(R.id.search_iv_icon)
    ImageView searchIvIcon;
    @BindView(R.id.include_state_layout)
    LinearLayout mLayoutError;

    @BindView(R.id.search_tv_history)
    TextView searchTvHistory;
    @BindView(R.id.search_iv_clean_history)
    ImageView searchIvCleanHistory;
    @BindView(R.id.search_btn_clean_history)
    LinearLayout searchBtnCleanHistory;
    @BindView(R.id.search_labels)
    LabelsView searchLabels;
    @BindView(R.id.search_layout_state_history)
    RelativeLayout searchLayoutStateHistory;

    @BindView(R.id.search_tv_type)
    TextView searchTvType;
    @BindView(R.id.search_iv_type)
    ImageView searchIvType;
    @BindView(R.id.search_btn_type)
    LinearLayout searchBtnType;
    @BindView(R.id.search_tv_sales)
    TextView searchTvSales;
    @BindView(R.id.search_btn_sales)
    LinearLayout searchBtnSales;
    @BindView(R.id.search_tv_price)
    TextView searchTvPrice;
    @BindView(R.id.search_iv_price)
    ImageView searchIvPrice;
    @BindView(R.id.search_btn_price)
    LinearLayout searchBtnPrice;
    @BindView(R.id.search_layout_filter)
    LinearLayout searchLayoutFilter;
    @BindView(R.id.search_type_layout_menu)
    RelativeLayout searchTypeLayoutMenu;
    @BindView(R.id.search_type_rv_menu)
    RecyclerView searchTypeRvMenu;
    @BindView(R.id.layout_empty_recommend)
    LinearLayout mLayoutEmptyRecommend;
    @BindView(R.id.include_state_layout2)
    RelativeLayout mLayoutErrorState;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    @BindView(R.id.search_refresh_layout)
    SmartRefreshLayout searchRefreshLayout;
    @BindView(R.id.search_result_rv)
    RecyclerView searchResultRv;
    @BindView(R.id.search_layout_state_searching)
    RelativeLayout searchLayoutStateSearching;
    @BindView(R.id.search_layout_state)
    RelativeLayout searchLayoutState;
    @BindView(R.id.search_tv_clean_history)
    TextView searchTvCleanHistory;
    @BindView(R.id.search_main)
    RelativeLayout mLayoutMain;
    @BindView(R.id.search_layout_category)
    LinearLayout mLayoutCategory;
    @BindView(R.id.search_tv_category_title)
    TextView mTvCategoryTitle;
    @BindView(R.id.search_tv_category_rv)
    RecyclerView mTvCategoryRv;

    @BindView(R.id.search_layout_coupon)
    RelativeLayout mLayoutCoupon;

    @BindView(R.id.search_tv_total_price)
    TextView mTvCouponTotalPrice;
    @BindView(R.id.search_tv_coupon_tips)
    TextView mTvCouponTips;

    private SearchAdapter adapter;
    private SearchPresenter mPresenter;
    private RecommendGoodsPresenter mRecommendGoodsPresenter;
    RecommendGoodsRvAdapter mRecommendGoodsRvAdapter;
    /**
     * mCType and mCValue are the coupon context from the Intent and are passed unchanged into
     * every search. A positive value in either turns on the coupon bar and the coupon refresh on
     * cart changes. mLType and mLValue start from the Intent but are swapped by the promotion
     * toggle in updateData.
     */
    private int mCType = 0;
    private int mCValue = 0;
    private int mLType = 0;
    private int mLValue = 0;

    /**
     * mIsHideTotal suppresses the coupon bar even in coupon context; mIsHideShopping defaults to
     * true when the extra is absent.
     */
    private boolean mIsHideTotal;
    private boolean mIsHideShopping;

    private String mKeywords;
    private final static int EMPTY_TYPE_SEARCH = 1;
    private final static int EMPTY_TYPE_CATEGORY = 2;
    /**
     * Passed as the first argument of every search except category selection, which always sends
     * EMPTY_TYPE_CATEGORY.
     */
    private int mEmptyType = EMPTY_TYPE_SEARCH;
    private List<SearchHistoryItemBean> mHistoryList = new ArrayList<>();

    public final static int STATE_HISTORY = 1;
    public final static int STATE_SEARCHING = 2;
    public final static int STATE_COUPON = 3;
    public final static int STATE_LOTTERY = 4;
    /**
     * In the shown code only "history" versus "anything else" matters: any other start state
     * searches at once, and user actions move mState between STATE_HISTORY and STATE_SEARCHING.
     */
    private int mState = STATE_HISTORY;

    /**
     * 0 means no price order; the price button cycles it between 2 and 1, and the type and sales
     * buttons reset it to 0.
     */
    private int mPriceState = 0;
    private List<SearchTypeMenuModel> menuList = new ArrayList<>();
    /**
     * Id of the last chosen type menu entry, reused when the type button starts a search; 0
     * matches the default first menu entry.
     */
    private int mId = 0;

    public final static String ACTION_KEYWORDS_KEY = "KEYWORDS_KEY";
    public final static String ACTION_C_TYPE_KEY = "C_TYPE_KEY";
    public final static String ACTION_C_VALUE_KEY = "C_VALUE_KEY";
    public final static String ACTION_L_TYPE_KEY = "L_TYPE_KEY";
    public final static String ACTION_L_VALUE_KEY = "L_VALUE_KEY";
    public final static String ACTION_CATEGORY_KEY = "CATEGORY_KEY";
    public final static String ACTION_STATE_KEY = "STATE_KEY";
    public final static String ACTION_HIDE_TOTAL = "ACTION_HIDE_TOTAL";
    public final static String ACTION_HIDE_SHOPPING = "ACTION_HIDE_SHOPPING";

    private DBUtils dbUtils;
    private String mCategory = "";
    /**
     * Stays null until searchBanner answers; the hint runnable checks for that on every tick.
     */
    private List<String> searchList;


    private int i = 0;
    /**
     * Created during field setup on the UI thread, so posted runnables may touch views directly.
     */
    private Handler handler = new Handler();
    private SearchModel.DataBean mDataBean;
    /**
     * Kept across pages and refreshes so the promotion row survives answers that carry no
     * promotion.
     */
    private SearchModel.DataBean.PromotionBean mPromotionBean;
    /**
     * mOldType and mOldValue hold the list filter from before any promotion was applied, so
     * deselecting the promotion can restore it.
     */
    private int mOldType;
    private int mOldValue;
    private boolean mSelectorPromotion;
    /**
     * Built once, on the first answer that carries categories; later answers do not replace it.
     */
    private SearchCategoryRvAdapter mCategorydAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_search);
        // Must run before anything reads the @BindView fields, which includes initView,
        // setStatusPadding and the presenter constructor below.
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutMain, this);
        initView();
        // adapter is still null here; the results adapter reaches the presenter later through
        // setLoadMoreRvAdapter once updateData builds it.
        mPresenter = new SearchPresenter(this, mLayoutError, searchRefreshLayout, adapter);
        mPresenter.setSmartRefreshLayout(searchRefreshLayout);
        // Rotates the hint through the suggested keywords every 3 seconds
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // searchList stays null until searchBanner answers. Until then the default hint
                // is set; the run reposts itself first, so the cycle keeps running either way.
                handler.postDelayed(this, 3000);
                if (searchList != null && searchList.size() != 0) {
                    // Example: with three suggestions the hint shows entries 0, 1, 2, 0, 1 on
                    // successive ticks, as the counter keeps growing and the modulo wraps it.
                    searchEdContent.setHint(searchList.get(i % searchList.size()));
                    i++;
                } else {
                    searchEdContent.setHint(ResourceUtils.hcString(R.string.home_top_hint));
                }

            }
        };
        // The answer only fills searchList; nothing else waits for it, and the rotating hint picks
        // it up on its next tick.
        mPresenter.searchBanner(new BaseView() {
            @Override
            public void updateData(BaseModel model) {
                searchList = (List<String>) model.getData();
            }
        }::updateData);
        if (getIntent() != null) {
            // Each extra falls back to 0, STATE_HISTORY or false when missing; the category and
            // keyword strings can be null.
            mCType = getIntent().getIntExtra(ACTION_C_TYPE_KEY, 0);
            mCValue = getIntent().getIntExtra(ACTION_C_VALUE_KEY, 0);
            mLType = getIntent().getIntExtra(ACTION_L_TYPE_KEY, 0);
            mLValue = getIntent().getIntExtra(ACTION_L_VALUE_KEY, 0);
            mState = getIntent().getIntExtra(ACTION_STATE_KEY, STATE_HISTORY);
            mCategory = getIntent().getStringExtra(ACTION_CATEGORY_KEY);
            mKeywords = getIntent().getStringExtra(ACTION_KEYWORDS_KEY);
            mIsHideTotal = getIntent().getBooleanExtra(ACTION_HIDE_TOTAL, false);
            mIsHideShopping = getIntent().getBooleanExtra(ACTION_HIDE_SHOPPING, true);
            if (mIsHideShopping) {
                mLayoutShopping.setVisibility(View.GONE);
            }
            // In coupon context the bottom bar is shown and 150dp of bottom padding is added to
            // the results list so its last rows can scroll above the bar.
            if ((mCType > 0 || mCValue > 0) && !mIsHideTotal) {
                mLayoutCoupon.setVisibility(View.VISIBLE);
                searchResultRv.setPadding(0, 0, 0, AutoSizeUtils.dp2px(mContext, 150));
            }
            // A non-history start runs the search straight away with the Intent's category and
            // keywords; in this path the rotating hint is never started.
            if (mState != STATE_HISTORY) {
                adapter = null;
                mPresenter.setPage(0);
                if (StringUtils.isEmpty(mCategory) || !mCategory.equals(0)) {
                    mEmptyType = EMPTY_TYPE_CATEGORY;
                } else {
                    mEmptyType = EMPTY_TYPE_SEARCH;
                }
                // mEmptyType chosen just above is reused by all later keyword and sort searches in
                // this screen.
                mPresenter.getSerarchInfo(mEmptyType, 0, mCategory, mKeywords, mCType, mCValue, mLType, mLValue, 0, 0, false);
                // Puts the Intent keywords in the field after the request so the field matches
                // what was searched.
                searchEdContent.setText(mKeywords);
            } else {
                // The hint rotation only runs in history mode and begins half a second after
                // creation.
                handler.postDelayed(runnable, 500);
            }
        }
        // Built after the Intent block, which does not use it, and before the history checks
        // below, which all read the database through it.
        dbUtils = new DBUtils(mContext);
        if (mState == STATE_HISTORY) {
            // Focus and the soft keyboard are requested after a 500ms delay rather than
            // immediately in onCreate.
            searchEdContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchEdContent.setFocusable(true);
                    searchEdContent.setFocusableInTouchMode(true);
                    searchEdContent.requestFocus();
                    showKeyboard(searchEdContent);
                }
            }, 500);
            // History mode hides the sort bar, turns off pull-to-refresh, shows the history block
            // only when saved terms exist and hides the cart shortcut.
            searchLayoutFilter.setVisibility(View.GONE);
            searchRefreshLayout.setEnableRefresh(false);
            if (dbUtils.getSearHistoryList().size() != 0) {
                searchLayoutStateHistory.setVisibility(View.VISIBLE);
            } else {
                searchLayoutStateHistory.setVisibility(View.GONE);
            }
            mLayoutShopping.setVisibility(View.GONE);
        } else {
            searchLayoutFilter.setVisibility(View.VISIBLE);
            searchLayoutStateHistory.setVisibility(View.GONE);
            searchRefreshLayout.setEnableRefresh(true);
            // Results mode shows the cart shortcut only when the coupon bar is not already
            // visible.
            setShopLayoutVisible();
        }
        searchTypeRvMenu.setLayoutManager(new LinearLayoutManager(mContext));
        // Two menu entries, with ids 0 and 3; the first starts selected. The chosen id becomes the
        // ninth argument of getSerarchInfo.
        SearchTypeMenuModel searchTypeMenuModel = new SearchTypeMenuModel(ResourceUtils.hcString(R.string.search_tag_recommend), 0);
        searchTypeMenuModel.setSelect(true);
        menuList.add(searchTypeMenuModel);
        SearchTypeMenuModel searchTypeMenuModel1 = new SearchTypeMenuModel(ResourceUtils.hcString(R.string.search_tag_comment), 3);
        menuList.add(searchTypeMenuModel1);
        SearchTypeMenuAdapter menuAdapter = new SearchTypeMenuAdapter(mContext, menuList);
        searchTypeRvMenu.setAdapter(menuAdapter);
        // With no saved history the presenter is switched to its empty placeholder with the
        // history empty texts, and refresh is turned off.
        if (dbUtils.getSearHistoryList().size() == 0) {
            mPresenter.updateState(0);
            mPresenter.setEmptyInfo(ResourceUtils.hcString(R.string.load_empty_search_history_title),
                    ResourceUtils.hcString(R.string.load_empty_search_history_tips),
                    R.mipmap.empty_search_img);
            searchRefreshLayout.setEnableRefresh(false);
        }
        // Only a count of 0 is acted on; it restores the empty history placeholder and hides the
        // recommend block. Observing with this activity as owner ties the subscription to its
        // lifecycle.
        LiveEventBus.get("SEARCH_HISTORY_NUM", Integer.class).observe(this, integer -> {
            if (integer == 0) {
                mPresenter.updateState(0);
                mPresenter.setEmptyInfo(ResourceUtils.hcString(R.string.load_empty_search_history_title),
                        ResourceUtils.hcString(R.string.load_empty_search_history_tips),
                        R.mipmap.empty_search_img);
                if (mLayoutEmptyRecommend != null) {
                    mLayoutEmptyRecommend.setVisibility(View.GONE);
                }
                searchLayoutStateSearching.setVisibility(View.VISIBLE);
                searchLayoutStateHistory.setVisibility(View.GONE);
                searchRefreshLayout.setEnableRefresh(false);
            }

        });

        // The span lookup reads the adapter field at layout time, so it follows whichever results
        // adapter is current. Example: with 10 items, positions 0 and 9 fill a whole row and
        // positions 1 to 8 sit two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // First and last item take the full row
                return position == 0 || (adapter != null && position == adapter.getItemCount() - 1) ? 2 : 1;
            }
        });
        searchResultRv.setLayoutManager(gridLayoutManager);

        // mHistoryList is the in-memory copy used to find duplicates before inserting; the labels
        // themselves are redrawn from the database after each change.
        mHistoryList = dbUtils.getSearHistoryList();
        searchLabels.setLabels(mHistoryList, new LabelsView.LabelTextProvider<SearchHistoryItemBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, SearchHistoryItemBean data) {
                return data.name;
            }
        });
        searchLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Uses the label's shown text, trimmed; a blank label is ignored.
                String nameStr = label.getText().toString().trim();
                if (StringUtils.isEmpty(nameStr))
                    return;
                // Switches the screen to results mode before deciding whether to jump away or
                // search.
                searchLayoutStateHistory.setVisibility(View.GONE);
                searchRefreshLayout.setEnableRefresh(true);
                searchLayoutStateSearching.setVisibility(View.VISIBLE);
                searchLayoutFilter.setVisibility(View.VISIBLE);
                setShopLayoutVisible();
                mState = STATE_SEARCHING;
                if (HomeModel.getHomeModel() != null && HomeModel.getHomeModel().getData() != null) {
                    // A keyword configured on the home page jumps straight to its target page
                    if (HomeModel.getHomeModel().getData().getIndexKeyword() != null) {
                        for (HomeModel.DataBean.IndexKeywordBean indexKeywordBean : HomeModel.getHomeModel().getData().getIndexKeyword()) {
                            for (String key : indexKeywordBean.getKeyword()) {
                                // Matches when the configured keyword contains the tapped term, so
                                // tapping "tea" matches a configured "green tea"; the first match
                                // jumps and closes this screen.
                                if (key.contains(nameStr)) {
                                    ActivityJumpUtils.jump(mContext, indexKeywordBean.getClickType(),
                                            indexKeywordBean.getClickValue(), false);
                                    finish();
                                    return;
                                }
                            }
                        }
                    }
                }
                // Dropping the adapter makes updateData build a fresh list instead of appending to
                // the old results.
                adapter = null;
                mPresenter.setPage(0);
                mPresenter.getSerarchInfo(mEmptyType, 0, mCategory, nameStr, mCType, mCValue, mLType, mLValue, 0, 0, false);
                searchEdContent.setText(nameStr);
                searchLayoutStateSearching.requestFocus();
                SearchHistoryItemBean bean = new SearchHistoryItemBean();
                bean.name = nameStr;
                bean.addTime = System.currentTimeMillis();
                // Every stored row with the same name is deleted and one row is inserted with the
                // current time, so a repeated term appears once, with its newest time.
                for (int i = 0; i < mHistoryList.size(); i++) {
                    SearchHistoryItemBean itemBean = mHistoryList.get(i);
                    if (itemBean.name.equals(nameStr)) {
                        dbUtils.deleteHistoryBuyName(itemBean);
                    }
                }
                dbUtils.insertSearchHistory(bean.name, bean.addTime);
                mHistoryList.add(bean);
                List<SearchHistoryItemBean> histories = dbUtils.getSearHistoryList();
                searchLabels.setLabels(histories, new LabelsView.LabelTextProvider<SearchHistoryItemBean>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, SearchHistoryItemBean data) {
                        return data.name;
                    }
                });
            }
        });
        searchEdContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, while
                // other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = searchEdContent.getText().toString().trim();
                    // A blank query is consumed without searching or recording anything.
                    if (StringUtils.isEmpty(name))
                        return true;
                    mPresenter.updateState(2);
                    searchLayoutStateHistory.setVisibility(View.GONE);
                    searchRefreshLayout.setEnableRefresh(true);
                    searchLayoutStateSearching.setVisibility(View.VISIBLE);
                    searchLayoutFilter.setVisibility(View.VISIBLE);
                    setShopLayoutVisible();
                    mState = STATE_SEARCHING;
                    if (HomeModel.getHomeModel() != null && HomeModel.getHomeModel().getData() != null) {
                        // A keyword configured on the home page jumps straight to its target page
                        if (HomeModel.getHomeModel().getData().getIndexKeyword() != null) {
                            for (HomeModel.DataBean.IndexKeywordBean indexKeywordBean : HomeModel.getHomeModel().getData().getIndexKeyword()) {
                                for (String key : indexKeywordBean.getKeyword()) {
                                    // Same substring match as the label path, but the typed term
                                    // is first recorded in history and the new count is posted
                                    // before the jump and finish.
                                    if (key.contains(name)) {
                                        ActivityJumpUtils.jump(mContext, indexKeywordBean.getClickType(),
                                                indexKeywordBean.getClickValue(), false);
                                        SearchHistoryItemBean bean = new SearchHistoryItemBean();
                                        bean.name = name;
                                        bean.addTime = System.currentTimeMillis();
                                        boolean isDelete = false;
                                        for (int i = 0; i < mHistoryList.size(); i++) {
                                            SearchHistoryItemBean itemBean = mHistoryList.get(i);
                                            if (itemBean.name.equals(name)) {
                                                dbUtils.deleteHistoryBuyName(itemBean);
                                                isDelete = true;
                                            }
                                        }
                                        dbUtils.insertSearchHistory(bean.name, bean.addTime);
                                        // Keep at most 20 entries by dropping the last one
                                        if (!isDelete && mHistoryList.size() >= 20) {
                                            // Example: with 20 saved entries and a new term, the
                                            // row for the last element of mHistoryList (index 19)
                                            // is deleted after the insert.
                                            dbUtils.deleteHistoryBuyName(mHistoryList.get(mHistoryList.size() - 1));
                                        }
                                        mHistoryList.add(bean);
                                        List<SearchHistoryItemBean> histories = dbUtils.getSearHistoryList();
                                        searchLabels.setLabels(histories, new LabelsView.LabelTextProvider<SearchHistoryItemBean>() {
                                            @Override
                                            public CharSequence getLabelText(TextView label, int position, SearchHistoryItemBean data) {
                                                return data.name;
                                            }
                                        });
                                        // Posting the new total lets every SEARCH_HISTORY_NUM
                                        // observer, including this screen's own, update.
                                        LiveEventBus.get("SEARCH_HISTORY_NUM").post(histories.size());
                                        finish();
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    if (StringUtils.isEmpty(name) && searchEdContent.getHint() != null) {
                        name = searchEdContent.getHint().toString().trim();
                    } else if (StringUtils.isEmpty(name) && searchEdContent.getHint() == null) {
                        name = "";
                    }
                    adapter = null;
                    mPresenter.setPage(0);
                    mPresenter.getSerarchInfo(mEmptyType, 0, mCategory, name, mCType, mCValue, mLType, mLValue, 0, 0, false);
                    searchEdContent.setText(name);
                    // Clearing focusability drops focus from the field, and re-enabling touch-mode
                    // focus lets a later tap focus it again, which fires the focus listener and
                    // returns to history mode.
                    hideKeyboard();
                    searchLayoutStateSearching.requestFocus();
                    searchEdContent.setFocusable(false);
                    searchEdContent.setFocusableInTouchMode(true);
                    if (StringUtils.isEmpty(name))
                        return true;
                    SearchHistoryItemBean bean = new SearchHistoryItemBean();
                    bean.name = name;
                    bean.addTime = System.currentTimeMillis();
                    // Set when the term already existed; its row was then replaced, so the count
                    // did not grow and no trimming is needed.
                    boolean isDelete = false;
                    for (int i = 0; i < mHistoryList.size(); i++) {
                        SearchHistoryItemBean itemBean = mHistoryList.get(i);
                        if (itemBean.name.equals(name)) {
                            dbUtils.deleteHistoryBuyName(itemBean);
                            isDelete = true;
                        }
                    }
                    dbUtils.insertSearchHistory(bean.name, bean.addTime);
                    // Keep at most 20 entries by dropping the last one
                    if (!isDelete && mHistoryList.size() >= 20) {
                        dbUtils.deleteHistoryBuyName(mHistoryList.get(mHistoryList.size() - 1));
                    }
                    mHistoryList.add(bean);
                    List<SearchHistoryItemBean> histories = dbUtils.getSearHistoryList();
                    searchLabels.setLabels(histories, new LabelsView.LabelTextProvider<SearchHistoryItemBean>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, SearchHistoryItemBean data) {
                            return data.name;
                        }
                    });
                    // Returning true keeps the keyboard's search key from being processed again by
                    // the default handler.
                    LiveEventBus.get("SEARCH_HISTORY_NUM").post(histories.size());
                    return true;
                }
                return false;
            }
        });
        searchEdContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field while it is focused moves focus to the root layout; the focus
                // listener then hides the keyboard.
                if (searchEdContent.hasFocus()) {
                    mLayoutMain.requestFocus();
                }
            }
        });

        searchEdContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus returns the screen to history mode: results, sort bar and cart
                // shortcut are hidden and refresh is disabled.
                if (hasFocus) {
                    mPresenter.updateState(2);
                    if (dbUtils.getSearHistoryList().size() != 0) {
                        searchLayoutStateHistory.setVisibility(View.VISIBLE);
                    } else {
                        searchLayoutStateHistory.setVisibility(View.GONE);
                    }
                    searchRefreshLayout.setEnableRefresh(false);
                    searchLayoutStateSearching.setVisibility(View.GONE);
                    searchLayoutFilter.setVisibility(View.GONE);
                    mLayoutShopping.setVisibility(View.GONE);
                    mState = STATE_HISTORY;
                } else {
                    hideKeyboard();
                }
            }
        });
        // Fills the cart badge once at start; later values arrive through SHOP_CART_CHANGE.
        initShopCartCount(-1);
        LiveEventBus.get("SHOP_CART_CHANGE", Integer.class).observe(this, integer -> {
            initShopCartCount(integer);
            // In coupon context each cart change also refetches the coupon summary so the bottom
            // bar total stays current.
            if (mCType > 0 || mCValue > 0) {
                CouponSearchInfoModel.getCouponSearchInfo(mCValue, new BaseView() {
                    @Override
                    public void updateData(BaseModel model) {
                        CouponSearchInfoModel couponSearchInfoModel = (CouponSearchInfoModel) model;
                        initCartDetail(couponSearchInfoModel.getData());
                    }
                }::updateData);
            }
        });
        // The channel is typed as Object, so events of any other type are ignored; a goods event
        // updates its booking count in whichever list adapters exist.
        LiveEventBus.get("BOOKING_COUNT_CHANGE", Object.class).observe(this, event -> {
            if (!(event instanceof GoodsInfoModel.DataBean)) {
                return;
            }
            GoodsInfoModel.DataBean goods = (GoodsInfoModel.DataBean) event;
            if (mRecommendGoodsRvAdapter != null) {
                mRecommendGoodsRvAdapter.updateBookingCount(goods);
            }
            if (adapter != null) {
                adapter.updateBookingCount(goods);
            }
        });
    }

    /**
     * Sets texts, images and a background on views by id; in each call the id array and the
     * resource array line up entry by entry (seven, five and one pairs), so they must keep the
     * same length and order.
     */
    private void initView() {
        ResourceUtils.batchSetString(this, new int[]{
                        R.id.search_tv_history,
                        R.id.search_tv_clean_history,
                        R.id.search_tv_category_title,
                        R.id.search_tv_sales,
                        R.id.search_tv_price,
                        R.id.search_h_total,
                        R.id.search_btn_go_shopping},
                new int[]{
                        R.string.search_history,
                        R.string.search_history_clean,
                        R.string.discount_goods_list_order_tips,
                        R.string.search_tag_sales,
                        R.string.search_tag_price,
                        R.string.discount_goods_list_total,
                        R.string.discount_goods_list_go_shopping
                });
        ResourceUtils.batchSetImage(this, new int[]{
                        R.id.btn_back,
                        R.id.search_iv_icon,
                        R.id.search_iv_clean_content,
                        R.id.search_iv_shopping,
                        R.id.search_iv_clean_history},
                new int[]{
                        R.mipmap.icon_back,
                        R.mipmap.search_gray,
                        R.mipmap.icon_close_gray,
                        R.mipmap.icon_shoping_cart,
                        R.mipmap.icon_history_clean

                });
        ResourceUtils.batchSetBackground(this, new int[]{
                        R.id.search_layout_coupon},
                new int[]{
                        R.mipmap.top_radius_shadow
                });
    }

    /**
     * The coupon bar and the cart shortcut are never shown together through this method; if the
     * coupon bar is visible, the shortcut is left as it is.
     */
    private void setShopLayoutVisible() {
        if (mLayoutCoupon.getVisibility() == View.GONE) {
            mLayoutShopping.setVisibility(View.VISIBLE);
        }
    }

    private void initShopCartCount(int count) {
        ShopCartCountModel.initShopCartCount(mTvShopCartCount, count);
    }

    /**
     * Single handler for the header, history, sort-bar and coupon-bar buttons, dispatched on the
     * clicked view's id.
     */
    @OnClick({R.id.btn_back, R.id.search_iv_clean_content, R.id.search_layout_shopping, R.id.search_btn_clean_history,
            R.id.search_btn_go_shopping, R.id.search_btn_type, R.id.search_btn_sales, R.id.search_btn_price,
            R.id.search_layout_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.search_iv_clean_content:
                // Clearing the text also closes the type menu if it was open.
                searchTypeLayoutMenu.setVisibility(View.GONE);
                searchEdContent.setText("");
                break;
            case R.id.search_btn_go_shopping:
            case R.id.search_layout_shopping:
                searchTypeLayoutMenu.setVisibility(View.GONE);
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_SHOP_CART);
                break;
            case R.id.search_btn_clean_history:
                // The left button, labelled with the confirm string, wipes the history; the right
                // one only closes the dialog.
                ConfirmDialog dialog = new ConfirmDialog(mContext, "", ResourceUtils.hcString(R.string.search_history_clean_title),
                        ResourceUtils.hcString(R.string.confirm), ResourceUtils.hcString(R.string.cancel));
                dialog.setListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onClickLeft() {
                        dbUtils.deleteAllHistory();
                        mHistoryList = dbUtils.getSearHistoryList();
                        searchLabels.setLabels(mHistoryList, new LabelsView.LabelTextProvider<SearchHistoryItemBean>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, SearchHistoryItemBean data) {
                                return data.name;
                            }
                        });
                        // Posting 0 drives the SEARCH_HISTORY_NUM observer in onCreate to show the
                        // empty history state.
                        LiveEventBus.get("SEARCH_HISTORY_NUM").post(0);
                    }

                    @Override
                    public void onClickRight() {

                    }
                });
                dialog.show();
                break;
            case R.id.search_btn_type:
                // The label's style shows whether type sort is active: 0 (normal) means another
                // sort is active, so type sort is bolded and run with the stored menu id; 1 (bold)
                // means it is already active, so a tap only opens or closes the menu.
                if (searchTvType.getTypeface().getStyle() == 0) {
                    setTextBold(searchTvType);
                    adapter = null;
                    mPresenter.setPage(0);
                    mPresenter.getSerarchInfo(mEmptyType, 0, mCategory, searchEdContent.getText().toString().trim(), mCType, mCValue, mLType, mLValue, mId, 1, false);
                } else if (searchTvType.getTypeface().getStyle() == 1) {
                    if (searchTypeLayoutMenu.getVisibility() == View.GONE) {
                        searchTypeLayoutMenu.setVisibility(View.VISIBLE);
                        searchTypeLayoutMenu.setClickable(true);
                    } else {
                        searchTypeLayoutMenu.setVisibility(View.GONE);
                        searchTypeLayoutMenu.setClickable(false);
                    }
                }
                // Any type-button tap clears the price order and resets the price arrow, so the
                // next price tap starts at ascending.
                mPriceState = 0;
                searchIvPrice.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.icon_sort_nor));
                break;
            case R.id.search_btn_sales:
                searchTypeLayoutMenu.setVisibility(View.GONE);
                setTextBold(searchTvSales);
                mPriceState = 0;
                searchIvPrice.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.icon_sort_nor));
                adapter = null;
                mPresenter.setPage(0);
                // Sales sort sends 1 and 1 as the ninth and tenth arguments and clears the price
                // order.
                mPresenter.getSerarchInfo(mEmptyType, 0, mCategory, searchEdContent.getText().toString().trim(), mCType, mCValue, mLType, mLValue, 1, 1, false);
                break;
            case R.id.search_btn_price:
                searchTypeLayoutMenu.setVisibility(View.GONE);
                setTextBold(searchTvPrice);
                // Toggles between ascending (2) and descending (1) price order
                if (mPriceState == 0 || mPriceState == 1)
                {
                    mPriceState = 2;
                    searchIvPrice.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.icon_sort_ascending));

                } else if (mPriceState == 2)
                {
                    mPriceState = 1;
                    searchIvPrice.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.icon_sort_descending));
                }
                adapter = null;
                mPresenter.setPage(0);
                // Price sort sends 2 as the ninth argument and the new mPriceState as the tenth,
                // so successive taps send 2, 1, 2.
                mPresenter.getSerarchInfo(mEmptyType, 0, mCategory, searchEdContent.getText().toString().trim(), mCType, mCValue, mLType, mLValue, 2, mPriceState, false);
                break;
        }
    }


    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown explicitly by the user.
        manager.hideSoftInputFromWindow(searchEdContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        // The hint runnable reposts itself every 3 seconds, so its callbacks are removed here; a
        // null token clears every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void showKeyboard(EditText edText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edText, 0);
        }
    }

    /**
     * Resets all three sort labels to normal before bolding one, so at most one is bold; the type
     * button relies on that to tell whether its sort is active.
     */
    public void setTextBold(TextView textView) {
        searchTvType.setTypeface(Typeface.DEFAULT);
        searchTvSales.setTypeface(Typeface.DEFAULT);
        searchTvPrice.setTypeface(Typeface.DEFAULT);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void updateData(BaseModel model) {
        // The loading spinner is hidden before the null check so it also goes away when an answer
        // has no data.
        includeProgressLoading.setVisibility(View.GONE);
        if (model == null || model.getData() == null) {
            return;
        }
        mDataBean = (SearchModel.DataBean) model.getData();

        // Results are shown when the new page has items, or when a load-more page arrives while
        // more than two items are already listed. Example: page 2 comes back empty with 12 items
        // on screen and no refresh, so it is appended as an empty page and the empty state stays
        // hidden.
        if ((adapter != null && adapter.getItemCount() > 2 && !mPresenter.getIsRefresh())
                || !mDataBean.getList().isEmpty()) {
            // A null adapter (set before each new search) or a pull-to-refresh means a fresh list;
            // otherwise the page is appended.
            if (adapter == null || mPresenter.getIsRefresh()) {
                // The pre-promotion filter is only saved while no promotion is stored, so later
                // refreshes do not overwrite it with promotion values.
                if (mPromotionBean == null) {
                    mOldType = mLType;
                    mOldValue = mLValue;
                }
                if (mDataBean.getPromotion() != null && !StringUtils.isEmpty(mDataBean.getPromotion().getTitle())) {
                    mPromotionBean = mDataBean.getPromotion();
                }
                // Toggling the promotion swaps the list filter between the promotion's values and
                // the saved ones, then reruns the search with sort 0 and the current price order.
                adapter = new SearchAdapter(mContext, mDataBean.getList(), mPromotionBean, mSelectorPromotion, mPresenter, mCValue) {
                    @Override
                    public void onClickPromotion(boolean selector, SearchModel.DataBean.PromotionBean promotionBean) {
                        mSelectorPromotion = selector;
                        if (selector) {
                            mLType = promotionBean.getCType();
                            mLValue = promotionBean.getCValue();
                        } else {
                            mLType = mOldType;
                            mLValue = mOldValue;
                        }
                        adapter = null;
                        mPresenter.setPage(0);
                        SearchActivity.this.mPresenter.getSerarchInfo(mEmptyType, 0, mCategory,
                                searchEdContent.getText().toString().trim(),
                                mCType, mCValue, mLType, mLValue, 0, mPriceState, false);
                    }
                };
                searchResultRv.setAdapter(adapter);
                mPresenter.setLoadMoreRvAdapter(adapter);
            } else {
                // Appends a further page to the current list.
                adapter.addLoadMoreData(mDataBean.getList());
            }
        } else {
            // The recommend grid is built only once; the child count of the container marks
            // whether it already exists.
            if (mLayoutEmptyRecommend.getChildCount() == 0) {
                mRecommendGoodsPresenter = new RecommendGoodsPresenter(new BaseView() {
                    @Override
                    public void updateData(BaseModel model) {
                        RecommendGoodsModel recommendGoodsModel = (RecommendGoodsModel) model;
                        if (recommendGoodsModel != null && recommendGoodsModel.getData().getList().size() != 0) {
                            // The first answer adds the grid; later answers to the same presenter
                            // arrive with the grid in place and are appended.
                            if (mLayoutEmptyRecommend.getChildCount() == 0) {
                                mLayoutErrorState.setVisibility(View.GONE);
                                ((LinearLayout.LayoutParams) mLayoutErrorState.getLayoutParams()).height = AutoSizeUtils.dp2px(mContext, 385);
                                RecyclerView recommendGoodsRv = new RecyclerView(mContext);
                                GridLayoutManager gridLayoutManager =
                                        new GridLayoutManager(mContext, 2);
                                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                    @Override
                                    public int getSpanSize(int position) {
                                        // The first two items and the last one take the full row
                                        return position != mRecommendGoodsRvAdapter.getItemCount() - 1 && position != 0 && position != 1 ? 1 : 2;
                                    }
                                });
                                recommendGoodsRv.setLayoutManager(gridLayoutManager);
                                mRecommendGoodsRvAdapter = new RecommendGoodsRvAdapter(mContext,
                                        recommendGoodsModel.getData().getList(), mRecommendGoodsPresenter,
                                        ResourceUtils.hcString(R.string.empty_recommend_title_featured));
                                mRecommendGoodsRvAdapter.setEmptyInfo(mPresenter.getEmptyIcon()
                                        , mPresenter.getEmptyTitle(),
                                        mPresenter.getEmptyTips(), "", null);
                                recommendGoodsRv.setAdapter(mRecommendGoodsRvAdapter);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.leftMargin = AutoSizeUtils.dp2px(mContext, 15);
                                layoutParams.rightMargin = AutoSizeUtils.dp2px(mContext, 15);
                                layoutParams.topMargin = AutoSizeUtils.dp2px(mContext, 30);
                                // The recommend presenter gets this adapter for its own paging,
                                // separate from the search presenter.
                                mRecommendGoodsPresenter.setLoadMoreRvAdapter(mRecommendGoodsRvAdapter);
                                mLayoutEmptyRecommend.addView(recommendGoodsRv, layoutParams);
                            } else if (mRecommendGoodsRvAdapter != null) {
                                mRecommendGoodsRvAdapter.addLoadMoreData(recommendGoodsModel.getData().getList());
                            }
                        }
                    }
                });
                mRecommendGoodsPresenter.getRecommendList(0, 4, 0);
            }
            // Each empty answer refreshes the recommend header with the presenter's current empty
            // icon and texts, which change between history and search contexts.
            if (mRecommendGoodsRvAdapter != null) {
                mRecommendGoodsRvAdapter.setEmptyInfo(mPresenter.getEmptyIcon()
                        , mPresenter.getEmptyTitle(),
                        mPresenter.getEmptyTips(), "", null);
            }
        }
        // Every answer refreshes the coupon bar from the cart details it carries.
        initCartDetail(mDataBean.getCartDetail());
        // The category strip appears only when the answer has categories and no strip was built
        // yet.
        if (!(mDataBean.getCategory() == null || mDataBean.getCategory().isEmpty())
                && mCategorydAdpter == null) {
            mLayoutCategory.setVisibility(View.VISIBLE);
            mCategorydAdpter = new SearchCategoryRvAdapter(mContext, mDataBean.getCategory()) {
                @Override
                public void onSelector(SearchModel.DataBean.CategoryBean categoryBean) {
                    // Storing the chosen id makes later sort and keyword searches keep this
                    // category.
                    mCategory = categoryBean.getId();
                    adapter = null;
                    mPresenter.setPage(0);
                    mPresenter.getSerarchInfo(EMPTY_TYPE_CATEGORY, 0, categoryBean.getId(),
                            searchEdContent.getText().toString().trim(),
                            mCType, mCValue, mLType, mLValue, 0, 0, false);
                }
            };
            mTvCategoryRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mTvCategoryRv.setAdapter(mCategorydAdpter);
            mTvCategoryTitle.setText(mDataBean.getActTitle());
        }
    }

    private void initCartDetail(SearchModel.DataBean.CartDetailBean cartDetailBean) {
        // Nothing changes when the details are missing or have no title, so the last shown total
        // stays.
        if (cartDetailBean != null && !StringUtils.isEmpty(cartDetailBean.getTitle())) {
            // Shows the total behind a yen sign and a space, formatted by
            // StringUtils.formatNumPresent.
            mTvCouponTotalPrice.setText(String.format("\u00a5 %s", StringUtils.formatNumPresent(cartDetailBean.getTotalMoney())));
            mTvCouponTips.setText(cartDetailBean.getTitle());
        }
    }

    /**
     * Inner class so its clicks can reset the activity's adapter, presenter page and mId directly;
     * it keeps the same list instance as menuList.
     */
    class SearchTypeMenuAdapter extends BaseRvAdapter<SearchTypeMenuAdapter.ViewHolder, SearchTypeMenuModel> {

        private List<SearchTypeMenuModel> mDataList;


        public SearchTypeMenuAdapter(Context context, List<SearchTypeMenuModel> data) {
            super(context, data);
            mDataList = data;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_search_type_menu;
        }

        @Override
        protected SearchTypeMenuAdapter.ViewHolder newViewHolder(View view) {
            return new SearchTypeMenuAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SearchTypeMenuAdapter.ViewHolder holder, final int position) {
            holder.itemSearchTvSel.setText(mDataList.get(position).name);
            // Picking an entry runs a type sort with the entry's id and order 1, and stores the id
            // so the type button reuses it.
            holder.itemView.setOnClickListener(v -> {
                adapter = null;
                mPresenter.setPage(0);
                mPresenter.getSerarchInfo(mEmptyType, 0, mCategory,
                        searchEdContent.getText().toString().trim(),
                        mCType, mCValue, mLType, mLValue, mDataList.get(position).id, 1, false);
                mId = mDataList.get(position).id;
                searchTypeLayoutMenu.setVisibility(View.GONE);
                searchTvType.setText(mDataList.get(position).name);
                // Clears every selection before marking this one, so exactly one entry carries the
                // check mark after the rebind.
                setAllUnselect();
                mDataList.get(position).setSelect(true);
                holder.itemSearchIvSel.setVisibility(View.VISIBLE);
                // Rebinds every row so the previous selection loses its check mark.
                notifyDataSetChanged();
            });
            // Runs on every bind, so a recycled row always shows the check mark of the entry it
            // now holds.
            holder.itemSearchIvSel.setVisibility(mDataList.get(position).isSelect() ? View.VISIBLE : View.GONE);
        }

        private void setAllUnselect() {
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setSelect(false);
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_search_tv_sel)
            TextView itemSearchTvSel;
            @BindView(R.id.item_search_iv_sel)
            ImageView itemSearchIvSel;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills itemSearchTvSel and itemSearchIvSel through the generated binding for this
                // holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
