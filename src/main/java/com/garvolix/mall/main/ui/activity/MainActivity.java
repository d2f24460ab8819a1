/*
 * Hosts the main screen, where four tab fragments share one container under a bottom tab bar and
 * only one is shown at a time. onCreate binds views, restores or creates the fragments, shows the
 * home tab, then may show a popup ad, a storage permission request and a protocol dialog. It also
 * subscribes to LiveEventBus events for tab switching, login success or expiry, cart count changes
 * and version check results. Every tab change goes through selectorFragment, which resets all tab
 * styles, hides the other fragments, shows the chosen one and highlights its tab in one
 * transaction. The static mContext holds this activity between onCreate and onDestroy.
 */
package com.garvolix.mall.main.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.home.model.HomeModel;
import com.garvolix.mall.home.ui.fragment.HomeFragment;
import com.garvolix.mall.main.banner.BannerManager;
import com.garvolix.mall.main.banner.PopupAdUtil;
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.db.DBUtils;
import com.garvolix.mall.main.manager.NoticeAwardManager;
import com.garvolix.mall.main.model.AdAlertViewModel;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.my.ui.dialog.ProtocolDialog;
import com.garvolix.mall.my.ui.fragment.MyFragment;
import com.garvolix.mall.shopping.model.ShopCartCountModel;
import com.garvolix.mall.shopping.ui.fragment.ShoppingFragment;
import com.garvolix.mall.sort.ui.fragment.SortFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * APP入口：主页面
 */
public class MainActivity extends BaseActivity {
    /**
     * These tags name the fragments when shown, find them again after the activity is recreated,
     * and are the only strings a HOME_MENU event can carry that select a tab.
     */
    public static final String FRAGMENT_TAG_HOME = "FRAGMENT_TAG_HOME";
    public static final String FRAGMENT_TAG_SORT = "FRAGMENT_TAG_SORT";
    public static final String FRAGMENT_TAG_SHOPPING = "FRAGMENT_TAG_SHOPPING";
    public static final String FRAGMENT_TAG_MY = "FRAGMENT_TAG_MY";

    /**
     * Each fragment is created once per activity instance, or recovered by tag, and afterwards
     * only hidden or shown, so its own state survives tab switches.
     */
    private HomeFragment mHomeFragment;
    private SortFragment mSortFragment;
    private ShoppingFragment mShoppingFragment;
    private MyFragment mMyFragment;

    @BindView(R.id.home_tab_iv_home)
    ImageView mTabIvHome;
    @BindView(R.id.home_tab_tv_home)
    TextView mTabTvHome;
    @BindView(R.id.home_tab_iv_sort)
    ImageView mTabIvSort;
    @BindView(R.id.home_tab_tv_sort)
    TextView mTabTvSort;
    @BindView(R.id.home_tab_iv_shopping)
    ImageView mTabIvShopping;
    @BindView(R.id.home_tab_tv_shopping)
    TextView mTabTvShopping;
    @BindView(R.id.home_tab_iv_my)
    ImageView mTabIvMy;
    @BindView(R.id.home_tab_tv_my)
    TextView mTabTvMy;
    @BindView(R.id.main_tv_shop_cart_count)
    TextView mTvShopCartCount;
    /**
     * 活动入口
     */
    @BindView(R.id.home_tab_layout_activity)
    RelativeLayout mLayoutActivity;

    /**
     * tab布局
     */
    @BindView(R.id.home_tab_layout_parent)
    LinearLayout mLayoutTabParent;

    /**
     * 未登录 view
     */
    @BindView(R.id.home_no_login_layout)
    RelativeLayout mNoLoginLayout;
    @BindView(R.id.home_no_login_btn_close)
    ImageView mNoLoginBtnClose;
    @BindView(R.id.home_no_login_tv_tips)
    TextView mNoLoginTvTips;
    @BindView(R.id.home_no_login_btn_login)
    TextView mNoLoginBtnLogin;

    /**
     * Static reference to the running activity: set in onCreate and nulled in onDestroy, so code
     * reading it after destruction gets null.
     */
    public static Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        fullScreen(this, true);
        setContentView(R.layout.activity_main);
        getSwipeBackLayout().setEnableGesture(false);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
        // The fragments must exist before selectorFragment runs, since it hands them to
        // showFragment and hideFragment.
        initFragment(savedInstanceState);
        selectorFragment(FRAGMENT_TAG_HOME);

        //广告
        initAd();

        //未授予存储写权限时申请存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Only write permission is checked, but read and write are requested together under
            // request code 300.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    300);
        }

        // The protocol dialog appears on every launch until the AGREE_PROTOCOL preference becomes
        // true; a missing preference counts as false.
        if (!BaseApplication.getSpUtil().getBoolean("AGREE_PROTOCOL", false)) {
            new ProtocolDialog(mContext).show();
        }
        // Besides filling tab labels and icons, initView shows the not-logged-in banner when no
        // user is logged in.
        initView();
        //切换底部菜单
        LiveEventBus.get("HOME_MENU", String.class).observe(this, event -> {
            // Only the four tag values switch tabs; any other string still runs initTabStyle, so
            // all tabs appear unselected while the current fragment stays visible.
            selectorFragment(event);
        });
        //登录成功
        LiveEventBus.get("LOGIN_SUCCESS", String.class).observe(this, event -> {
            mNoLoginLayout.setVisibility(View.GONE);
            // After login the banner is hidden and the cart badge is refreshed with -1, the same
            // value used for the initial call below.
            initShopCartCount(-1);
        });
        //登录失效
        LiveEventBus.get("LOGIN_STATE_INVALID", String.class).observe(this, event -> {
            mNoLoginLayout.setVisibility(View.VISIBLE);
            // On logout the banner returns and the cart badge is hidden until a later login or
            // cart change sets it again.
            mTvShopCartCount.setVisibility(View.GONE);
        });
        //购物车数量变更
        LiveEventBus.get("SHOP_CART_CHANGE", Integer.class).observe(this, event -> {
            // A cart change passes its own count through instead of -1.
            initShopCartCount(event);
        });
        // Initial badge state; later updates arrive only through the login and cart events above.
        initShopCartCount(-1);
        //检查中奖信息
        NoticeAwardManager.initNoticeAward();

        //版本检查完成后按审核状态刷新底部栏
        LiveEventBus.get("VERSION_CHECK_SUCCESS", String.class).observe(this, integer -> {
            // Same rule as the block after this observer, so the bar updates when a version check
            // finishes later; the else branch only swaps the background and leaves the activity
            // entry's visibility as it is.
            boolean hideActivity = VersionCheckModel.isAudit() || VersionCheckModel.isHideHomeLottery();
            if (hideActivity) {
                mLayoutActivity.setVisibility(View.GONE);
                mLayoutTabParent.setBackground(ResourceUtils.hcMipmap(R.mipmap.home_tab_bg_audit));
            } else {
                mLayoutTabParent.setBackground(ResourceUtils.hcMipmap(R.mipmap.home_tab_bg));
            }
        });
        // Applies the version-check state known right now, without waiting for the event.
        boolean hideActivity = VersionCheckModel.isAudit() || VersionCheckModel.isHideHomeLottery();
        if (hideActivity) {
            mLayoutActivity.setVisibility(View.GONE);
            mLayoutTabParent.setBackground(ResourceUtils.hcMipmap(R.mipmap.home_tab_bg_audit));
        } else {
            mLayoutTabParent.setBackground(ResourceUtils.hcMipmap(R.mipmap.home_tab_bg));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initShopCartCount(int count) {
        ShopCartCountModel.initShopCartCount(mTvShopCartCount, count);
    }

    /**
     * Ids and resources are paired by position, so the Nth view gets the Nth string or image; each
     * pair of arrays must keep the same length and order.
     */
    private void initView() {
        int[] textViewIds = {
                R.id.home_tab_tv_home, R.id.home_tab_tv_sort, R.id.home_tab_tv_shopping, R.id.home_tab_tv_my,
                R.id.home_no_login_btn_login, R.id.home_no_login_tv_tips
        };
        int[] textStr = {
                R.string.home_tab_home, R.string.home_tab_sort, R.string.home_tab_shopping, R.string.home_tab_my,
                R.string.home_login_tips_btn, R.string.home_login_tips
        };
        ResourceUtils.batchSetString(this, textViewIds, textStr);

        int[] imageViewIds = {
                R.id.home_tab_iv_activity, R.id.home_no_login_btn_close
        };
        int[] imgRes = {
                R.mipmap.home_tab_activity_nor, R.mipmap.icon_close_transparent
        };
        ResourceUtils.batchSetImage(this, imageViewIds, imgRes);

        if (!UserInfoModel.isLogined()) {
            mNoLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({
            R.id.home_tab_layout_activity,
            R.id.home_tab_layout_home,
            R.id.home_tab_layout_sort,
            R.id.home_tab_layout_shopping,
            R.id.home_tab_layout_my,
            R.id.home_no_login_layout,
            R.id.home_no_login_btn_close
    })
    public void onViewClicked(View view) {
        // For the four tabs, tapping the tab whose fragment is already visible first scrolls it to
        // the top and then reselects it; for example, tapping Home while on Home scrolls home to
        // the top and repeats the same show.
        switch (view.getId()) {
            case R.id.home_tab_layout_home:
                if (mHomeFragment != null && mHomeFragment.isVisible()) {
                    mHomeFragment.scrollTop();
                }
                selectorFragment(FRAGMENT_TAG_HOME);
                break;
            case R.id.home_tab_layout_sort:
                if (mSortFragment != null && mSortFragment.isVisible()) {
                    mSortFragment.scrollTop();
                }
                selectorFragment(FRAGMENT_TAG_SORT);
                break;
            case R.id.home_tab_layout_shopping:
                if (mShoppingFragment != null && mShoppingFragment.isVisible()) {
                    mShoppingFragment.scrollTop();
                }
                selectorFragment(FRAGMENT_TAG_SHOPPING);
                break;
            case R.id.home_tab_layout_my:
                if (mMyFragment != null && mMyFragment.isVisible()) {
                    mMyFragment.scrollTop();
                }
                selectorFragment(FRAGMENT_TAG_MY);
                break;
            // Tapping the banner opens login, while its close button only hides it; a
            // LOGIN_STATE_INVALID event shows it again.
            case R.id.home_no_login_layout:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_LOGIN);
                break;
            case R.id.home_no_login_btn_close:
                mNoLoginLayout.setVisibility(View.GONE);
                break;
            // The activity entry opens the lottery screen instead of switching fragments.
            case R.id.home_tab_layout_activity://大转盘
                HomeModel.jumpLottery(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Builds one transaction: resets every tab to its normal icon and colour, hides the other
     * three fragments, shows the chosen one in home_frame_layout and highlights its tab.
     */
    private void selectorFragment(String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        initTabStyle();
        switch (tag) {
            case FRAGMENT_TAG_HOME:
                hideFragment(fragmentTransaction, mMyFragment);
                hideFragment(fragmentTransaction, mShoppingFragment);
                hideFragment(fragmentTransaction, mSortFragment);
                showFragment(fragmentTransaction, R.id.home_frame_layout, mHomeFragment, FRAGMENT_TAG_HOME);
                mTabTvHome.setTextColor(ResourceUtils.hcColor(R.color.home_tab_sel));
                mTabIvHome.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.home_tab_home_sel));
                break;
            case FRAGMENT_TAG_SORT:
                hideFragment(fragmentTransaction, mMyFragment);
                hideFragment(fragmentTransaction, mShoppingFragment);
                hideFragment(fragmentTransaction, mHomeFragment);
                showFragment(fragmentTransaction, R.id.home_frame_layout, mSortFragment, FRAGMENT_TAG_SORT);
                mTabTvSort.setTextColor(ResourceUtils.hcColor(R.color.home_tab_sel));
                mTabIvSort.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.home_tab_sort_sel));
                break;
            case FRAGMENT_TAG_SHOPPING:
                // The shopping tab switches only when logged in; otherwise the transaction stays
                // empty, but initTabStyle has already run, so no tab looks selected while the
                // previous fragment remains on screen.
                if (UserInfoModel.isLogined(mContext)) {
                    hideFragment(fragmentTransaction, mMyFragment);
                    hideFragment(fragmentTransaction, mSortFragment);
                    hideFragment(fragmentTransaction, mHomeFragment);
                    showFragment(fragmentTransaction, R.id.home_frame_layout, mShoppingFragment, FRAGMENT_TAG_SHOPPING);
                    mTabTvShopping.setTextColor(ResourceUtils.hcColor(R.color.home_tab_sel));
                    mTabIvShopping.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.home_tab_shopp_sel));
                }
                break;
            case FRAGMENT_TAG_MY:
                hideFragment(fragmentTransaction, mShoppingFragment);
                hideFragment(fragmentTransaction, mSortFragment);
                hideFragment(fragmentTransaction, mHomeFragment);
                showFragment(fragmentTransaction, R.id.home_frame_layout, mMyFragment, FRAGMENT_TAG_MY);
                mTabTvMy.setTextColor(ResourceUtils.hcColor(R.color.home_tab_sel));
                mTabIvMy.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.home_tab_my_sel));
                break;
        }
        // Commit allowing state loss lets this run from event callbacks even after the activity's
        // state has been saved, at the cost of the change not being kept in that saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Puts all four tabs back to their normal look so exactly one can be highlighted afterwards.
     */
    private void initTabStyle() {
        mTabIvHome.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.home_tab_home_nor));
        mTabIvSort.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.home_tab_sort_nor));
        mTabIvShopping.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.home_tab_shopp_nor));
        mTabIvMy.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.home_tab_my_nor));
        mTabTvHome.setTextColor(ResourceUtils.hcColor(R.color.home_tab_nor));
        mTabTvSort.setTextColor(ResourceUtils.hcColor(R.color.home_tab_nor));
        mTabTvShopping.setTextColor(ResourceUtils.hcColor(R.color.home_tab_nor));
        mTabTvMy.setTextColor(ResourceUtils.hcColor(R.color.home_tab_nor));
    }

    private void initFragment(Bundle savedInstanceState) {
        // On recreation the fragment manager restores fragments that were shown before; finding
        // them by tag reuses them instead of putting a second copy in the same container.
        if (savedInstanceState != null) {
            mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_HOME);
            mSortFragment = (SortFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_SORT);
            mShoppingFragment = (ShoppingFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_SHOPPING);
            mMyFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_MY);
        }
        // Any fragment not found, and every fragment on a fresh launch, is created here and first
        // reaches the container through showFragment when its tab is chosen.
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }

        if (mSortFragment == null) {
            mSortFragment = new SortFragment();
        }

        if (mShoppingFragment == null) {
            mShoppingFragment = new ShoppingFragment();
        }

        if (mMyFragment == null) {
            mMyFragment = new MyFragment();
        }
    }

    /**
     * 将结果转发给"我的"页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the My fragment; the other three fragments get none from
        // this method.
        if (mMyFragment != null) {
            mMyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 请求广告弹屏
     */
    private void initAd() {
        // In audit mode no popup ad is shown.
        if (VersionCheckModel.isAudit()) {
            return;
        }
        List<AdAlertViewModel.DataBean> bannerList = BannerManager.getInstance(mContext).getHomeDialogBannerList();
        DBUtils dbUtils = new DBUtils(mContext);
        // The popup appears only when the home dialog banner list has at least one entry; the
        // DBUtils instance is passed along with that list.
        if (bannerList != null && !bannerList.isEmpty()) {
            PopupAdUtil.showPopupAd(this, bannerList, dbUtils);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field keeps it from pointing at a destroyed activity;
        // NoticeAwardManager is torn down to match its start in onCreate.
        mContext = null;
        NoticeAwardManager.destroy();
    }
}
