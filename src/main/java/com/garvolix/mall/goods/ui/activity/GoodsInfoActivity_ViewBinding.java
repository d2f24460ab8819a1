/*
 * Connects GoodsInfoActivity to its layout: the constructor looks up each view by ID under a root
 * view, casts it to the declared type and writes it into the matching activity field. For fourteen
 * clickable views it also installs a debounced click listener that forwards to
 * target.onViewClicked, and keeps each of those views in a private field of this class. unbind()
 * later nulls every activity field and detaches each listener. Binding happens once per instance,
 * and unbind may run only once; a second call throws.
 */
package com.garvolix.mall.goods.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.ui.view.GoodsBuyVerticalView;
import com.garvolix.mall.main.ui.view.LabelsView;
import com.garvolix.mall.main.ui.view.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: it is non-null from construction until unbind() clears it,
   * and unbind() checks it to reject repeated calls.
   */
  private GoodsInfoActivity target;

  /**
   * The fourteen views below are kept only so unbind() can remove their listeners. Six of them
   * (collect, shopping, the three menu tabs and service) are not written into any activity field,
   * so this object holds their only reference from this code.
   */
  private View discountView;
  private View serviceLabelsView;
  private View addShoppingView;
  private View buyView;
  private View hideBackView;
  private View hideShareView;
  private View backView;
  private View shareView;
  private View collectLayoutView;
  private View shoppingLayoutView;
  private View menuGoodsLayoutView;
  private View menuCommentLayoutView;
  private View menuDetailLayoutView;
  private View serviceLayoutView;

  /**
   * Uses the window's decor view as the search root, so IDs are found anywhere in the activity's
   * content. It must run after the activity's content view is set; otherwise the first required
   * lookup finds nothing and throws.
   */
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run strictly in source order. If any required ID is missing or has the wrong type, an
   * exception stops the constructor at that point: earlier fields are assigned and earlier
   * listeners installed, while later fields stay null.
   */
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    // Lookup and cast in one step. The quoted description only appears in the exception message
    // when the view is absent or is not a Banner.
    target.mBannerPic = Utils.findRequiredViewAsType(source, R.id.goods_info_banner_pic, "field 'mBannerPic'", Banner.class);
    // One local is reused for every view that needs both a field and a listener. The raw View is
    // fetched first so the same object can be cast into the field and also stored for unbind().
    View view;
    view = Utils.findRequiredView(source, R.id.goods_info_tv_discount, "field 'mTvDiscount' and method 'onViewClicked'");
    // The cast names the same ID and field as the lookup, so a type mismatch fails with a message
    // pointing at mTvDiscount.
    target.mTvDiscount = Utils.castView(view, R.id.goods_info_tv_discount, "field 'mTvDiscount'", TextView.class);
    discountView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still pending on the main thread. That gate is shared by every listener of this kind, so a
    // fast double tap across two of these buttons fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this class calls the same handler, so onViewClicked must branch on
        // clicked.getId() to tell the fourteen sources apart.
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutLabel = Utils.findRequiredViewAsType(source, R.id.goods_info_layout_label, "field 'mLayoutLabel'", RelativeLayout.class);
    target.mLayoutPreSale = Utils.findRequiredViewAsType(source, R.id.goods_info_layout_pre_sale, "field 'mLayoutPreSale'", LinearLayout.class);
    target.mTvPicIndex = Utils.findRequiredViewAsType(source, R.id.goods_info_tv_pic_index, "field 'mTvPicIndex'", TextView.class);
    target.mBuyVertical = Utils.findRequiredViewAsType(source, R.id.goods_info_buy_vertical, "field 'mBuyVertical'", GoodsBuyVerticalView.class);
    target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.goods_info_layout_notice, "field 'mLayoutNotice'", RelativeLayout.class);
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.goods_info_layout_back, "field 'mLayoutBack'", RelativeLayout.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.goods_info_layout_top, "field 'mLayoutTop'", RelativeLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.goods_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOriginal = Utils.findRequiredViewAsType(source, R.id.goods_tv_original, "field 'mTvOriginal'", TextView.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.goods_tv_sales, "field 'mTvSales'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.goods_tv_name, "field 'mTvName'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.goods_tv_freight, "field 'mTvFreight'", TextView.class);
    // The whole LabelsView takes a single click listener, so a tap anywhere on the labels reaches
    // onViewClicked with the LabelsView itself as the argument.
    view = Utils.findRequiredView(source, R.id.goods_service_labels, "field 'mServiceLabels' and method 'onViewClicked'");
    target.mServiceLabels = Utils.castView(view, R.id.goods_service_labels, "field 'mServiceLabels'", LabelsView.class);
    serviceLabelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCommentTvNum = Utils.findRequiredViewAsType(source, R.id.goods_comment_tv_num, "field 'mCommentTvNum'", TextView.class);
    target.mCommentTvPraiseRate = Utils.findRequiredViewAsType(source, R.id.goods_comment_tv_praise_rate, "field 'mCommentTvPraiseRate'", TextView.class);
    target.mCommentRv = Utils.findRequiredViewAsType(source, R.id.goods_comment_rv, "field 'mCommentRv'", RecyclerView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.goods_iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.goods_tv_collect, "field 'mTvCollect'", TextView.class);
    target.mIvShopping = Utils.findRequiredViewAsType(source, R.id.goods_iv_shopping, "field 'mIvShopping'", ImageView.class);
    // Add-to-cart and buy are both TextViews used as buttons. Each is stored twice: cast into an
    // activity field and kept raw here for listener removal.
    view = Utils.findRequiredView(source, R.id.goods_btn_add_shopping, "field 'mBtnAddShopping' and method 'onViewClicked'");
    target.mBtnAddShopping = Utils.castView(view, R.id.goods_btn_add_shopping, "field 'mBtnAddShopping'", TextView.class);
    addShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_btn_buy, "field 'mBtnBuy' and method 'onViewClicked'");
    target.mBtnBuy = Utils.castView(view, R.id.goods_btn_buy, "field 'mBtnBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // SmartRefreshLayout is bound only as a field. Any refresh listener has to be attached by the
    // activity itself, not here.
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.goods_layout_refresh, "field 'mLayoutRefresh'", SmartRefreshLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.mLayoutHide = Utils.findRequiredViewAsType(source, R.id.goods_hide_layout, "field 'mLayoutHide'", RelativeLayout.class);
    // The hidden bar and the top bar (goods_info_btn_back/share below) each have their own back
    // and share buttons with separate IDs. All four route to onViewClicked, which can treat the
    // two pairs alike only by matching both IDs.
    view = Utils.findRequiredView(source, R.id.goods_hide_btn_back, "field 'mBtnHideBack' and method 'onViewClicked'");
    target.mBtnHideBack = Utils.castView(view, R.id.goods_hide_btn_back, "field 'mBtnHideBack'", ImageView.class);
    hideBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_hide_btn_share, "field 'mBtnHideShare' and method 'onViewClicked'");
    target.mBtnHideShare = Utils.castView(view, R.id.goods_hide_btn_share, "field 'mBtnHideShare'", ImageView.class);
    hideShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.goods_detail_layout, "field 'mLayoutDetail'", LinearLayout.class);
    target.mMenuTvTitleGoods = Utils.findRequiredViewAsType(source, R.id.goods_menu_tv_title_goods, "field 'mMenuTvTitleGoods'", TextView.class);
    target.mMenuIvLineGoods = Utils.findRequiredViewAsType(source, R.id.goods_menu_iv_line_goods, "field 'mMenuIvLineGoods'", ImageView.class);
    target.mMenuTvTitleComment = Utils.findRequiredViewAsType(source, R.id.goods_menu_tv_title_comment, "field 'mMenuTvTitleComment'", TextView.class);
    target.mMenuIvLineComment = Utils.findRequiredViewAsType(source, R.id.goods_menu_iv_line_comment, "field 'mMenuIvLineComment'", ImageView.class);
    target.mMenuTvTitleDetail = Utils.findRequiredViewAsType(source, R.id.goods_menu_tv_title_detail, "field 'mMenuTvTitleDetail'", TextView.class);
    target.mMenuIvLineDetail = Utils.findRequiredViewAsType(source, R.id.goods_menu_iv_line_detail, "field 'mMenuIvLineDetail'", ImageView.class);
    // The layout must declare this view as MyScrollView or a subclass. A plain ScrollView under
    // this ID makes the cast fail with an exception.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.goods_scroll_view, "field 'mScrollView'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.goods_info_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.goods_info_btn_back, "field 'mBtnBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_info_btn_share, "field 'mBtnShare' and method 'onViewClicked'");
    target.mBtnShare = Utils.castView(view, R.id.goods_info_btn_share, "field 'mBtnShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutMenu = Utils.findRequiredViewAsType(source, R.id.goods_menu_layout, "field 'mLayoutMenu'", RelativeLayout.class);
    // The field name and the ID differ (mTvDetailTitle versus goods_h_detail), so searches by one
    // name will not find the other.
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.goods_h_detail, "field 'mTvDetailTitle'", TextView.class);
    target.mCommentLine = Utils.findRequiredViewAsType(source, R.id.goods_comment_line, "field 'mCommentLine'", RelativeLayout.class);
    target.mDetailLine = Utils.findRequiredViewAsType(source, R.id.goods_detail_line, "field 'mDetailLine'", RelativeLayout.class);
    target.mLayoutCoupons = Utils.findRequiredViewAsType(source, R.id.goods_layout_coupons, "field 'mLayoutCoupons'", LinearLayout.class);
    target.mTvShopCartCount = Utils.findRequiredViewAsType(source, R.id.goods_tv_shop_cart_count, "field 'mTvShopCartCount'", TextView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.goods_comment_top_bar, "field 'mCommentLayout'", RelativeLayout.class);
    target.mCommentEmptyLayout = Utils.findRequiredViewAsType(source, R.id.goods_info_layout_comment_empty, "field 'mCommentEmptyLayout'", RelativeLayout.class);
    target.mTvSoldOut = Utils.findRequiredViewAsType(source, R.id.goods_info_tv_sold_out, "field 'mTvSoldOut'", TextView.class);
    target.mCommentIvArrow = Utils.findRequiredViewAsType(source, R.id.goods_comment_i_arrow, "field 'mCommentIvArrow'", ImageView.class);
    // The day, hour, minute and second countdown views, along with their separator points, are all
    // required. A pre-sale layout without them fails at bind time, even for goods that never show
    // a countdown.
    target.mTvPreSaleDay = Utils.findRequiredViewAsType(source, R.id.goods_info_pre_sale_tv_day, "field 'mTvPreSaleDay'", TextView.class);
    target.mTvPreSaleHour = Utils.findRequiredViewAsType(source, R.id.goods_info_pre_sale_tv_hour, "field 'mTvPreSaleHour'", TextView.class);
    target.mTvPreSaleMinute = Utils.findRequiredViewAsType(source, R.id.goods_info_pre_sale_tv_minute, "field 'mTvPreSaleMinute'", TextView.class);
    target.mTvPreSaleSecond = Utils.findRequiredViewAsType(source, R.id.goods_info_pre_sale_tv_second, "field 'mTvPreSaleSecond'", TextView.class);
    target.mTvPreSaleHourPoint = Utils.findRequiredViewAsType(source, R.id.goods_info_pre_sale_tv_hour_point, "field 'mTvPreSaleHourPoint'", TextView.class);
    target.mTvPreSaleMinutePoint = Utils.findRequiredViewAsType(source, R.id.goods_info_pre_sale_tv_minute_point, "field 'mTvPreSaleMinutePoint'", TextView.class);
    target.mTvPreSaleTag = Utils.findRequiredViewAsType(source, R.id.goods_info_tv_tag, "field 'mTvPreSaleTag'", TextView.class);
    target.mTvSaleTime = Utils.findRequiredViewAsType(source, R.id.goods_tv_sale_time, "field 'mTvSaleTime'", TextView.class);
    // The description names only the method because no activity field receives this view.
    // collectLayoutView is the sole place it is kept.
    view = Utils.findRequiredView(source, R.id.goods_layout_collect, "method 'onViewClicked'");
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_layout_shopping, "method 'onViewClicked'");
    shoppingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three menu tabs (goods, comment, detail) are wired the same way as every other click
    // target. Their title and underline views were bound as plain fields above without listeners,
    // so only these containers respond to taps.
    view = Utils.findRequiredView(source, R.id.goods_menu_layout_goods, "method 'onViewClicked'");
    menuGoodsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_menu_layout_comment, "method 'onViewClicked'");
    menuCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_menu_layout_detail, "method 'onViewClicked'");
    menuDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last listener installed. A failure on any earlier lookup means this service row stays
    // without a click handler.
    view = Utils.findRequiredView(source, R.id.goods_layout_service, "method 'onViewClicked'");
    serviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // A second unbind() finds target null and throws, so callers must unbind exactly once,
    // typically when the activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, a retry is rejected
    // instead of running half the cleanup again.
    this.target = null;

    // Dropping the activity's view references lets the view tree be collected. Any activity code
    // that reads these fields after unbind() gets null, so such code must not run once unbinding
    // has happened.
    target.mBannerPic = null;
    target.mTvDiscount = null;
    target.mLayoutLabel = null;
    target.mLayoutPreSale = null;
    target.mTvPicIndex = null;
    target.mBuyVertical = null;
    target.mLayoutNotice = null;
    target.mLayoutBack = null;
    target.mLayoutTop = null;
    target.mTvPrice = null;
    target.mTvOriginal = null;
    target.mTvSales = null;
    target.mTvName = null;
    target.mTvFreight = null;
    target.mServiceLabels = null;
    target.mCommentTvNum = null;
    target.mCommentTvPraiseRate = null;
    target.mCommentRv = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mIvShopping = null;
    target.mBtnAddShopping = null;
    target.mBtnBuy = null;
    target.mLayoutRefresh = null;
    target.includeStateLayout = null;
    target.mLayoutHide = null;
    target.mBtnHideBack = null;
    target.mBtnHideShare = null;
    target.mLayoutDetail = null;
    target.mMenuTvTitleGoods = null;
    target.mMenuIvLineGoods = null;
    target.mMenuTvTitleComment = null;
    target.mMenuIvLineComment = null;
    target.mMenuTvTitleDetail = null;
    target.mMenuIvLineDetail = null;
    target.mScrollView = null;
    target.mBtnBack = null;
    target.mBtnShare = null;
    target.mLayoutMenu = null;
    target.mTvDetailTitle = null;
    target.mCommentLine = null;
    target.mDetailLine = null;
    target.mLayoutCoupons = null;
    target.mTvShopCartCount = null;
    target.mCommentLayout = null;
    target.mCommentEmptyLayout = null;
    target.mTvSoldOut = null;
    target.mCommentIvArrow = null;
    target.mTvPreSaleDay = null;
    target.mTvPreSaleHour = null;
    target.mTvPreSaleMinute = null;
    target.mTvPreSaleSecond = null;
    target.mTvPreSaleHourPoint = null;
    target.mTvPreSaleMinutePoint = null;
    target.mTvPreSaleTag = null;
    target.mTvSaleTime = null;

    // Each anonymous listener captures the final target parameter. Removing the listener before
    // dropping the view stops the view from keeping the activity reachable, and the pair is
    // repeated for each of the fourteen retained views.
    discountView.setOnClickListener(null);
    discountView = null;
    serviceLabelsView.setOnClickListener(null);
    serviceLabelsView = null;
    addShoppingView.setOnClickListener(null);
    addShoppingView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    hideBackView.setOnClickListener(null);
    hideBackView = null;
    hideShareView.setOnClickListener(null);
    hideShareView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    // These six views have no activity field, so clearing them here is the only cleanup they get.
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    shoppingLayoutView.setOnClickListener(null);
    shoppingLayoutView = null;
    menuGoodsLayoutView.setOnClickListener(null);
    menuGoodsLayoutView = null;
    menuCommentLayoutView.setOnClickListener(null);
    menuCommentLayoutView = null;
    menuDetailLayoutView.setOnClickListener(null);
    menuDetailLayoutView = null;
    // After this line no reference from this object to the activity or its views remains, and the
    // instance can only throw if used again.
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
  }
}
