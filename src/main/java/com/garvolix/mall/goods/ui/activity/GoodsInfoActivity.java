/*
 * Shows the detail screen for one product. It reads a goods id from the launching intent and asks
 * GoodsInfoPresenter to load that product. When the presenter calls back into updateData, the
 * screen fills the picture banner, price, title, stock-dependent buttons, comments, description
 * blocks, service labels, discount rows, buyer ticker, favourite icon and pre-sale countdown.
 * mDataModel holds the last loaded product, is shared by the click handlers, and makes the actions
 * that need it return early until the first load arrives. A scroll listener fades the floating
 * buttons into a solid menu bar and highlights the tab for the section under it. In pre-sale mode
 * the buy button toggles a reminder, and a one-second interval redraws the countdown until the
 * start time passes and triggers a reload.
 */
package com.garvolix.mall.goods.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garvolix.mall.R;
import com.garvolix.mall.goods.adapter.GoodsPicAdapter;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.goods.presenter.GoodsInfoPresenter;
import com.garvolix.mall.goods.ui.adapter.CommentAdapter;
import com.garvolix.mall.goods.ui.dialog.ChooseGoodsDialog;
import com.garvolix.mall.goods.ui.dialog.GoodsServiceTipsDialog;
import com.garvolix.mall.goods.ui.dialog.ReceiveCouponDialog;
import com.garvolix.mall.goods.ui.view.GoodsBuyVerticalView;
import com.garvolix.mall.main.banner.PopupAdUtil;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.base.BaseSubscriber;
import com.garvolix.mall.main.constants.BannerType;
import com.garvolix.mall.main.db.DBUtils;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.AdAlertViewModel;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.presenter.CollectPresenter;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.activity.ImageLookActivity;
import com.garvolix.mall.main.ui.activity.SearchActivity;
import com.garvolix.mall.main.ui.dialog.OpenPushDialog;
import com.garvolix.mall.main.ui.view.LabelsView;
import com.garvolix.mall.main.ui.view.MyScrollView;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.DateUtil;
import com.garvolix.mall.main.utils.NotificationSettingUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.shopping.model.ShopCartAddModel;
import com.garvolix.mall.shopping.model.ShopCartCountModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 类描述：商品详情
 */
public class GoodsInfoActivity extends BaseActivity implements BaseView {

    /**
     * Intent extra key for the product id, read in onCreate; when the extra is absent the id
     * defaults to 1.
     */
    public static final String ACTION_GOODS_ID = "ACTION_GOODS_ID";
    /**
     * The three SCROLL_MENU_TYPE values are only compared for equality in initMenuStyle, to pick
     * which top-menu tab is highlighted.
     */
    private static final int SCROLL_MENU_TYPE_GOODS = 1;
    private static final int SCROLL_MENU_TYPE_COMMENT = 2;
    private static final int SCROLL_MENU_TYPE_DETAIL = 3;
    /**
     * These views are filled in by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.goods_layout_refresh)
    SmartRefreshLayout mLayoutRefresh;
    @BindView(R.id.goods_info_banner_pic)
    Banner mBannerPic;
    @BindView(R.id.goods_info_tv_pic_index)
    TextView mTvPicIndex;
    @BindView(R.id.goods_tv_price)
    TextView mTvPrice;
    @BindView(R.id.goods_tv_original)
    TextView mTvOriginal;
    @BindView(R.id.goods_tv_name)
    TextView mTvName;
    @BindView(R.id.goods_info_tv_sold_out)
    TextView mTvSoldOut;
    @BindView(R.id.goods_tv_freight)
    TextView mTvFreight;
    @BindView(R.id.goods_comment_i_arrow)
    ImageView mCommentIvArrow;
    @BindView(R.id.goods_info_layout_comment_empty)
    RelativeLayout mCommentEmptyLayout;
    @BindView(R.id.goods_comment_rv)
    RecyclerView mCommentRv;
    @BindView(R.id.goods_comment_tv_num)
    TextView mCommentTvNum;
    @BindView(R.id.goods_comment_tv_praise_rate)
    TextView mCommentTvPraiseRate;
    @BindView(R.id.goods_info_buy_vertical)
    GoodsBuyVerticalView mBuyVertical;
    @BindView(R.id.goods_service_labels)
    LabelsView mServiceLabels;
    @BindView(R.id.goods_iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.goods_tv_collect)
    TextView mTvCollect;
    @BindView(R.id.goods_btn_add_shopping)
    TextView mBtnAddShopping;
    @BindView(R.id.goods_detail_layout)
    LinearLayout mLayoutDetail;
    @BindView(R.id.goods_info_layout_back)
    RelativeLayout mLayoutBack;
    @BindView(R.id.goods_info_btn_back)
    ImageView mBtnBack;
    @BindView(R.id.goods_info_btn_share)
    ImageView mBtnShare;
    @BindView(R.id.goods_layout_coupons)
    LinearLayout mLayoutCoupons;
    @BindView(R.id.goods_info_layout_label)
    RelativeLayout mLayoutLabel;
    @BindView(R.id.goods_info_tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.goods_menu_layout)
    RelativeLayout mLayoutMenu;
    @BindView(R.id.goods_scroll_view)
    MyScrollView mScrollView;
    @BindView(R.id.goods_hide_layout)
    RelativeLayout mLayoutHide;
    @BindView(R.id.goods_hide_btn_back)
    ImageView mBtnHideBack;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.goods_menu_tv_title_goods)
    TextView mMenuTvTitleGoods;
    @BindView(R.id.goods_menu_tv_title_comment)
    TextView mMenuTvTitleComment;
    @BindView(R.id.goods_menu_tv_title_detail)
    TextView mMenuTvTitleDetail;
    @BindView(R.id.goods_menu_iv_line_goods)
    ImageView mMenuIvLineGoods;
    @BindView(R.id.goods_menu_iv_line_comment)
    ImageView mMenuIvLineComment;
    @BindView(R.id.goods_menu_iv_line_detail)
    ImageView mMenuIvLineDetail;
    @BindView(R.id.goods_detail_line)
    RelativeLayout mDetailLine;
    @BindView(R.id.goods_comment_line)
    RelativeLayout mCommentLine;
    @BindView(R.id.goods_h_detail)
    TextView mTvDetailTitle;
    @BindView(R.id.goods_info_layout_top)
    RelativeLayout mLayoutTop;
    @BindView(R.id.goods_info_layout_notice)
    RelativeLayout mLayoutNotice;
    @BindView(R.id.goods_tv_shop_cart_count)
    TextView mTvShopCartCount;
    @BindView(R.id.goods_iv_shopping)
    ImageView mIvShopping;
    @BindView(R.id.goods_info_layout_pre_sale)
    LinearLayout mLayoutPreSale;
    @BindView(R.id.goods_btn_buy)
    TextView mBtnBuy;
    @BindView(R.id.goods_tv_sales)
    TextView mTvSales;
    @BindView(R.id.goods_comment_top_bar)
    RelativeLayout mCommentLayout;
    @BindView(R.id.goods_info_tv_tag)
    TextView mTvPreSaleTag;
    @BindView(R.id.goods_tv_sale_time)
    TextView mTvSaleTime;
    @BindView(R.id.goods_hide_btn_share)
    ImageView mBtnHideShare;
    @BindView(R.id.goods_info_pre_sale_tv_day)
    TextView mTvPreSaleDay;
    @BindView(R.id.goods_info_pre_sale_tv_hour)
    TextView mTvPreSaleHour;
    @BindView(R.id.goods_info_pre_sale_tv_hour_point)
    TextView mTvPreSaleHourPoint;
    @BindView(R.id.goods_info_pre_sale_tv_minute)
    TextView mTvPreSaleMinute;
    @BindView(R.id.goods_info_pre_sale_tv_minute_point)
    TextView mTvPreSaleMinutePoint;
    @BindView(R.id.goods_info_pre_sale_tv_second)
    TextView mTvPreSaleSecond;
    /**
     * Created in onCreate; loads the product and owns the loading state that the booking and
     * favourite actions check to avoid double requests.
     */
    private GoodsInfoPresenter mPresenter;
    /**
     * Kept so a tap while the dialog is open does not stack a second one; a new dialog replaces it
     * whenever the old one is not showing.
     */
    private ChooseGoodsDialog mChooseGoodsDialog;
    /**
     * Null until the first updateData, then replaced on every reload; booking, favourite and
     * chosen-SKU changes are also written into it locally.
     */
    private GoodsInfoModel.DataBean mDataModel;
    /**
     * Measured height of the hidden menu layout, 0 until the posted measurement runs; while it is
     * 0 any positive scroll falls to the fully opaque menu branch.
     */
    private int mMenuHeight;
    /**
     * Status bar height plus menu height, used as the offset when deciding which section sits
     * under the bar.
     */
    private int mMenuBarHeight;
    /**
     * URLs of the picture blocks in the description, in display order; initDetail rebuilds the
     * list, and it is passed to ImageLookActivity.
     */
    private List<String> mDetailImages = new ArrayList<>();
    /**
     * Built once, from the service details of the product loaded at the time of the first tap;
     * later reloads reuse the same dialog.
     */
    private GoodsServiceTipsDialog mGoodsServiceTipsDialog;
    /**
     * Set only when an ad response arrives, so updateData keeps requesting the popup ad on each
     * reload until one succeeds.
     */
    private boolean mShowAd;
    /**
     * Product id from the intent, reused for every reload; the chosen SKU id travels separately as
     * mDataModel.getId().
     */
    private int mGoodId;
    /**
     * Subscription of the pre-sale countdown, replaced in initPreSale and disposed when the start
     * time passes or the activity is destroyed.
     */
    private Disposable mPreSaleDisposable;
    /**
     * Created on first need and reused, so repeated taps show the same notification prompt.
     */
    private OpenPushDialog mOpenPushDialog;
    /**
     * Original buy-button background, saved before any state change so the in-stock branch of
     * updateData can restore it after pre-sale or arrival-notice styling.
     */
    private Drawable mBuyBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_goods_info);
        ButterKnife.bind(this);
        // Must run before the first updateData, which may replace the button background.
        mBuyBackground = mBtnBuy.getBackground();
        Intent intent = getIntent();
        mGoodId = intent.getIntExtra(ACTION_GOODS_ID, 1);
        // The presenter receives the state layout and refresh layout so it can show loading or
        // error states on them.
        mPresenter = new GoodsInfoPresenter(this, includeStateLayout, mLayoutRefresh);
        mPresenter.setSmartRefreshLayout(mLayoutRefresh);
        // The first argument is false for this initial load and true only for the reload after a
        // SKU change; 0 means no SKU has been chosen yet.
        mPresenter.getGoodsInfo(false, mGoodId, 0);
        // Pads the menu layout so it sits below the status bar in full-screen mode.
        ScreenUtils.setStatusPadding(mLayoutMenu, this);
        // The listener reads section tops at scroll time, so it can be installed before any data
        // has loaded.
        initScrollListener();
        // Label taps do nothing until a product has loaded, because the dialog needs its service
        // details.
        mServiceLabels.setOnLabelClickListener((view, data, position) -> {
            if (mDataModel != null) {
                showServiceTipsDialog();
            }
        });
        initView();
        // Bound to this activity's lifecycle, so the cart badge follows counts posted from
        // elsewhere only while the screen is alive.
        LiveEventBus.get("SHOP_CART_CHANGE", Integer.class).observe(this, count -> initShopCartCount(count));
    }

    /**
     * Requests popup ads for the product-detail location using the loaded product's column and
     * product ids; it is called only from updateData, so mDataModel is set. A failed request
     * leaves mShowAd false, so the next reload tries again.
     */
    private void initAd() {
        if (!mShowAd) {
            BaseRetrofit.getAdRetrofit().getBanner(BannerType.AD_LOCATION_PRODUCT_DETAIL, mDataModel.getColumnId(), mDataModel.getProductId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(model -> {
                        mShowAd = true;
                        List<AdAlertViewModel.DataBean> data = ((AdAlertViewModel) model).getData();
                        DBUtils dbUtils = new DBUtils(mContext);
                        // The popup is shown only when the response holds at least one ad entry;
                        // DBUtils is handed over for PopupAdUtil's own use.
                        if (data != null && !data.isEmpty()) {
                            PopupAdUtil.showPopupAd(GoodsInfoActivity.this, data, dbUtils);
                        }
                    }));
        }
    }

    /**
     * The id arrays and resource arrays are paired by index, so both arrays in each call must keep
     * the same length and order.
     */
    private void initView() {
        ResourceUtils.batchSetImage(this, new int[]{R.id.goods_i_freight,
                        R.id.goods_i_service,
                        R.id.goods_iv_shopping,
                        R.id.goods_info_btn_back,
                        R.id.goods_info_btn_share,
                        R.id.goods_hide_btn_back,
                        R.id.goods_hide_btn_share,
                        R.id.goods_info_i_comment_empty},
                new int[]{R.mipmap.freight,
                        R.mipmap.goods_icon_service,
                        R.mipmap.shopping_nor,
                        R.mipmap.back_gray_bg,
                        R.mipmap.share_gray_bg,
                        R.mipmap.icon_back,
                        R.mipmap.share,
                        R.mipmap.comment_empty_img});
        ResourceUtils.batchSetString(this, new int[]{R.id.goods_h_freight,
                        R.id.goods_h_service,
                        R.id.goods_h_detail,
                        R.id.goods_tv_collect,
                        R.id.goods_h_shopping,
                        R.id.goods_btn_add_shopping,
                        R.id.goods_btn_buy,
                        R.id.goods_menu_tv_title_goods,
                        R.id.goods_menu_tv_title_comment,
                        R.id.goods_menu_tv_title_detail,
                        R.id.goods_info_h_comment_empty,
                        R.id.goods_info_tv_sold_out,
                        R.id.goods_info_pre_sale_h_start,
                        R.id.goods_info_tv_tag},
                new int[]{R.string.goods_freight_tips,
                        R.string.goods_service,
                        R.string.goods_detail,
                        R.string.goods_collect,
                        R.string.shopping_title,
                        R.string.goods_add_shopping,
                        R.string.goods_buy,
                        R.string.goods_menu_goods,
                        R.string.goods_menu_comment,
                        R.string.goods_menu_detail,
                        R.string.comment_empty_tips,
                        R.string.goods_sold_out,
                        R.string.pre_sale_start,
                        R.string.pre_sale_tag});
        // The three menu-line backgrounds set here are the drawables whose alpha initMenuAlpha
        // later changes.
        ResourceUtils.batchSetBackground(this, new int[]{R.id.goods_info_layout_label,
                        R.id.goods_menu_iv_line_goods,
                        R.id.goods_menu_iv_line_comment,
                        R.id.goods_menu_iv_line_detail},
                new int[]{R.mipmap.goods_top_discount_bg,
                        R.mipmap.goods_menu_line,
                        R.mipmap.goods_menu_line,
                        R.mipmap.goods_menu_line});
    }

    private void initScrollListener() {
        // Posting defers the read until after layout, when getHeight returns the real height
        // instead of 0.
        mLayoutHide.post(() -> {
            mMenuHeight = mLayoutHide.getHeight();
            mMenuBarHeight = ScreenUtils.getStatusBarHeight(GoodsInfoActivity.this) + mMenuHeight;
            // Starting state: floating back and share buttons fully opaque, menu bar fully
            // transparent.
            initMenuAlpha(255, 0);
        });
        mScrollView.setScrollViewListener((scrollX, scrollY, oldX, oldY) -> {
            // At or above the top, the buttons are fully visible and the menu is hidden.
            if (scrollY <= 0) {
                initMenuAlpha(255, 0);
            } else if (scrollY > 0 && scrollY <= mMenuHeight) {
                // Alpha moves linearly over the first menu-height of scrolling. For example, with
                // mMenuHeight 120 and scrollY 30: scale 0.25, alphaFloat 63.75, menu alpha 63,
                // button alpha (int)191.25 = 191.
                float alphaScale = (float) scrollY / (float) mMenuHeight;
                float alphaFloat = 255 * alphaScale;
                int alphaInt = (int) alphaFloat;
                initMenuAlpha((int) (255 - alphaFloat), alphaInt);
            } else {
                // Once the scroll passes the menu height, the bar is fully opaque and the floating
                // buttons are hidden.
                initMenuAlpha(0, 255);
            }
            // Fills in the bar height if the menu height is already known but the combined value
            // is still 0.
            if (mMenuHeight > 0 && mMenuBarHeight == 0) {
                mMenuBarHeight = ScreenUtils.getStatusBarHeight(GoodsInfoActivity.this) + mMenuHeight;
            }
            // The detail section is lower on the page, so its threshold is larger and must be
            // tested first. For example, with comment top 800, detail top 2000 and bar 200,
            // scrollY 1900 passes both tests, and only this order selects the detail tab.
            if (scrollY >= mDetailLine.getTop() - mMenuBarHeight) {
                initMenuStyle(SCROLL_MENU_TYPE_DETAIL);
            } else if (scrollY >= mCommentLine.getTop() - mMenuBarHeight) {
                initMenuStyle(SCROLL_MENU_TYPE_COMMENT);
            } else {
                initMenuStyle(SCROLL_MENU_TYPE_GOODS);
            }
        });
    }

    /**
     * alphaBtn drives the floating buttons and alphaMenu drives the bar, both in 0–255; the two
     * are passed as complements while scrolling.
     */
    private void initMenuAlpha(int alphaBtn, int alphaMenu) {
        mBtnBack.setImageAlpha(alphaBtn);
        mBtnShare.setImageAlpha(alphaBtn);
        // mutate gives each line its own drawable state, so changing its alpha does not spread to
        // other views using the same resource.
        mMenuIvLineDetail.getBackground().mutate().setAlpha(alphaMenu);
        mMenuIvLineGoods.getBackground().mutate().setAlpha(alphaMenu);
        mMenuIvLineComment.getBackground().mutate().setAlpha(alphaMenu);
        // View alpha is a 0–1 float, so the 0–255 value is divided by 255.
        mMenuTvTitleGoods.setAlpha((float) alphaMenu / 255f);
        mMenuTvTitleComment.setAlpha((float) alphaMenu / 255f);
        mMenuTvTitleDetail.setAlpha((float) alphaMenu / 255f);
        // The bar is white, with only its alpha following the scroll.
        mLayoutMenu.setBackgroundColor(Color.argb(alphaMenu, 255, 255, 255));
        mBtnHideBack.setImageAlpha(alphaMenu);
        mBtnHideShare.setImageAlpha(alphaMenu);
    }

    @OnClick({R.id.goods_layout_collect, R.id.goods_layout_shopping, R.id.goods_btn_add_shopping, R.id.goods_btn_buy, R.id.goods_info_btn_back, R.id.goods_info_btn_share, R.id.goods_layout_service, R.id.goods_service_labels, R.id.goods_menu_layout_goods, R.id.goods_menu_layout_comment, R.id.goods_menu_layout_detail, R.id.goods_hide_btn_share, R.id.goods_hide_btn_back, R.id.goods_info_tv_discount})
    public void onViewClicked(View view) {
        // Only the ids listed in the OnClick annotation reach this switch.
        switch (view.getId()) {
            case R.id.goods_info_tv_discount:
                // Opens the lottery activity's target only when the product has loaded and carries
                // one.
                if (mDataModel != null && mDataModel.getLottActivity() != null) {
                    ActivityJumpUtils.jump(mContext, mDataModel.getLottActivity().getClickType(), mDataModel.getLottActivity().getClickValue(), false);
                }
                break;
            case R.id.goods_layout_collect://收藏
                // Collecting requires a logged-in user; otherwise the tap does nothing here.
                if (UserInfoModel.isLogined(mContext)) {
                    clickCollect();
                }
                break;
            case R.id.goods_layout_service://服务说明
            case R.id.goods_service_labels:
                showServiceTipsDialog();
                break;
            case R.id.goods_menu_layout_goods: {
                initMenuStyle(SCROLL_MENU_TYPE_GOODS);
                // The goods tab is the top of the page, so it scrolls fully up.
                mScrollView.fullScroll(View.FOCUS_UP);
                break;
            }
            case R.id.goods_menu_layout_comment:
                // Scrolls so the comment line lands two bar heights below the top edge, then
                // highlights the tab directly.
                mScrollView.scrollTo(0, mCommentLine.getTop() - mMenuBarHeight * 2);
                initMenuStyle(SCROLL_MENU_TYPE_COMMENT);
                break;
            case R.id.goods_menu_layout_detail:
                mScrollView.scrollTo(0, mDetailLine.getTop() - mMenuBarHeight * 2);
                initMenuStyle(SCROLL_MENU_TYPE_DETAIL);
                break;
            case R.id.goods_btn_add_shopping://加入购物车
                // Buy type 2 is used for adding to the cart; the buy button passes 1.
                showChooseGoodsDialog(2);
                break;
            case R.id.goods_layout_shopping:
                //进入购物车界面
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_SHOP_CART);
                break;
            case R.id.goods_btn_buy:
                if (mDataModel != null) {
                    // Pre-sale means type 1 with the start time still ahead. The start time is in
                    // seconds and is multiplied by 1000L to compare with the millisecond clock;
                    // the long literal keeps the product from overflowing int.
                    if (mDataModel.getType() == 1 && BaseApplication.getCurrentTime() < mDataModel.getStartTime() * 1000L) {//预售
                        if (UserInfoModel.isLogined(mContext)) {
                            // Only setting a reminder (booking not 1) needs notifications;
                            // cancelling an existing reminder skips this prompt.
                            if (!NotificationSettingUtil.isNotificationEnabled(mContext) && mDataModel.getBooking() != 1) {
                                //提醒开启通知
                                //系统通知栏是否开启
                                if (mOpenPushDialog == null) {
                                    mOpenPushDialog = new OpenPushDialog(mContext);
                                    mOpenPushDialog.show();
                                } else if (!mOpenPushDialog.isShowing()) {
                                    mOpenPushDialog.show();
                                }
                                // Stops here, so no booking request is sent while notifications
                                // are off.
                                return;
                            }
                            // Ignores taps while a request is already in flight.
                            if (mPresenter.isLoading()) {
                                return;
                            }
                            mPresenter.showLoading();
                            //0 关 , 1 开
                            int type = mDataModel.getBooking() == 1 ? 0 : 1;
                            int wechat = 0;
                            // Arguments: product id, push token, the on/off type, a wechat flag
                            // fixed at 0, and 0L.
                            BaseRetrofit.getApiService().subscribe(mDataModel.getProductId(), BaseApplication.getPushToken(), type, wechat, 0L)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                                        @Override
                                        public void onGetDataSucceed(BaseModel model) {
                                            // On success the booking flag and count change
                                            // locally, by one up or down, without reloading; the
                                            // button style matches what initPreSale draws for the
                                            // same state.
                                            mDataModel.setBooking(mDataModel.getBooking() == 1 ? 0 : 1);
                                            mPresenter.hideLoading();
                                            if (mDataModel.getBooking() == 1) {
                                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.pre_setting_remind_success));
                                                mBtnBuy.setText(ResourceUtils.hcString(R.string.remind_cancel));
                                                mBtnBuy.setBackgroundResource(R.drawable.shape_ea685a_width_radius_y24);
                                                mBtnBuy.setTextColor(Color.parseColor("#ea685a"));
                                                mDataModel.setBookingCount(mDataModel.getBookingCount() + 1);
                                                mTvSales.setText(String.format(ResourceUtils.hcString(R.string.pre_sale_reservation_num), mDataModel.getBookingCount()));
                                            } else {
                                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.pre_setting_cancel_remind));
                                                mBtnBuy.setText(ResourceUtils.hcString(R.string.pre_sale_remind));
                                                mBtnBuy.setBackgroundResource(R.drawable.shape_ea685a_radius_y24);
                                                mBtnBuy.setTextColor(Color.WHITE);
                                                mDataModel.setBookingCount(mDataModel.getBookingCount() - 1);
                                                mTvSales.setText(String.format(ResourceUtils.hcString(R.string.pre_sale_reservation_num), mDataModel.getBookingCount()));
                                            }
                                            // Broadcasts the changed model so other observers of
                                            // BOOKING_COUNT_CHANGE can update their counts.
                                            LiveEventBus.get("BOOKING_COUNT_CHANGE").post(mDataModel);
                                        }

                                        @Override
                                        public void onHttpException(int code, String errorMsg) {
                                            // Both failure paths clear the loading state; this one
                                            // shows the server's message, and the next shows a
                                            // generic network toast.
                                            mPresenter.hideLoading();
                                            ToastUtil.showToastByIOS(mContext, errorMsg);
                                        }

                                        @Override
                                        public void onGetDataFailure(String errorMsg) {
                                            mPresenter.hideLoading();
                                            ToastUtil.showNetworkFailure(mContext);
                                        }
                                    }));
                        }
                    } else {
                        // The product counts as in stock when any SKU has stock above 0; an empty
                        // SKU list means no stock.
                        boolean hasStock = false;
                        for (GoodsInfoModel.DataBean.SkuBean model : mDataModel.getSku()) {
                            if (model.getStock() > 0) {
                                hasStock = true;
                                break;
                            }
                        }
                        // With stock the selection dialog opens for buying; without stock the
                        // button acts as an arrival-notice request.
                        if (hasStock) {
                            showChooseGoodsDialog(1);
                        } else {
                            // Registers for an arrival notice only when logged in and not yet
                            // registered (stockNotify 0); with notifications off the user is
                            // prompted instead.
                            if (UserInfoModel.isLogined(mContext) && mDataModel.getStockNotify() == 0) {
                                if (NotificationSettingUtil.isNotificationEnabled(mContext)) {
                                    mPresenter.setStockNotify(mDataModel.getProductId(), mDataModel.getId());
                                } else {
                                    //提醒开启通知
                                    //系统通知栏是否开启
                                    if (mOpenPushDialog == null) {
                                        mOpenPushDialog = new OpenPushDialog(mContext);
                                        mOpenPushDialog.show();
                                    } else if (!mOpenPushDialog.isShowing()) {
                                        mOpenPushDialog.show();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.goods_info_btn_share:
            case R.id.goods_hide_btn_share:
                // Passes the loaded product model to ShareGoodsDialog as an extra.
                Intent intent = new Intent(mContext, ShareGoodsDialog.class);
                intent.putExtra("ACTION_GOODS_INFO", mDataModel);
                startActivity(intent);
                break;
            case R.id.goods_info_btn_back:
            case R.id.goods_hide_btn_back: {
                finish();
                break;
            }
        }
    }

    /**
     * Creates the dialog at most once and only shows it when it is not already visible.
     */
    private void showServiceTipsDialog() {
        if (mDataModel == null) {
            return;
        }
        if (mGoodsServiceTipsDialog == null) {
            mGoodsServiceTipsDialog = new GoodsServiceTipsDialog(mContext, mDataModel.getServiceDetail());
        }
        if (!mGoodsServiceTipsDialog.isShowing()) {
            mGoodsServiceTipsDialog.show();
        }
    }

    /**
     * buyTzpe is 1 from the buy button and 2 from add-to-cart. A fresh dialog is built unless one
     * is showing, so it always gets the current mDataModel and SKU id.
     */
    private void showChooseGoodsDialog(int buyTzpe) {
        if (mDataModel == null) {
            return;
        }
        if (mChooseGoodsDialog == null || !mChooseGoodsDialog.isShowing()) {
            mChooseGoodsDialog = new ChooseGoodsDialog(mContext, mDataModel, buyTzpe, mDataModel.getId());
            mChooseGoodsDialog.setOnChooseGoodsListener(new ChooseGoodsDialog.OnChooseGoodsListener() {
                @Override
                public void onGoodsChange(GoodsInfoModel.DataBean.SkuBean model) {
                    if (mDataModel != null) {
                        // Records the chosen SKU locally, then reloads with that SKU id; the
                        // resulting updateData replaces mDataModel entirely.
                        mDataModel.setId(model.getId());
                    }
                    mPresenter.getGoodsInfo(true, mGoodId, model.getId());
                }

                @Override
                public void onAddShopCartSuccess(ShopCartAddModel model) {
                    // Updates the cart badge from the total count returned by the add-to-cart
                    // call.
                    initShopCartCount(model.getData().getTotalCount());
                }
            });
            mChooseGoodsDialog.show();
        }
    }

    /**
     * Ignored before the first load and while a presenter request is running. The current
     * favourite flag picks delete or add, and each success callback flips the flag and the icon.
     */
    private void clickCollect() {
        if (mDataModel == null || mPresenter.isLoading()) {
            return;
        }
        if (mDataModel.getIsFavorite() == 1) {//已收藏->取消收藏
            CollectPresenter.deleteGoodsCollect(mContext, mDataModel.getProductId(), mPresenter, model -> {
                mDataModel.setIsFavorite(0);
                initCollect(false);
            });
        } else {
            CollectPresenter.addCollect(mContext, mDataModel.getProductId(),
                    mDataModel.getId(), mPresenter, model -> {
                        mDataModel.setIsFavorite(1);
                        initCollect(true);
                    });
        }
    }

    /**
     * The selected tab gets a visible underline, dark text and size 22; the other two get an
     * invisible underline that keeps its space, grey text and size 20. Any other type changes
     * nothing.
     */
    private void initMenuStyle(int type) {
        if (type == SCROLL_MENU_TYPE_COMMENT) {//商品评价
            mMenuIvLineDetail.setVisibility(View.INVISIBLE);
            mMenuIvLineGoods.setVisibility(View.INVISIBLE);

            mMenuTvTitleDetail.setTextColor(getResources().getColor(R.color.tv_a1a5b7));
            mMenuTvTitleGoods.setTextColor(getResources().getColor(R.color.tv_a1a5b7));
            mMenuTvTitleDetail.setTextSize(20);
            mMenuTvTitleGoods.setTextSize(20);

            mMenuIvLineComment.setVisibility(View.VISIBLE);
            mMenuTvTitleComment.setTextColor(getResources().getColor(R.color.tv_2d3165));
            mMenuTvTitleComment.setTextSize(22);
        } else if (type == SCROLL_MENU_TYPE_DETAIL) {//商品详情
            mMenuIvLineComment.setVisibility(View.INVISIBLE);
            mMenuIvLineGoods.setVisibility(View.INVISIBLE);

            mMenuTvTitleComment.setTextColor(getResources().getColor(R.color.tv_a1a5b7));
            mMenuTvTitleGoods.setTextColor(getResources().getColor(R.color.tv_a1a5b7));
            mMenuTvTitleComment.setTextSize(20);
            mMenuTvTitleGoods.setTextSize(20);

            mMenuIvLineDetail.setVisibility(View.VISIBLE);
            mMenuTvTitleDetail.setTextColor(getResources().getColor(R.color.tv_2d3165));
            mMenuTvTitleDetail.setTextSize(22);
        } else if (type == SCROLL_MENU_TYPE_GOODS) {//商品
            mMenuIvLineComment.setVisibility(View.INVISIBLE);
            mMenuIvLineDetail.setVisibility(View.INVISIBLE);

            mMenuTvTitleComment.setTextColor(getResources().getColor(R.color.tv_a1a5b7));
            mMenuTvTitleDetail.setTextColor(getResources().getColor(R.color.tv_a1a5b7));
            mMenuTvTitleComment.setTextSize(20);
            mMenuTvTitleDetail.setTextSize(20);

            mMenuIvLineGoods.setVisibility(View.VISIBLE);
            mMenuTvTitleGoods.setTextColor(getResources().getColor(R.color.tv_2d3165));
            mMenuTvTitleGoods.setTextSize(22);
        }
    }

    @Override
    public void updateData(BaseModel baseModel) {
        // The presenter may answer after the activity has finished, so updates to a destroyed
        // activity are dropped.
        if (isDestroyed()) {
            return;
        }
        initShopCartCount(-1);
        // Replaces the shared model; every init call below reads this new value.
        mDataModel = (GoodsInfoModel.DataBean) baseModel.getData();
        initAd();
        initGoodsPicAdapter();
        // The format string puts the currency sign at index 0, so span 0–1 sizes the sign at 21dp
        // and span 1 to the end sizes the number at 35dp.
        SpannableString ss = new SpannableString(String.format("¥%s", StringUtils.formatNumPresent(mDataModel.getPrice())));
        ss.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 21)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 35)), 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(ss);

        // The struck-through original price is shown only when it differs from the selling price.
        if (mDataModel.getPrice() != mDataModel.getOriginalPrice()) {
            mTvOriginal.setVisibility(View.VISIBLE);
            mTvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mTvOriginal.setText(String.format("¥%s", StringUtils.formatNumPresent(mDataModel.getOriginalPrice())));
        } else {
            mTvOriginal.setVisibility(View.GONE);
        }
        if (mDataModel.getType() == 1
                && BaseApplication.getCurrentTime() < mDataModel.getStartTime() * 1000L) {//预售
            mTvPreSaleTag.setVisibility(View.VISIBLE);
            // Posting waits until the tag has a measured width; the title is then built with a
            // leading indent of that width plus 5dp, leaving room for the tag.
            mTvPreSaleTag.post(new Runnable() {
                @Override
                public void run() {
                    mTvName.setText(StringUtils.getSpannableString(mTvPreSaleTag.getWidth() + AutoSizeUtils.dp2px(mContext, 5), mDataModel.getTitle()));
                }
            });
        } else {
            mTvPreSaleTag.setVisibility(View.GONE);
            mTvName.setText(mDataModel.getTitle());
        }
        // Same any-SKU-in-stock test as the buy click handler, used here to choose the button
        // layout.
        boolean btnShow = false;
        for (GoodsInfoModel.DataBean.SkuBean model : mDataModel.getSku()) {
            if (model.getStock() > 0) {
                btnShow = true;
                break;
            }
        }
        // Resets the normal 147dp width on each load; initPreSale widens it to 308dp for pre-sale.
        mBtnBuy.getLayoutParams().width = AutoSizeUtils.dp2px(mContext, 147);
        if (!btnShow) {
            mBtnAddShopping.setVisibility(View.INVISIBLE);
            mBtnBuy.setText(ResourceUtils.hcString(R.string.goods_arrival_notice));
            // Already registered for an arrival notice (stockNotify 1): the button is disabled and
            // greyed so it cannot register twice.
            if (mDataModel.getStockNotify() == 1) {
                mBtnBuy.setEnabled(false);
                mBtnBuy.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y18));
            }
        } else {
            mBtnAddShopping.setVisibility(View.VISIBLE);
            mBtnBuy.setEnabled(true);
            mBtnBuy.setBackground(mBuyBackground);
            mBtnBuy.setTextColor(Color.WHITE);
            mBtnBuy.setText(ResourceUtils.hcString(R.string.goods_buy));
        }
        // The sold-out tag follows the product-level stock, separate from the per-SKU check above.
        if (mDataModel.getStock() > 0) {
            mTvSoldOut.setVisibility(View.GONE);
        } else {
            mTvSoldOut.setVisibility(View.VISIBLE);
        }
        // A positive freight shows its formatted amount; zero or less shows the free-shipping
        // text.
        if (mDataModel.getFreight() > 0) {
            mTvFreight.setText(String.format(ResourceUtils.hcString(R.string.goods_freight), StringUtils.formatNumPresent(mDataModel.getFreight())));
        } else {
            mTvFreight.setText(ResourceUtils.hcString(R.string.goods_freight_free));
        }

        // The comment count arrives as a string. It is compared with "0" here and parsed as an
        // integer below, so it must hold a plain number.
        if (mDataModel.getComment().getNum().equals("0")) {
            mCommentTvNum.setText(ResourceUtils.hcString(R.string.goods_comment_num_zero));
        } else {
            mCommentTvNum.setText(String.format(ResourceUtils.hcString(R.string.goods_comment), mDataModel.getComment().getNum()));
        }

        mCommentTvPraiseRate.setText(String.format(ResourceUtils.hcString(R.string.goods_praise_rate), mDataModel.getComment().getFavorable()));
        if (Integer.parseInt(mDataModel.getComment().getNum()) == 0) {
            mCommentTvPraiseRate.setVisibility(View.GONE);
        } else {
            mCommentTvPraiseRate.setVisibility(View.VISIBLE);
        }
        // With no comment entries, the placeholder replaces the list and the arrow is hidden;
        // otherwise a new adapter, in mode 1, is built on every load.
        if (mDataModel.getComment().getInfo().isEmpty()) {
            mCommentEmptyLayout.setVisibility(View.VISIBLE);
            mCommentRv.setVisibility(View.GONE);
            mCommentIvArrow.setVisibility(View.GONE);
        } else {
            mCommentEmptyLayout.setVisibility(View.GONE);
            mCommentRv.setVisibility(View.VISIBLE);
            mCommentIvArrow.setVisibility(View.VISIBLE);
            CommentAdapter adapter = new CommentAdapter(mContext, mDataModel.getComment().getInfo(), 1);
            mCommentRv.setLayoutManager(new LinearLayoutManager(mContext));
            mCommentRv.setAdapter(adapter);
            // Lets the outer scroll view handle all scrolling, so the list is laid out in full
            // inside the page.
            mCommentRv.setNestedScrollingEnabled(false);//防止滑动冲突
            // The header re-checks the entries at tap time because mDataModel may have been
            // replaced by a later load.
            mCommentLayout.setOnClickListener(v -> {
                if (!mDataModel.getComment().getInfo().isEmpty()) {
                    Intent intent = new Intent(GoodsInfoActivity.this, CommentActivity.class);
                    intent.putExtra("productId", mDataModel.getProductId());
                    startActivity(intent);
                }
            });
        }
        // Description blocks, service labels and discount rows are rebuilt from the new model on
        // each load.
        initDetail();
        initService();
        initCoupons();
        // The recent-buyer ticker is hidden when the list is empty. Animation timings (500 ms
        // transition, 2000 ms still) are set only until the view reports it is initialised.
        if (mDataModel.getBuyList().isEmpty()) {
            mLayoutNotice.setVisibility(View.GONE);
        } else {
            mLayoutNotice.setVisibility(View.VISIBLE);
            mBuyVertical.setData(mDataModel.getBuyList());
            if (!mBuyVertical.isIsInit()) {
                mBuyVertical.setAnimTime(500);
                mBuyVertical.setTextStillTime(2000);
            }
        }
        // Redraws the favourite icon from the loaded flag.
        initCollect(mDataModel.getIsFavorite() == 1 ? true : false);
        // Runs last because, in pre-sale, it overrides the button text, colour and width set
        // above.
        initPreSale();
    }

    /**
     * Uses the same pre-sale test as the buy click: type 1 with the start time, in seconds, still
     * in the future.
     */
    private void initPreSale() {
        if (mDataModel.getType() == 1
                && BaseApplication.getCurrentTime() < mDataModel.getStartTime() * 1000L) {//预售
            mTvSaleTime.setVisibility(View.VISIBLE);
            // Shows the start moment formatted with the month-day-hour-minute pattern.
            mTvSaleTime.setText(String.format(ResourceUtils.hcString(R.string.pre_sale_time), DateUtil.getTime(mDataModel.getStartTime() * 1000L, "MM月dd日 HH:mm")));
            // Pre-sale products cannot be added to the cart, and the freed space is given to the
            // wider buy button.
            mBtnAddShopping.setVisibility(View.GONE);
            // The button shows cancel-reminder styling when a reminder is booked, and set-reminder
            // styling otherwise.
            if (mDataModel.getBooking() == 1) {
                mBtnBuy.setText(ResourceUtils.hcString(R.string.remind_cancel));
                mBtnBuy.setBackgroundResource(R.drawable.shape_ea685a_width_radius_y24);
                mBtnBuy.setTextColor(Color.parseColor("#ea685a"));
            } else {
                mBtnBuy.setText(ResourceUtils.hcString(R.string.pre_sale_remind));
                mBtnBuy.setBackgroundResource(R.drawable.shape_ea685a_radius_y24);
                mBtnBuy.setTextColor(Color.WHITE);
            }
            mBtnBuy.getLayoutParams().width = AutoSizeUtils.dp2px(mContext, 308);
            mTvSales.setTextColor(Color.parseColor("#ea685a"));
            // The sales line shows the number of reservations instead of units sold.
            mTvSales.setText(String.format(ResourceUtils.hcString(R.string.pre_sale_reservation_num), mDataModel.getBookingCount()));
            mLayoutPreSale.setVisibility(View.VISIBLE);
            mLayoutLabel.setVisibility(View.VISIBLE);

            // Stops any previous countdown so reloads do not stack several timers.
            if (mPreSaleDisposable != null) {
                mPreSaleDisposable.dispose();
            }
            // The interval first fires after one second and then every second, delivering on the
            // main thread because each tick writes to views.
            mPreSaleDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        initPreSaleTime(mDataModel.getStartTime() * 1000L);
                    });
            // Draws the countdown immediately instead of waiting for the first tick.
            initPreSaleTime(mDataModel.getStartTime() * 1000L);
        } else {
            // Outside pre-sale, the countdown and start time are hidden, and the sales line shows
            // units sold.
            mTvSaleTime.setVisibility(View.GONE);
            mLayoutPreSale.setVisibility(View.GONE);
            mLayoutLabel.setVisibility(View.GONE);

            mTvSales.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
            mTvSales.setText(String.format(ResourceUtils.hcString(R.string.goods_sold_count), mDataModel.getSoldCount()));
            //显示小标签
            initLottoActivity();
        }
    }

    /**
     * startTime is in milliseconds. The remaining time is split into days, hours, minutes and
     * seconds by successive division and subtraction. For example, 90061000 ms gives 1 day
     * (86400000), leaving 3661000, then 1 hour, leaving 61000, then 1 minute and 1 second.
     */
    private void initPreSaleTime(long startTime) {
        long time = startTime - BaseApplication.getCurrentTime();
        // Once the start time is reached, the product is reloaded with the current SKU id and the
        // timer stops; the reload then takes the non-pre-sale branch if the server agrees.
        if (time <= 0) {
            mPresenter.getGoodsInfo(false, mGoodId, mDataModel.getId());
            if (mPreSaleDisposable != null) {
                mPreSaleDisposable.dispose();
            }
        }
        long day = time / (24 * 3600 * 1000);
        time = time - day * (24 * 3600 * 1000);
        long hour = time / (3600 * 1000);
        time = time - hour * (3600 * 1000);
        long min = time / (60 * 1000);
        time = time - min * (60 * 1000);
        long sec = time / 1000;

        // The day and hour fields, and the hour separator, are hidden when zero; minutes and
        // seconds are always shown.
        if (day > 0) {
            mTvPreSaleDay.setVisibility(View.VISIBLE);
            mTvPreSaleDay.setText(String.format(ResourceUtils.hcString(R.string.day), day));
        } else {
            mTvPreSaleDay.setVisibility(View.GONE);
        }
        if (hour > 0) {
            mTvPreSaleHour.setVisibility(View.VISIBLE);
            mTvPreSaleHourPoint.setVisibility(View.VISIBLE);
            // Single digits are padded with a leading 0, so 7 shows as "07".
            if (hour < 10) {
                mTvPreSaleHour.setText(String.format("0%s", hour));
            } else {
                mTvPreSaleHour.setText(String.format("%s", hour));
            }
        } else {
            mTvPreSaleHour.setVisibility(View.GONE);
            mTvPreSaleHourPoint.setVisibility(View.GONE);
        }
        if (min < 10) {
            mTvPreSaleMinute.setText(String.format("0%s", min));
        } else {
            mTvPreSaleMinute.setText(String.format("%s", min));
        }
        if (sec < 10) {
            mTvPreSaleSecond.setText(String.format("0%s", sec));
        } else {
            mTvPreSaleSecond.setText(String.format("%s", sec));
        }
    }

    /**
     * Delegates the badge display to ShopCartCountModel, passing the count through unchanged.
     */
    private void initShopCartCount(int count) {
        if (mTvShopCartCount != null) {
            ShopCartCountModel.initShopCartCount(mTvShopCartCount, count);
        }
    }

    /**
     * The discount label is shown only when the lottery activity exists and has a non-empty title;
     * the same text view opens the activity's target on tap.
     */
    private void initLottoActivity() {
        if (mDataModel.getLottActivity() == null || StringUtils.isEmpty(mDataModel.getLottActivity().getTitle())) {
            mLayoutLabel.setVisibility(View.GONE);
        } else {
            mLayoutLabel.setVisibility(View.VISIBLE);
            mTvDiscount.setText(mDataModel.getLottActivity().getTitle());
        }
    }

    /**
     * Also writes the flag back into the model, so the icon and mDataModel cannot disagree.
     */
    private void initCollect(boolean isCollected) {
        mDataModel.setIsFavorite(isCollected ? 1 : 0);
        if (isCollected) {
            mIvCollect.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.collect_sel));
            mTvCollect.setTextColor(getResources().getColor(R.color.tv_3960e2));
        } else {
            mIvCollect.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.collect_nor));
            mTvCollect.setTextColor(getResources().getColor(R.color.tv_a1a5b7));
        }
    }

    /**
     * Rebuilds one horizontal row per discount entry: a short-name chip followed by a LabelsView
     * of its items. Type 4 rows are built but attached only while VersionCheckModel.isAudit() is
     * false. Tapping a row or one of its labels opens the coupon dialog for type 3 and a coupon or
     * lottery search for types 1, 2 and 4. Those searches read the first list item, so they need a
     * non-empty list.
     */
    private void initCoupons() {
        mLayoutCoupons.removeAllViews();
        for (int i = 0; i < mDataModel.getDiscount().size(); i++) {
            GoodsInfoModel.DataBean.DiscountBean discountBean = mDataModel.getDiscount().get(i);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = AutoSizeUtils.dp2px(mContext, 10);
            if (discountBean.getType() == 4) {//积分叠加
                if (!VersionCheckModel.isAudit()) {
                    mLayoutCoupons.addView(linearLayout, layoutParams);
                }
            } else {
                mLayoutCoupons.addView(linearLayout, layoutParams);
            }
            //会员/满减/赠送
            TextView tvType = new TextView(mContext);
            LinearLayout.LayoutParams layoutParamsTvType = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsTvType.gravity = Gravity.CENTER_VERTICAL;
            linearLayout.addView(tvType, layoutParamsTvType);
            tvType.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_f3f3f9_radius_y15));
            tvType.setPadding(AutoSizeUtils.dp2px(mContext, 10), AutoSizeUtils.dp2px(mContext, 5), AutoSizeUtils.dp2px(mContext, 10), AutoSizeUtils.dp2px(mContext, 5));
            tvType.setTextSize(14);
            tvType.setText(discountBean.getTypeShortName());
            if (discountBean.getType() == 4) {//积分
                tvType.setTextColor(Color.parseColor("#3960e2"));
            } else {
                tvType.setTextColor(Color.parseColor("#ea685a"));
            }

            //标签item
            LabelsView labelsView = new LabelsView(mContext);
            LinearLayout.LayoutParams labelsViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(labelsView, labelsViewParams);
            labelsViewParams.gravity = Gravity.CENTER_VERTICAL;
            labelsViewParams.leftMargin = AutoSizeUtils.dp2px(mContext, 10);

            // Type 3 items are drawn as padded, bordered chips with spacing; other types are drawn
            // as plain grey text with no background or padding.
            if (discountBean.getType() == 3) {//赠送
                labelsView.setLabelTextColor(Color.parseColor("#3960e2"));
                labelsView.setLabelTextPadding(AutoSizeUtils.dp2px(mContext, 10), AutoSizeUtils.dp2px(mContext, 4), AutoSizeUtils.dp2px(mContext, 10), AutoSizeUtils.dp2px(mContext, 4));
                labelsView.setLabelTextSize(AutoSizeUtils.dp2px(mContext, 15));
                labelsView.setLabelBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_goods_coupons_item_labels));
                labelsView.setLineMargin(AutoSizeUtils.dp2px(mContext, 10));
                labelsView.setWordMargin(AutoSizeUtils.dp2px(mContext, 10));
            } else {
                labelsView.setLabelTextColor(Color.parseColor("#a1a5b7"));
                labelsView.setLabelTextPadding(0, 0, 0, 0);
                labelsView.setLabelTextSize(AutoSizeUtils.dp2px(mContext, 18));
                labelsView.setLabelBackgroundDrawable(null);
                labelsView.setLineMargin(AutoSizeUtils.dp2px(mContext, 10));
                labelsView.setWordMargin(0);
            }

            // Types other than 1 to 4 leave the row tappable but with no action.
            linearLayout.setOnClickListener(v -> {
                if (discountBean.getType() == 3) {//赠送
                    //领取优惠券
                    ReceiveCouponDialog dialog = new ReceiveCouponDialog(mContext, mDataModel.getProductId());
                    dialog.show();
                } else if (discountBean.getType() == 1 || discountBean.getType() == 2) {//优惠券->跳转有礼列表
                    ActivityJumpUtils.jumpSearchCoupon(mContext, discountBean.getType(), discountBean.getList().get(0).getId(), SearchActivity.STATE_COUPON, false);
                } else if (discountBean.getType() == 4) {//积分叠加
                    ActivityJumpUtils.jumpSearchCoupon(mContext, discountBean.getType(), discountBean.getList().get(0).getId(), SearchActivity.STATE_LOTTERY, true);
                }
            });

            // Same routing as the row click, so a tap on a label acts like a tap on its row.
            labelsView.setOnLabelClickListener((view, data, position) -> {
                if (discountBean.getType() == 3) {//赠送
                    //领取优惠券
                    ReceiveCouponDialog dialog = new ReceiveCouponDialog(mContext, mDataModel.getProductId());
                    dialog.show();
                } else if (discountBean.getType() == 1 || discountBean.getType() == 2) {//优惠券->跳转有礼列表
                    ActivityJumpUtils.jumpSearchCoupon(mContext, discountBean.getType(), discountBean.getList().get(0).getId(), SearchActivity.STATE_COUPON, false);
                } else if (discountBean.getType() == 4) {//积分叠加
                    ActivityJumpUtils.jumpSearchCoupon(mContext, discountBean.getType(), discountBean.getList().get(0).getId(), SearchActivity.STATE_LOTTERY, true);
                }
            });

            // Type 3 labels are limited to about 470dp. For each candidate, the widths of the
            // labels already accepted, each plus a 40dp gap, are summed; the candidate is accepted
            // if its width is below the remaining space. The first one that does not fit ends the
            // list. For example, with widths 100, 150 and 200: 100 < 470 is accepted; 150 < 470 -
            // 140 is accepted; 200 < 470 - 330 fails, so only two labels are shown.
            if (discountBean.getType() == 3) {//赠送
                int maxWidth = AutoSizeUtils.dp2px(mContext, 470);
                int textWidthTotal = 0;
                int editTextMarginRight = AutoSizeUtils.dp2px(mContext, 40);
                List<GoodsInfoModel.DataBean.DiscountBean.ListBeanX> labelsList = new ArrayList<>();
                //控件->画笔->测量字符串的长度
                Paint mPaint = new Paint();
                mPaint.setTextSize(AutoSizeUtils.dp2px(mContext, 16));
                for (GoodsInfoModel.DataBean.DiscountBean.ListBeanX label : discountBean.getList()) {
                    float textWidth = mPaint.measureText(label.getTitle());
                    for (GoodsInfoModel.DataBean.DiscountBean.ListBeanX labelItem : labelsList) {
                        textWidthTotal += editTextMarginRight + mPaint.measureText(labelItem.getTitle());
                    }
                    if (textWidth < maxWidth - textWidthTotal) {
                        labelsList.add(label);
                    } else {
                        break;
                    }
                    // The total is recomputed from the accepted list on each pass, so it is zeroed
                    // before the next candidate.
                    textWidthTotal = 0;
                }
                labelsView.setLabels(labelsList, (label, position, data) -> {
                    // Adds a comma separator after every label except the last; because this
                    // branch is type 3, every label is shown as its bare title.
                    if (position == discountBean.getList().size() - 1 || discountBean.getType() == 3) {
                        return data.getTitle();
                    } else {
                        return String.format("%s,  ", data.getTitle());
                    }
                });
            } else {
                // Other types show the full list with comma separators and no width limit.
                labelsView.setLabels(discountBean.getList(), (label, position, data) -> {
                    if (position == discountBean.getList().size() - 1 || discountBean.getType() == 3) {
                        return data.getTitle();
                    } else {
                        return String.format("%s,  ", data.getTitle());
                    }
                });
            }
        }
    }


    /**
     * Joins the service labels with a spaced vertical bar, leaving the last one bare.
     */
    private void initService() {
        mServiceLabels.setLabels(mDataModel.getService(), (label, position, data) -> {
            if (position == mDataModel.getService().size() - 1) {
                return data;
            } else {
                return String.format("%s   |   ", data);
            }
        });
    }

    /**
     * Clears the image list and old views, then rebuilds them. Type 1 adds an optional title row
     * and a text block; type 2 adds an image sized from its reported dimensions; any other type
     * adds nothing.
     */
    private void initDetail() {
        mDetailImages.clear();
        mLayoutDetail.removeAllViews();
        for (int i = 0; i < mDataModel.getDescription().size(); i++) {
            GoodsInfoModel.DataBean.DescriptionBean descriptionBean = mDataModel.getDescription().get(i);
            if (descriptionBean.getType() == 1) {//文字描述

                if (!StringUtils.isEmpty(descriptionBean.getTitle())) {
                    //文字标题
                    LinearLayout linearLayout = new LinearLayout(mContext);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = AutoSizeUtils.dp2px(mContext, 10);
                    mLayoutDetail.addView(linearLayout, layoutParams);
                    //标题左边线
                    ImageView ivLeft = new ImageView(mContext);
                    ivLeft.setBackground(ResourceUtils.hcMipmap(R.mipmap.line_goods_description_title));
                    // Both flanking lines have zero width and weight 1, so they split the space
                    // left beside the title equally.
                    LinearLayout.LayoutParams layoutParamsLeft = new LinearLayout.LayoutParams(0, AutoSizeUtils.dp2px(mContext, 1), 1);
                    layoutParamsLeft.gravity = Gravity.CENTER_VERTICAL;
                    linearLayout.addView(ivLeft, layoutParamsLeft);
                    //标题文字
                    TextView tvTitle = new TextView(mContext);
                    // The font size is scaled by 1.5, converted from dp to pixels and applied in
                    // pixel units; for example, fontSize 14 becomes 21dp.
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, descriptionBean.getFontSize() * 3 / 2f));
                    // One textColor value fills all three colour channels, so it selects a grey
                    // shade.
                    tvTitle.setTextColor(Color.argb(255, descriptionBean.getTextColor(), descriptionBean.getTextColor(), descriptionBean.getTextColor()));
                    tvTitle.setText(descriptionBean.getTitle());
                    tvTitle.setPadding(AutoSizeUtils.dp2px(mContext, 15), 0, AutoSizeUtils.dp2px(mContext, 15), 0);
                    linearLayout.addView(tvTitle);

                    //标题右边线
                    ImageView ivRight = new ImageView(mContext);
                    ivRight.setBackground(ResourceUtils.hcMipmap(R.mipmap.line_goods_description_title));
                    LinearLayout.LayoutParams layoutParamsRight = new LinearLayout.LayoutParams(0, AutoSizeUtils.dp2px(mContext, 1), 1);
                    layoutParamsRight.gravity = Gravity.CENTER_VERTICAL;
                    linearLayout.addView(ivRight, layoutParamsRight);
                }

                //文字内容
                TextView tvContent = new TextView(mContext);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, descriptionBean.getFontSize() * 3 / 2f));
                tvContent.setTextColor(Color.argb(255, descriptionBean.getTextColor(), descriptionBean.getTextColor(), descriptionBean.getTextColor()));
                tvContent.setText(descriptionBean.getContent());

                LinearLayout.LayoutParams layoutParamsContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsContent.topMargin = AutoSizeUtils.dp2px(mContext, 10);
                mLayoutDetail.addView(tvContent, layoutParamsContent);

            } else if (descriptionBean.getType() == 2) {//图片
                ImageView ivPic = new ImageView(mContext);
                // The image width is the raw screen width minus 60dp, and the height keeps the
                // reported aspect ratio. For example, width 1020 with a 750×1500 source gives
                // scale 2.0 and height 2040.
                int width = me.jessyan.autosize.utils.ScreenUtils.getRawScreenSize(mContext)[0] - AutoSizeUtils.dp2px(mContext, 60);
                float scale = (float) descriptionBean.getHeight() / (float) descriptionBean.getWidth();
                int height = (int) (width * scale);
                LinearLayout.LayoutParams layoutParamsContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                Glide.with(mContext).load(descriptionBean.getContent()).transform(new CenterCrop()).into(ivPic);
                mLayoutDetail.addView(ivPic, layoutParamsContent);
                // Added in the same order as the image views, so a position counted among them
                // matches an index in this list.
                mDetailImages.add(descriptionBean.getContent());
                // Counts the direct ImageView children up to the tapped one. The title lines are
                // ImageViews nested inside their row layouts, not direct children, so they do not
                // shift the count.
                ivPic.setOnClickListener(v -> {
                    // position of the clicked image among the detail images
                    int index = -1;
                    if (mLayoutDetail != null) {
                        for (int j = 0; j < mLayoutDetail.getChildCount(); j++) {
                            View view = mLayoutDetail.getChildAt(j);
                            if (view instanceof ImageView) {
                                index++;
                                if (view == v) {
                                    break;
                                }
                            }
                        }
                    }
                    Intent intent = new Intent(mContext, ImageLookActivity.class);
                    // The list is passed as Serializable together with the tapped position, so the
                    // viewer opens on that image.
                    intent.putExtra("images", (Serializable) mDetailImages);
                    intent.putExtra("pos", index);
                    mContext.startActivity(intent);
                });
            }
        }
    }

    /**
     * Builds a new banner adapter on every load. The "current/total" counter starts at 1 and
     * follows the selected page; tapping a picture opens the viewer at that position.
     */
    private void initGoodsPicAdapter() {
        GoodsPicAdapter adapter = new GoodsPicAdapter(mDataModel.getImages());
        mBannerPic.setAdapter(adapter);
        // With no images, the counter is hidden and no click or page listeners are added.
        if (mDataModel.getImages().size() >= 1) {
            mTvPicIndex.setVisibility(View.VISIBLE);
            mTvPicIndex.setText(String.format("%s/%s", 1, mDataModel.getImages().size()));
            mBannerPic.setOnBannerListener((data, position) -> {
                Intent intent = new Intent(mContext, ImageLookActivity.class);
                intent.putExtra("images", (Serializable) mDataModel.getImages());
                intent.putExtra("pos", position);
                mContext.startActivity(intent);
            });

            mBannerPic.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions are zero-based, so the counter shows position + 1.
                    mTvPicIndex.setText(String.format("%s/%s", position + 1, mDataModel.getImages().size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            mTvPicIndex.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks after the activity is gone.
        if (mPreSaleDisposable != null) {
            mPreSaleDisposable.dispose();
        }
    }
}
