/*
 * Shows the result screen after a payment, built from a serialized payment-callback record passed
 * in the launching intent. onCreate binds views and fills default texts. It then uses the record
 * to choose the result layout, the points tip and the promotion block, and it closes at once when
 * no record arrived. A recommendation presenter fills a two-column grid, and each page comes back
 * through updateData, which creates or extends the adapter. Scrolling the app bar fades in the
 * toolbar colour, and clicks go through onViewClicked to order detail, the promotion target or the
 * home screen.
 */
package com.garvolix.mall.order.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.garvolix.mall.R;
import com.garvolix.mall.main.banner.BannerUtils;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.RechargeCallbackModel;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.NotificationSettingUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.order.adapter.GoodsRecommendAdapter;
import com.garvolix.mall.order.model.GoodsRecommendModel;
import com.garvolix.mall.order.presenter.GoodsRecommendPresenter;

/**
 * Implements BaseView so the presenter, which is given this activity, has a view to return
 * recommendation data to.
 */
public class PaymentSuccessActivity extends BaseActivity implements BaseView {

    /**
     * Intent extra key under which the caller must put a RechargeCallbackModel.DataBean; without
     * it the activity finishes right after setup.
     */
    public static final String PAYSUCCESS_DATA = "PAYSUCCESS_DATA";

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.payment_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.payment_success_layout_top)
    RelativeLayout mLayoutTop;
    @BindView(R.id.payment_success_iv_tip)
    ImageView paymentSuccessIvTip;
    @BindView(R.id.payment_success_tv_title)
    TextView paymentSuccessTvTitle;
    @BindView(R.id.payment_success_tv_tip)
    TextView paymentSuccessTvTip;
    @BindView(R.id.payment_success_promotion_tip)
    TextView paymentSuccessPromotionTip;
    @BindView(R.id.payment_success_promotion_content)
    TextView paymentSuccessPromotionContent;
    @BindView(R.id.payment_success_btn_check)
    TextView paymentSuccessBtnCheck;
    @BindView(R.id.payment_success_btn_join)
    TextView paymentSuccessBtnJoin;
    @BindView(R.id.payment_success_banner_layout)
    LinearLayout paymentSuccessBannerLayout;
    @BindView(R.id.payment_success_bottom_tv_tip)
    TextView paymentSuccessBottomTvTip;
    @BindView(R.id.payment_success_rv)
    RecyclerView paymentSuccessRv;
    @BindView(R.id.payment_success_top_bg)
    RelativeLayout paymentSuccessTopBg;
    @BindView(R.id.payment_success_promotion_layout)
    RelativeLayout paymentSuccessPromotionLayout;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.payment_product_layout)
    RelativeLayout paymentProductLayout;
    @BindView(R.id.payment_recharge_iv_tip)
    ImageView paymentRechargeIvTip;
    @BindView(R.id.payment_recharge_tv_title)
    TextView paymentRechargeTvTitle;
    @BindView(R.id.payment_recharge_tv_tip)
    TextView paymentRechargeTvTip;
    @BindView(R.id.payment_recharge_layout)
    RelativeLayout paymentRechargeLayout;
    @BindView(R.id.btn_back_home)
    TextView mTvBackHome;
    @BindView(R.id.payment_recommend_layout_success)
    CircularRevealCoordinatorLayout mLayoutSuccess;

    /**
     * Still null when the presenter is constructed in onCreate; the real adapter is created in
     * updateData and only then handed to the presenter through setLoadMoreRvAdapter.
     */
    private GoodsRecommendAdapter adapter;
    private GoodsRecommendPresenter mPresenter;

    /**
     * Copied from the record's getId; the check-order click runs it through Integer.parseInt, so
     * it must hold a decimal integer string.
     */
    private String mOrderNo;

    /**
     * Record read from the intent; the join click reads its first lottery activity again later, so
     * it must outlive onCreate.
     */
    RechargeCallbackModel.DataBean model = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, false);
        setContentView(R.layout.activity_payment_success);
        // Must run before initView or any use of the @BindView fields, which stay null until
        // binding.
        ButterKnife.bind(this);
        initView();

        // Audit mode hides the join button and promotion layout here, and the promotion branch
        // below re-shows them only when not in audit mode, so both checks have to agree.
        if (VersionCheckModel.isAudit()) {
            paymentSuccessBtnJoin.setVisibility(View.GONE);
            paymentSuccessPromotionLayout.setVisibility(View.GONE);
        }
        mPresenter = new GoodsRecommendPresenter(this, includeStateLayout, mLayoutSuccess, adapter);
        // Starts the recommendation request before the intent is checked, so it is issued even
        // when the screen then finishes for lack of a record.
        mPresenter.getRecommend(0, 1, false);

        // The fraction is |verticalOffset| / totalScrollRange: 0 when fully expanded and 1 when
        // collapsed. For example, an offset of -150 with a range of 300 gives 0.5, so the opaque
        // colour (alpha 255) becomes alpha 127.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            mToolbar.setBackgroundColor(changeAlpha(Color.parseColor("#3960e2"), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
        });
        if (getIntent() != null)
            model = (RechargeCallbackModel.DataBean) getIntent().getSerializableExtra(PAYSUCCESS_DATA);

        // Without a record there is nothing to show, so the screen closes and returns before any
        // getter on the record is called.
        if (model == null) {
            finish();
            return;
        }

        mOrderNo = model.getId();

        // Source type 1 keeps the product layout; types 2 and 3 switch to the recharge layout with
        // their own title and tip; any other value leaves both layouts as the XML declares them.
        if (model.getSourceType() == 1) {
            paymentProductLayout.setVisibility(View.VISIBLE);
            paymentRechargeLayout.setVisibility(View.GONE);
        } else if (model.getSourceType() == 2) {
            paymentProductLayout.setVisibility(View.GONE);
            paymentRechargeLayout.setVisibility(View.VISIBLE);
            paymentRechargeTvTitle.setText(ResourceUtils.hcString(R.string.recharge_pay_success_title));
            paymentRechargeTvTip.setText(ResourceUtils.hcString(R.string.recharge_pay_success_tip));
        } else if (model.getSourceType() == 3) {
            paymentProductLayout.setVisibility(View.GONE);
            paymentRechargeLayout.setVisibility(View.VISIBLE);
            // Within type 3, buy type 2 picks the key-specific strings; every other buy type gets
            // the same strings as type 2.
            if (model.getBuyType() == 2) {
                paymentRechargeTvTitle.setText(ResourceUtils.hcString(R.string.recharge_pay_success_key_title));
                paymentRechargeTvTip.setText(ResourceUtils.hcString(R.string.recharge_pay_success_key_tip));
            } else {
                paymentRechargeTvTitle.setText(ResourceUtils.hcString(R.string.recharge_pay_success_title));
                paymentRechargeTvTip.setText(ResourceUtils.hcString(R.string.recharge_pay_success_tip));
            }
        }
        // The tip is visible only for a nonzero point count, but its formatted text is set in
        // either case.
        paymentSuccessTvTip.setVisibility(model.getPoint() != 0 ? View.VISIBLE : View.GONE);
        paymentSuccessTvTip.setText(ResourceUtils.hcString(R.string.payment_success_tip, model.getPoint()));
        // 如果有活动
        if (model.getLottActivity() == null || model.getLottActivity().size() == 0) {
            // A null or empty lottery list hides the join button, the promotion layout and the
            // promotion content together.
            paymentSuccessBtnJoin.setVisibility(View.GONE);
            paymentSuccessPromotionLayout.setVisibility(View.GONE);
            paymentSuccessPromotionContent.setVisibility(View.GONE);
        } else {
            // Only the first lottery activity is shown; its title is inserted into the formatted
            // promotion text.
            String str = model.getLottActivity().get(0).getTitle();
            String content = ResourceUtils.hcString(R.string.payment_success_promotion_content, str);
            Spannable spannable = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ea685a"));
            // Colours the title on the assumption that it starts at character index 7 of the
            // formatted text. For example, a 4-character title is coloured over indices 7 to 11,
            // end exclusive.
            spannable.setSpan(span, 7, 7 + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            paymentSuccessPromotionContent.setText(spannable);
            // The content is always shown here, but the join button and its layout are shown only
            // outside audit mode.
            if (!VersionCheckModel.isAudit()) {
                paymentSuccessBtnJoin.setVisibility(View.VISIBLE);
                paymentSuccessPromotionLayout.setVisibility(View.VISIBLE);
            }
            paymentSuccessPromotionContent.setVisibility(View.VISIBLE);
        }
        // Two-column grid; the span lookup below decides which items take a full row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The last item spans both columns, so with 5 items position 4 gets a row of its
                // own. This reads the adapter field at layout time, after updateData has set it.
                if (position == adapter.getItemCount() - 1)
                    return 2;
                return 1;
            }
        });
        paymentSuccessRv.setLayoutManager(layoutManager);

        BannerUtils.initBannerView(mContext, 3, paymentSuccessBannerLayout);

        NotificationSettingUtil.openPushSetting(this);
    }

    /**
     * Sets default texts and backgrounds; the view ids and resource ids are listed in matching
     * order, so position i of one array pairs with position i of the other. The recharge title and
     * tip set here are replaced in onCreate for source types 2 and 3.
     */
    private void initView() {
        ResourceUtils.batchSetString(this, new int[]{R.id.payment_success_tv_title, R.id.payment_success_promotion_tip,
                        R.id.payment_success_btn_check, R.id.payment_success_btn_join, R.id.payment_success_bottom_tv_tip, R.id.payment_recharge_tv_title,
                        R.id.payment_recharge_tv_tip, R.id.btn_back_home},
                new int[]{R.string.payment_success_title, R.string.payment_success_promotion_tip, R.string.payment_success_btn_check,
                        R.string.payment_success_btn_join, R.string.payment_success_recommend, R.string.recharge_pay_success_title,
                        R.string.recharge_pay_success_tip, R.string.back_home});

        // Fixed icons for the product and recharge result layouts.
        paymentSuccessIvTip.setImageResource(R.mipmap.icon_payment_success);
        paymentRechargeIvTip.setImageResource(R.mipmap.icon_payment_recharge);

        ResourceUtils.batchSetBackground(this, new int[]{R.id.payment_success_top_bg, R.id.payment_success_promotion_tip, R.id.payment_success_btn_check,
                        R.id.payment_success_btn_join},
                new int[]{R.mipmap.comment_blue_bg, R.drawable.shape_ea685a_radius_y18, R.drawable.shape_ffffff_radius_y28,
                        R.drawable.shape_ea685a_radius_y28});
    }

    /* 改变toolbar透明度 */
    public int changeAlpha(int color, float fraction) {
        // Keeps the colour's red, green and blue and scales only its alpha by fraction, truncating
        // toward zero. A fraction of 0 gives full transparency and 1 keeps the original alpha.
        int alpha, red, green, blue;
        blue = Color.blue(color);
        green = Color.green(color);
        red = Color.red(color);
        alpha = Color.alpha(color);
        return Color.argb((int) (alpha * fraction), red, green, blue);
    }

    @OnClick({R.id.btn_back, R.id.payment_success_btn_check, R.id.payment_success_btn_join, R.id.payment_success_banner_layout, R.id.btn_back_home})
    public void onViewClicked(View view) {
        // Back and check-order close this screen. Join and back-home open another screen and leave
        // this one in place.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.payment_success_btn_check:
                // Opens the order detail for the numeric order id, then finishes so returning does
                // not land on this result screen.
                ActivityJumpUtils.jumpOrderDetail(mContext, Integer.parseInt(mOrderNo));
                finish();
                break;
            case R.id.payment_success_btn_join:
                // Uses the click type and value of the first lottery activity, the same entry
                // whose title is shown in the promotion text.
                ActivityJumpUtils.jump(mContext, model.getLottActivity().get(0).getClickType(), model.getLottActivity().get(0).getClickValue(), false);
                break;
            case R.id.btn_back_home:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_HOME_MENU_HOME);
                break;
        }
    }

    @Override
    public void updateData(BaseModel model) {
        // The cast assumes the presenter delivers a GoodsRecommendModel here.
        GoodsRecommendModel commentModel = (GoodsRecommendModel) model;
        // The first page, or any page after a refresh, builds a fresh adapter, attaches it to the
        // grid and passes it to the presenter for load-more. Any other page is appended to the
        // existing adapter.
        if (adapter == null || mPresenter.getIsRefresh()) {
            adapter = new GoodsRecommendAdapter(mContext, commentModel.getData().getList(), mPresenter);
            paymentSuccessRv.setAdapter(adapter);
            mPresenter.setLoadMoreRvAdapter(adapter);
        } else {
            adapter.addLoadMoreData(commentModel.getData().getList());
        }
    }

}
