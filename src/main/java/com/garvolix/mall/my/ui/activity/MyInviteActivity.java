/*
 * Shows the user's invite earnings with two switchable tabs, one for coupon rewards and one for
 * cash rewards. Each tab is backed by a fragment placed in my_invite_frame_layout. onCreate
 * creates or restores both fragments, selects the tab named by the FRAGMENT_TAG_INDEX intent extra
 * or the coupon tab by default, and sets the title strings. Tab clicks call selectorFragment,
 * which restyles both menu tiles and hides one fragment while showing the other in a single
 * transaction. setInfo and getLayoutRefresh are public entry points for pushing the totals into
 * the header and tiles and for reaching the refresh layout.
 */
package com.garvolix.mall.my.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.my.model.MyInviteInfoModel;
import com.garvolix.mall.my.ui.fragment.MyInviteCashFragment;
import com.garvolix.mall.my.ui.fragment.MyInviteCouponFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MyInviteActivity extends BaseActivity {

    /**
     * The cash and coupon tags both select a tab and find the fragments again after a state
     * restore. FRAGMENT_TAG_INDEX is instead the key of the intent extra that names the starting
     * tab.
     */
    public static final String FRAGMENT_TAG_CASH = "FRAGMENT_TAG_CASH";
    public static final String FRAGMENT_TAG_COUPON = "FRAGMENT_TAG_COUPON";
    public static final String FRAGMENT_TAG_INDEX = "FRAGMENT_TAG_INDEX";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mLayoutRefresh;
    @BindView(R.id.my_invite_tv_income)
    TextView mTvIncome;
    @BindView(R.id.my_invite_menu_tv_coupon_symbol)
    TextView mMenuTvCouponSymbol;
    @BindView(R.id.my_invite_menu_tv_coupon_num)
    TextView mMenuTvCouponNum;
    @BindView(R.id.my_invite_menu_iv_coupon)
    ImageView mMenuIvCoupon;
    @BindView(R.id.my_invite_menu_tv_coupon)
    TextView mMenuTvCoupon;
    @BindView(R.id.my_invite_menu_layout_coupon)
    RelativeLayout mMenuLayoutCoupon;
    @BindView(R.id.my_invite_menu_tv_cash_symbol)
    TextView mMenuTvCashSymbol;
    @BindView(R.id.my_invite_menu_tv_cash_num)
    TextView mMenuTvCashNum;
    @BindView(R.id.my_invite_menu_iv_cash)
    ImageView mMenuIvCash;
    @BindView(R.id.my_invite_menu_tv_cash)
    TextView mMenuTvCash;
    @BindView(R.id.my_invite_menu_layout_cash)
    RelativeLayout mMenuLayoutCash;
    @BindView(R.id.layout_main)
    RelativeLayout mLayoutMain;


    /**
     * 优惠券
     */
    MyInviteCouponFragment mCouponFragment;
    /**
     * 现金
     */
    MyInviteCashFragment mCashFragment;

    /**
     * Gives callers outside this activity access to the refresh layout; nothing in this class
     * configures it.
     */
    public SmartRefreshLayout getLayoutRefresh() {
        return mLayoutRefresh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_my_invite);
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutMain, this);

        // Both fragments must exist before selectorFragment runs, because it hides one and shows
        // the other.
        initFragment(savedInstanceState);
        // A non-empty extra that matches neither tag reaches no switch case. The tiles keep their
        // layout styling and an empty transaction is committed.
        if (!StringUtils.isEmpty(getIntent().getStringExtra(FRAGMENT_TAG_INDEX))) {
            selectorFragment(getIntent().getStringExtra(FRAGMENT_TAG_INDEX));
        } else {
            selectorFragment(FRAGMENT_TAG_COUPON);
        }
        initView();
    }

    /**
     * Reads data.getData() three times, so it must be non-null. The income is shown as "¥" plus
     * the formatted amount, with the symbol at 21dp and the digits at 39dp. For example, "12.50"
     * becomes "¥12.50": span [0,1) covers the symbol and span [1,6) covers the rest.
     */
    public void setInfo(final MyInviteInfoModel data) {
        String cashNum = String.format("%s", StringUtils.formatNumPresent(data.getData().getAllMoney()));
        SpannableString spannableString = new SpannableString("¥" + cashNum);
        spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 21)), 0, 1
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 39)), 1, spannableString.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvIncome.setText(spannableString);

        // Only the part from the last dot onward shrinks to 21dp. For example, "8.50" has its dot
        // at index 1, so ".50" (span [1,4)) is small and "8" keeps the TextView's size. With no
        // dot, no span is set.
        String allCouponMoney = StringUtils.formatDouble(data.getData().getAllCouponMoney());
        SpannableString couponMoney = new SpannableString(allCouponMoney);
        if (allCouponMoney.contains(".")) {
            couponMoney.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 21)), allCouponMoney.lastIndexOf("."), allCouponMoney.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mMenuTvCouponNum.setText(couponMoney);

        // Same rule as the coupon total, applied to the cash amount.
        String cashMoney = StringUtils.formatDouble(data.getData().getCashMoney());
        SpannableString allCashMoney = new SpannableString(cashMoney);
        if (cashMoney.contains(".")) {
            allCashMoney.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 21)), cashMoney.lastIndexOf("."), cashMoney.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mMenuTvCashNum.setText(allCashMoney);
    }

    /**
     * Both branches set all ten menu views, so a tile's look never depends on the previous
     * selection. The selected tile gets red amounts, a dark label and the _sel images. The other
     * tile gets pale blue text and the _nor images.
     */
    private void selectorFragment(String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (tag) {
            case FRAGMENT_TAG_CASH:
                mMenuLayoutCash.setBackground(ResourceUtils.hcDrawable(R.mipmap.my_invite_cash_bg_sel));
                mMenuTvCashSymbol.setTextColor(Color.parseColor("#ff0000"));
                mMenuTvCashNum.setTextColor(Color.parseColor("#ff0000"));
                mMenuTvCash.setTextColor(Color.parseColor("#2e346a"));
                mMenuIvCash.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.my_invite_cash_sel));

                mMenuLayoutCoupon.setBackground(ResourceUtils.hcDrawable(R.mipmap.my_invite_ticket_bg_nor));
                mMenuTvCouponSymbol.setTextColor(Color.parseColor("#a5baff"));
                mMenuTvCouponNum.setTextColor(Color.parseColor("#a5baff"));
                mMenuTvCoupon.setTextColor(Color.parseColor("#a5baff"));
                mMenuIvCoupon.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.my_invite_ticket_nor));

                hideFragment(transaction, mCouponFragment);
                showFragment(transaction, R.id.my_invite_frame_layout, mCashFragment, tag);
                break;
            case FRAGMENT_TAG_COUPON:
                mMenuLayoutCash.setBackground(ResourceUtils.hcDrawable(R.mipmap.my_invite_cash_bg_nor));
                mMenuTvCashSymbol.setTextColor(Color.parseColor("#a5baff"));
                mMenuTvCashNum.setTextColor(Color.parseColor("#a5baff"));
                mMenuTvCash.setTextColor(Color.parseColor("#a5baff"));
                mMenuIvCash.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.my_invite_cash_nor));

                mMenuLayoutCoupon.setBackground(ResourceUtils.hcDrawable(R.mipmap.my_invite_ticket_bg_sel));
                mMenuTvCouponSymbol.setTextColor(Color.parseColor("#ff0000"));
                mMenuTvCouponNum.setTextColor(Color.parseColor("#ff0000"));
                mMenuTvCoupon.setTextColor(Color.parseColor("#2e346a"));
                mMenuIvCoupon.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.my_invite_ticket_sel));

                hideFragment(transaction, mCashFragment);
                showFragment(transaction, R.id.my_invite_frame_layout, mCouponFragment, tag);
                break;
        }
        // commitAllowingStateLoss lets a tab switch commit even after the activity's state has
        // been saved; such a change may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * After a recreation it reuses the fragments the fragment manager holds under these tags. New
     * instances are created on a first launch or when a lookup returns null.
     */
    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCashFragment = (MyInviteCashFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_CASH);
            mCouponFragment = (MyInviteCouponFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_COUPON);
        }

        if (mCashFragment == null) {
            mCashFragment = new MyInviteCashFragment();
        }
        if (mCouponFragment == null) {
            mCouponFragment = new MyInviteCouponFragment();
        }

    }

    private void initView() {
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title, R.id.my_invite_h_income_title}, new int[]{R.string.invite_my_title, R.string.invite_my_income_title});
    }

    @OnClick({R.id.btn_back, R.id.my_invite_menu_layout_coupon, R.id.my_invite_menu_layout_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_invite_menu_layout_cash:
                selectorFragment(FRAGMENT_TAG_CASH);
                break;
            case R.id.my_invite_menu_layout_coupon:
                selectorFragment(FRAGMENT_TAG_COUPON);
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
