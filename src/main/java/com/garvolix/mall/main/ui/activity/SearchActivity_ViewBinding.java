/*
 * Looks up the search screen's views by id under a root view and stores them in SearchActivity's
 * fields. It also attaches a debounced click listener to nine views, and each listener forwards
 * the clicked view to the activity's single onViewClicked method. The constructor must run first;
 * unbind then clears every field it set and removes every listener it added. unbind can be called
 * only once per instance.
 */
package com.garvolix.mall.main.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.view.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder so the activity can release every binding through one unbind
 * call.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bindings are live; unbind sets it to null, and later calls use that
   * null to detect an already-cleared binder.
   */
  private SearchActivity target;

  /**
   * Each listener-bearing view is kept here as well as in the activity, so unbind can still reach
   * it to remove the listener after the activity's fields are cleared.
   */
  private View btnBackView;

  private View searchBtnCleanHistoryView;

  private View searchBtnTypeView;

  private View searchBtnSalesView;

  private View searchBtnPriceView;

  private View searchIvCleanContentView;

  private View mLayoutShoppingView;

  private View mLayoutCouponView;

  private View searchBtnGoShoppingView;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content can be
   * found; the layout must already be set, or the first required lookup throws.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source root can be any view whose subtree holds all the required ids; the final target is
   * captured by each anonymous listener below.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener, because the same
    // raw View is cast for the field and then stored for unbind.
    View view;
    // The description string only goes into the exception message that findRequiredView raises
    // when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, and fails with the field description
    // instead of causing a ClassCastException later.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; doClick passes the clicked view so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for fields that get
    // no listener.
    target.searchIvIcon = Utils.findRequiredViewAsType(source, R.id.search_iv_icon, "field 'searchIvIcon'", ImageView.class);
    target.searchEdContent = Utils.findRequiredViewAsType(source, R.id.search_ed_content, "field 'searchEdContent'", EditText.class);
    target.searchLayoutSearch = Utils.findRequiredViewAsType(source, R.id.search_layout_search, "field 'searchLayoutSearch'", LinearLayout.class);
    target.searchTvHistory = Utils.findRequiredViewAsType(source, R.id.search_tv_history, "field 'searchTvHistory'", TextView.class);
    target.searchIvCleanHistory = Utils.findRequiredViewAsType(source, R.id.search_iv_clean_history, "field 'searchIvCleanHistory'", ImageView.class);
    target.searchTvCleanHistory = Utils.findRequiredViewAsType(source, R.id.search_tv_clean_history, "field 'searchTvCleanHistory'", TextView.class);
    // The clean-history row is bound as a LinearLayout, and its clicks go to the same handler as
    // the other clickable views.
    view = Utils.findRequiredView(source, R.id.search_btn_clean_history, "field 'searchBtnCleanHistory' and method 'onViewClicked'");
    target.searchBtnCleanHistory = Utils.castView(view, R.id.search_btn_clean_history, "field 'searchBtnCleanHistory'", LinearLayout.class);
    searchBtnCleanHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // LabelsView is this app's own view type, so the cast checks against that class.
    target.searchLabels = Utils.findRequiredViewAsType(source, R.id.search_labels, "field 'searchLabels'", LabelsView.class);
    target.searchLayoutStateHistory = Utils.findRequiredViewAsType(source, R.id.search_layout_state_history, "field 'searchLayoutStateHistory'", RelativeLayout.class);
    target.searchTvType = Utils.findRequiredViewAsType(source, R.id.search_tv_type, "field 'searchTvType'", TextView.class);
    target.searchIvType = Utils.findRequiredViewAsType(source, R.id.search_iv_type, "field 'searchIvType'", ImageView.class);
    // The type, sales and price buttons below follow the same pattern: find the view, cast it into
    // its field, keep it for unbind, and route its click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.search_btn_type, "field 'searchBtnType' and method 'onViewClicked'");
    target.searchBtnType = Utils.castView(view, R.id.search_btn_type, "field 'searchBtnType'", LinearLayout.class);
    searchBtnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchTvSales = Utils.findRequiredViewAsType(source, R.id.search_tv_sales, "field 'searchTvSales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_btn_sales, "field 'searchBtnSales' and method 'onViewClicked'");
    target.searchBtnSales = Utils.castView(view, R.id.search_btn_sales, "field 'searchBtnSales'", LinearLayout.class);
    searchBtnSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchTvPrice = Utils.findRequiredViewAsType(source, R.id.search_tv_price, "field 'searchTvPrice'", TextView.class);
    target.searchIvPrice = Utils.findRequiredViewAsType(source, R.id.search_iv_price, "field 'searchIvPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_btn_price, "field 'searchBtnPrice' and method 'onViewClicked'");
    target.searchBtnPrice = Utils.castView(view, R.id.search_btn_price, "field 'searchBtnPrice'", LinearLayout.class);
    searchBtnPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayoutFilter = Utils.findRequiredViewAsType(source, R.id.search_layout_filter, "field 'searchLayoutFilter'", LinearLayout.class);
    target.searchResultRv = Utils.findRequiredViewAsType(source, R.id.search_result_rv, "field 'searchResultRv'", RecyclerView.class);
    target.searchLayoutStateSearching = Utils.findRequiredViewAsType(source, R.id.search_layout_state_searching, "field 'searchLayoutStateSearching'", RelativeLayout.class);
    target.searchLayoutState = Utils.findRequiredViewAsType(source, R.id.search_layout_state, "field 'searchLayoutState'", RelativeLayout.class);
    // The field name does not follow its id here: mLayoutMain is bound to search_main.
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.search_main, "field 'mLayoutMain'", RelativeLayout.class);
    // The SmartRefreshLayout is bound like any other required view; a layout without this id makes
    // construction fail.
    target.searchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh_layout, "field 'searchRefreshLayout'", SmartRefreshLayout.class);
    target.searchTypeRvMenu = Utils.findRequiredViewAsType(source, R.id.search_type_rv_menu, "field 'searchTypeRvMenu'", RecyclerView.class);
    target.searchTypeLayoutMenu = Utils.findRequiredViewAsType(source, R.id.search_type_layout_menu, "field 'searchTypeLayoutMenu'", RelativeLayout.class);
    // The clear-content icon sits after the menu views, but the order of lookups does not matter
    // because each one searches the same source tree on its own.
    view = Utils.findRequiredView(source, R.id.search_iv_clean_content, "field 'searchIvCleanContent' and method 'onViewClicked'");
    target.searchIvCleanContent = Utils.castView(view, R.id.search_iv_clean_content, "field 'searchIvCleanContent'", ImageView.class);
    searchIvCleanContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchIvShopping = Utils.findRequiredViewAsType(source, R.id.search_iv_shopping, "field 'searchIvShopping'", ImageView.class);
    target.mTvShopCartCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_count, "field 'mTvShopCartCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_layout_shopping, "field 'mLayoutShopping' and method 'onViewClicked'");
    target.mLayoutShopping = Utils.castView(view, R.id.search_layout_shopping, "field 'mLayoutShopping'", RelativeLayout.class);
    mLayoutShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both error-state fields come from include ids, so the included layouts must keep these ids
    // on their root views for the lookups to succeed.
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutErrorState = Utils.findRequiredViewAsType(source, R.id.include_state_layout2, "field 'mLayoutErrorState'", RelativeLayout.class);
    target.mLayoutEmptyRecommend = Utils.findRequiredViewAsType(source, R.id.layout_empty_recommend, "field 'mLayoutEmptyRecommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_layout_coupon, "field 'mLayoutCoupon' and method 'onViewClicked'");
    target.mLayoutCoupon = Utils.castView(view, R.id.search_layout_coupon, "field 'mLayoutCoupon'", RelativeLayout.class);
    mLayoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCouponTotalPrice = Utils.findRequiredViewAsType(source, R.id.search_tv_total_price, "field 'mTvCouponTotalPrice'", TextView.class);
    target.mTvCouponTips = Utils.findRequiredViewAsType(source, R.id.search_tv_coupon_tips, "field 'mTvCouponTips'", TextView.class);
    target.mLayoutCategory = Utils.findRequiredViewAsType(source, R.id.search_layout_category, "field 'mLayoutCategory'", LinearLayout.class);
    target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.search_tv_category_title, "field 'mTvCategoryTitle'", TextView.class);
    target.mTvCategoryRv = Utils.findRequiredViewAsType(source, R.id.search_tv_category_rv, "field 'mTvCategoryRv'", RecyclerView.class);
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    // The go-shopping button gets a listener but no field in the activity, so the description
    // names only the method, and this class holds its only reference.
    view = Utils.findRequiredView(source, R.id.search_btn_go_shopping, "method 'onViewClicked'");
    searchBtnGoShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all bindings so the activity no longer points at the views and the views no longer
   * point back through their listeners.
   */
  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the listener views would already be
    // null and would otherwise cause a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so this instance counts as unbound even if a
    // later step fails.
    this.target = null;

    // All forty fields set by the constructor are reset to null, including the ones that also have
    // listeners.
    target.btnBack = null;
    target.searchIvIcon = null;
    target.searchEdContent = null;
    target.searchLayoutSearch = null;
    target.searchTvHistory = null;
    target.searchIvCleanHistory = null;
    target.searchTvCleanHistory = null;
    target.searchBtnCleanHistory = null;
    target.searchLabels = null;
    target.searchLayoutStateHistory = null;
    target.searchTvType = null;
    target.searchIvType = null;
    target.searchBtnType = null;
    target.searchTvSales = null;
    target.searchBtnSales = null;
    target.searchTvPrice = null;
    target.searchIvPrice = null;
    target.searchBtnPrice = null;
    target.searchLayoutFilter = null;
    target.searchResultRv = null;
    target.searchLayoutStateSearching = null;
    target.searchLayoutState = null;
    target.mLayoutMain = null;
    target.searchRefreshLayout = null;
    target.searchTypeRvMenu = null;
    target.searchTypeLayoutMenu = null;
    target.searchIvCleanContent = null;
    target.searchIvShopping = null;
    target.mTvShopCartCount = null;
    target.mLayoutShopping = null;
    target.mLayoutError = null;
    target.mLayoutErrorState = null;
    target.mLayoutEmptyRecommend = null;
    target.mLayoutCoupon = null;
    target.mTvCouponTotalPrice = null;
    target.mTvCouponTips = null;
    target.mLayoutCategory = null;
    target.mTvCategoryTitle = null;
    target.mTvCategoryRv = null;
    target.includeProgressLoading = null;

    // Each anonymous listener captures the activity, so the views would keep it reachable until
    // their listeners are removed.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    searchBtnCleanHistoryView.setOnClickListener(null);
    searchBtnCleanHistoryView = null;
    searchBtnTypeView.setOnClickListener(null);
    searchBtnTypeView = null;
    searchBtnSalesView.setOnClickListener(null);
    searchBtnSalesView = null;
    searchBtnPriceView.setOnClickListener(null);
    searchBtnPriceView = null;
    searchIvCleanContentView.setOnClickListener(null);
    searchIvCleanContentView = null;
    mLayoutShoppingView.setOnClickListener(null);
    mLayoutShoppingView = null;
    mLayoutCouponView.setOnClickListener(null);
    mLayoutCouponView = null;
    // The go-shopping view is released only here, because no activity field ever held it.
    searchBtnGoShoppingView.setOnClickListener(null);
    searchBtnGoShoppingView = null;
  }
}
