/*
 * Lets a user buy a membership for one of several platforms. Each platform holds membership types,
 * each type holds price items, and the user picks one of each. Loaded data reaches updateData,
 * which builds three grid adapters and then calls getSelPosInfo. Every later pick of a platform,
 * type or price also goes through getSelPosInfo, which fetches the promotion and coupons for that
 * price item and commits the three selector indexes only once the request succeeds. Coupon and
 * instant-discount toggles subtract from the item's price for the button text. The recharge button
 * leads to getPaymentList, which opens the payment dialog with the selection, the buy mode held in
 * mIsCard, the final price and the ids of the applied coupon and promotion.
 */
package com.garvolix.mall.recharge.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.PaymentListModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.ui.dialog.PaymentDialog;
import com.garvolix.mall.main.utils.GlideUtil;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.UserInfoModel;
import com.garvolix.mall.order.model.ChooseCouponModel;
import com.garvolix.mall.order.ui.dialog.ChooseCouponDialog;
import com.garvolix.mall.recharge.adapter.RechargeVipPlatformAdapter;
import com.garvolix.mall.recharge.adapter.RechargeVipPriceAdapter;
import com.garvolix.mall.recharge.adapter.RechargeVipTypeAdapter;
import com.garvolix.mall.recharge.model.RechargePromotionModel;
import com.garvolix.mall.recharge.model.RechargeVipInfoModel;
import com.garvolix.mall.recharge.presenter.RechargeVipPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员充值
 */
public class RechargeVipActvity extends BaseActivity implements BaseView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Loading overlay that also acts as a busy flag: getPaymentList and getSelPosInfo return at
     * once while it is visible, so only one of their requests runs at a time.
     */
    @BindView(R.id.include_progress_loading)
    RelativeLayout mLayoutLoading;
    @BindView(R.id.recharge_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    /**
     * Overlay holding the platform grid. It is opened and closed by the more toggle, and closed by
     * a tap on the overlay itself or by a platform pick.
     */
    @BindView(R.id.member_layout_member_select)
    RelativeLayout memberLayoutMemberSelect;
    @BindView(R.id.rechage_layout_more)
    LinearLayout rechageLayoutMore;
    @BindView(R.id.recharge_layout_discount)
    RelativeLayout rechargeLayoutDiscount;
    @BindView(R.id.member_layout_select_type)
    RelativeLayout memberLayoutSelectType;
    @BindView(R.id.member_layout_select_price)
    RelativeLayout memberLayoutSelectPrice;
    @BindView(R.id.recharge_layout_buy_type)
    RelativeLayout rechargeLayoutBuyType;
    /**
     * Underline under the account-recharge tab. onCreate matches its width to the tab text after
     * layout, and setCDKeyVisibility hides it when the platform has no card items.
     */
    @BindView(R.id.account_recharge_line)
    TextView accountRechargeLine;
    @BindView(R.id.member_tv_account_recharge)
    TextView memberTvAccountRecharge;
    @BindView(R.id.member_tv_buy_cdkey)
    TextView memberTvBuyCdkey;
    @BindView(R.id.buy_cdkey_line)
    TextView buyCdkeyLine;
    @BindView(R.id.recharge_layout_buy_type_content)
    RelativeLayout rechargeLayoutBuyTypeContent;
    /**
     * Account to recharge in mode 1. Its trimmed text decides the button colour and is passed to
     * the confirm dialog and to the payment dialog.
     */
    @BindView(R.id.member_et_account_recharge)
    EditText memberEtAccountRecharge;
    @BindView(R.id.member_tv_buy_cdkey_tip)
    TextView memberTvBuyCdkeyTip;
    @BindView(R.id.recharge_layout_coupons)
    LinearLayout rechargeLayoutCoupons;
    @BindView(R.id.recharge_v_line)
    View rechargeVLine;
    @BindView(R.id.recharge_iv_reduce)
    ImageView rechargeIvReduce;
    @BindView(R.id.recharge_layout_reduce)
    LinearLayout rechargeLayoutReduce;
    @BindView(R.id.recharge_tv_reduce)
    TextView rechargeTvReduce;
    @BindView(R.id.recharge_iv_more)
    ImageView rechargeIvMore;
    @BindView(R.id.recharge_tv_more)
    TextView rechargeTvMore;
    @BindView(R.id.member_rv_member_select)
    RecyclerView memberRvMemberSelect;
    @BindView(R.id.recharge_tv_coupons)
    TextView rechargeTvCoupons;
    @BindView(R.id.recharge_iv_coupons)
    ImageView rechargeIvCoupons;
    @BindView(R.id.member_tv_type_tip)
    TextView memberTvTypeTip;
    @BindView(R.id.member_rv_type)
    RecyclerView memberRvType;
    @BindView(R.id.member_tv_price_tip)
    TextView memberTvPriceTip;
    @BindView(R.id.member_rv_price)
    RecyclerView memberRvPrice;
    @BindView(R.id.recharge_tv_tip)
    TextView rechargeTvTip;
    @BindView(R.id.recharge_btn_recharge)
    TextView rechargeBtnRecharge;
    @BindView(R.id.recharge_main)
    RelativeLayout mLayoutMain;
    @BindView(R.id.member_layout_buy_cdkey)
    RelativeLayout memberLayoutBuyCdkey;
    @BindView(R.id.member_layout_recharge)
    RelativeLayout memberLayoutRecharge;
    @BindView(R.id.recharge_iv_select_main)
    ImageView rechargeIvSelectMain;
    @BindView(R.id.recharge_tv_select_main)
    TextView rechargeTvSelectMain;
    @BindView(R.id.member_layout_account_recharge)
    RelativeLayout memberLayoutAccountRecharge;
    /**
     * Account input row, shown only while the account tab is selected.
     */
    @BindView(R.id.member_layout_input_account)
    RelativeLayout memberLayoutInputAccount;
    @BindView(R.id.member_layout_select_main)
    RelativeLayout memberLayoutSelectMain;

    /**
     * Coupon picked in the coupon dialog, or null. It survives a price change only when
     * getSelPosInfo finds its id in the coupon list returned for the new item.
     */
    CouponListModel.DataBean mChooseCouponModel;
    /**
     * Promotion returned for the current price item. Its discount counts only while mIsUseReduce
     * is set, and the discount row reacts to taps only when getIsOk() is 1.
     */
    RechargePromotionModel.DataBean.PromotionBean mPromotionModel;
    /**
     * Whole page payload from the last updateData. Some reset paths read the size of its coupon
     * list for the coupon row text.
     */
    RechargeVipInfoModel.DataBean mDataBean;
    /**
     * Whether the chosen coupon is subtracted from the price. Every price recomputation in this
     * class checks this flag and the discount flag below.
     */
    boolean mIsUseCoupon = false;
    boolean mIsUseReduce = false;

    // 是否显示更多
    private boolean mIsShowMore = false;
    private static final String TAG = "mytest";
    // 页面跳转选择ID
    public static final String FIRST_ID = "FIRST_ID";
    /**
     * Created in onCreate with this page as the view. It loads the page data and runs the
     * promotion request made in getSelPosInfo.
     */
    private RechargeVipPresenter mPresenter;

    // 选择的平台
    int mPlatformSelector = 0;
    // 选择的类型
    int mTypeSelector = 0;
    // 选择的价格
    int mPriceSelector = 0;

    // 平台列表
    public List<RechargeVipInfoModel.DataBean.DataBeanX> mPlatformList = new ArrayList<>();
    // 会员类型列表
    public List<RechargeVipInfoModel.DataBean.DataBeanX.SonBean> mPlatformVipList = new ArrayList<>();
    // 价格列表
    public List<RechargeVipInfoModel.DataBean.DataBeanX.SonBean.ListBean> mPriceList = new ArrayList<>();
    // 包含CDKEY的会员类型
    public List<RechargeVipInfoModel.DataBean.DataBeanX.SonBean> mPlatformVipCardList = new ArrayList<>();

    /**
     * Grid adapters built in updateData. Click handlers null-check them. getSelPosInfo uses them
     * without checks, because it returns while mPriceList is still empty, and mPriceList is first
     * filled in updateData.
     */
    public RechargeVipPlatformAdapter mPlatformAdapter;
    public RechargeVipTypeAdapter mTypeAdapter;
    public RechargeVipPriceAdapter mPriceAdapter;

    /**
     * Operator id of the platform to open, read from FIRST_ID with 4 when absent. updateData
     * selects the platform whose operatorId matches it, and a refresh reloads with it.
     */
    private int mSelId;
    /**
     * Decides whether the type list is the full list or the card-only list, whether an account
     * must be typed, and what goes to the payment dialog.
     */
    int mIsCard = 1;  //1-会员号充值 2-cdkey

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_recharge_member);
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutMain, this);
        initView();
        mSelId = getIntent().getIntExtra(FIRST_ID, 4);
        Log.e(TAG, "mSelId: " + mSelId);
        // The presenter is given the state layout and the refresh layout before the first load.
        // updateData, the BaseView method below, is where the loaded page is handled.
        mPresenter = new RechargeVipPresenter(this, this.includeStateLayout, this.mRefreshLayout);
        mPresenter.getVipRechargeInfo(mSelId, false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh starts over from the first type and the first price.
                // updateData still picks the platform by mSelId.
                mPlatformSelector = 0;
                mTypeSelector = 0;
                mPriceSelector = 0;
                mPresenter.getVipRechargeInfo(mSelId, true);
            }
        });

        accountRechargeLine.setVisibility(View.VISIBLE);

        // The widths are read after a 500 ms delay because the tab texts have no measured width
        // before the first layout pass. Each underline gets the width of its own tab text.
        memberTvAccountRecharge.postDelayed(() -> {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) accountRechargeLine.getLayoutParams();
            params.width = memberTvAccountRecharge.getWidth();
            accountRechargeLine.requestLayout();

            RelativeLayout.LayoutParams temp = (RelativeLayout.LayoutParams) buyCdkeyLine.getLayoutParams();
            temp.width = memberTvBuyCdkey.getWidth();
        }, 500);

        // The button starts grey, since no account has been typed yet.
        rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y24));
        memberEtAccountRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Outside account mode the button always uses the active colour. In account mode
                // it is grey while the trimmed input is empty and active otherwise.
                if (!(memberLayoutAccountRecharge.getVisibility() == View.VISIBLE)) {
                    rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_3960e2_radius_y24));
                } else {
                    if (StringUtils.isEmpty(s.toString().trim())) {
                        rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y24));
                    } else {
                        rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_3960e2_radius_y24));
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The coupon row is shown only to a logged-in user.
        if (UserInfoModel.isLogined()) {
            rechargeLayoutCoupons.setVisibility(View.VISIBLE);
        } else {
            rechargeLayoutCoupons.setVisibility(View.GONE);
        }
        // When a CANCEL_RECHARGE event is posted, the promotion and coupons are requested again
        // for the current selection. This also resets the discount and coupon checkboxes from the
        // new server data. The observer is tied to this activity's lifecycle.
        LiveEventBus.get("CANCEL_RECHARGE", String.class).observe(this, state -> getSelPosInfo(mPlatformSelector, mTypeSelector, mPriceSelector));
    }

    private void initView() {
        // View ids are paired with string ids by position, so the two arrays must keep the same
        // length and order.
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title, R.id.member_tv_type_tip, R.id.member_tv_price_tip,
                R.id.member_tv_account_recharge, R.id.member_tv_buy_cdkey, R.id.recharge_tv_tip}, new int[]{R.string.recharge_member_title, R.string.recharge_member_type, R.string.recharge_member_original_price,
                R.string.recharge_member_account, R.string.recharge_member_cdkey, R.string.recharge_member_tip});
    }

    @OnClick({R.id.btn_back, R.id.recharge_layout_coupons, R.id.member_layout_account_recharge, R.id.member_layout_buy_cdkey,
            R.id.rechage_layout_more, R.id.recharge_iv_coupons, R.id.recharge_btn_recharge, R.id.member_layout_member_select, R.id.recharge_layout_reduce})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Base price of the selected item, or 0 before any prices are loaded. The coupon and
        // discount branches subtract from it.
        double price;
        if (mPriceList.size() != 0) {
            price = mPriceList.get(mPriceSelector).getPrice();
        } else {
            price = 0;
        }
        switch (id) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.member_layout_account_recharge:
                // Both tabs are reset first, then this one is highlighted.
                setBuyTypeDefault();
                // 顶部充值按钮
                mIsCard = 1;
                memberTvAccountRecharge.setTextColor(ResourceUtils.hcColor(R.color.tv_3960e2));
                memberTvAccountRecharge.setTypeface(Typeface.DEFAULT_BOLD);
                // The underline appears only when the card tab exists, which needs at least one
                // card type.
                if (mPlatformVipCardList.size() != 0) {
                    accountRechargeLine.setVisibility(View.VISIBLE);
                }
                memberLayoutInputAccount.setVisibility(View.VISIBLE);
                if (mPriceAdapter != null) {
                    // The price grid is told the buy mode: 1 here and 2 in card mode.
                    mPriceAdapter.setShowType(1);
                }
                if (StringUtils.isEmpty(memberEtAccountRecharge.getText().toString().trim())) {
                    rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y24));
                } else {
                    rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_3960e2_radius_y24));
                }
                break;
            case R.id.member_layout_buy_cdkey:
                // Nothing to switch before the platforms have loaded.
                if (mPlatformList.size() == 0) {
                    return;
                }
                // Both tabs are reset before the card tab is highlighted.
                setBuyTypeDefault();
                // 购买充值卡
                mIsCard = 2;
                //顶部充值按钮
                memberTvBuyCdkey.setTextColor(ResourceUtils.hcColor(R.color.tv_3960e2));
                memberTvBuyCdkey.setTypeface(Typeface.DEFAULT_BOLD);
                buyCdkeyLine.setVisibility(View.VISIBLE);
                memberTvBuyCdkeyTip.setVisibility(View.VISIBLE);
                if (mPriceAdapter != null) {
                    mPriceAdapter.setShowType(2);
                }
                // The type shown before the switch is captured before mPlatformVipList is
                // replaced. It is null when the index is out of range.
                RechargeVipInfoModel.DataBean.DataBeanX.SonBean shownType = mTypeSelector < mPlatformVipList.size() ? mPlatformVipList.get(mTypeSelector) : null;
                // The card list is rebuilt from the platform's full type list rather than from
                // mPlatformVipList, which may already be the card list.
                mPlatformVipList = mPlatformList.get(mPlatformSelector).getSon();
                setCDKeyVisibility(mPlatformVipList);
                mPlatformVipList = mPlatformVipCardList;
                // The selection follows the shown type into the card-only list. A type without
                // card items gives way to the first card type and its first price.
                int cardType = mPlatformVipCardList.indexOf(shownType);
                boolean typeChanged = cardType < 0 && mPlatformVipCardList.size() != 0;
                if (cardType >= 0) {
                    mTypeSelector = cardType;
                } else if (typeChanged) {
                    mTypeSelector = 0;
                    mPriceSelector = 0;
                    mPriceList = mPlatformVipCardList.get(0).getList();
                    if (mPriceAdapter != null) {
                        mPriceAdapter.setData(mPriceList);
                        mPriceAdapter.setCurrentSelector(0);
                    }
                }
                if (mTypeAdapter != null) {
                    mTypeAdapter.setData(mPlatformVipCardList);
                    mTypeAdapter.setCurrentSelector(mTypeSelector);
                }
                if (typeChanged) {
                    // The platform stays the same, so getSelPosInfo reads the type from
                    // mPlatformVipList, which is now the card list.
                    getSelPosInfo(mPlatformSelector, 0, 0);
                }
                // Card mode needs no account, so the button always uses the active colour here.
                rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_3960e2_radius_y24));
                break;
            case R.id.rechage_layout_more:  //点击更多
                // The flag records whether the platform grid is open, and each tap flips the arrow
                // and the label text to match.
                if (mIsShowMore) {
                    memberLayoutMemberSelect.setVisibility(View.GONE);
                    rechargeIvMore.setImageResource(R.mipmap.arrow_down);
                    rechargeTvMore.setText(ResourceUtils.hcString(R.string.more));
                } else {
                    memberLayoutMemberSelect.setVisibility(View.VISIBLE);
                    rechargeIvMore.setImageResource(R.mipmap.arrow_up);
                    rechargeTvMore.setText(ResourceUtils.hcString(R.string.comment_label_hide));
                }
                mIsShowMore = !mIsShowMore;
                break;
            case R.id.member_layout_member_select:  //选择平台
                // A tap on the overlay closes the grid and puts the more toggle back to its closed
                // state.
                memberLayoutMemberSelect.setVisibility(View.GONE);
                rechargeIvMore.setImageResource(R.mipmap.arrow_down);
                rechargeTvMore.setText(ResourceUtils.hcString(R.string.more));
                mIsShowMore = false;
                break;
            case R.id.recharge_layout_coupons:
                chooseCoupon();
                break;
            case R.id.recharge_iv_coupons:
                // With no coupon chosen yet, the checkbox opens the coupon dialog instead of
                // toggling.
                if (mChooseCouponModel == null) {
                    chooseCoupon();
                    return;
                }
                // The icon is set from the old value and then the flag flips, so an "on" icon
                // means the coupon now applies. Example: price 30 with coupon 5 and discount 3
                // both on gives 22. A negative result shows as 0.
                rechargeIvCoupons.setImageResource(mIsUseCoupon ? R.mipmap.icon_check_off : R.mipmap.icon_check_on);
                mIsUseCoupon = !mIsUseCoupon;
                if (mIsUseCoupon && mChooseCouponModel != null) {
                    price -= mChooseCouponModel.getMoney();
                }
                if (mIsUseReduce && mPromotionModel != null) {
                    price -= mPromotionModel.getDiscountMoney();
                }
                rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent((price <= 0 ? 0 : price))));
                break;
            case R.id.recharge_btn_recharge:
                // There is nothing to buy until the platforms have loaded.
                if (mPlatformList.size() == 0) {
                    return;
                }
                // Nothing further happens for a user who is not logged in.
                if (UserInfoModel.isLogined(mContext)) {
                    // Account mode needs a non-empty account. The toast names the current
                    // platform.
                    if (StringUtils.isEmpty(memberEtAccountRecharge.getText().toString().trim()) && mIsCard == 1) {
                        ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.recharge_member_input_account, mPlatformList.get(mPlatformSelector).getTitle()));
                        return;
                    }
                    if (mIsCard == 1) {
                        // Account mode asks the user to confirm the typed account, and only the
                        // right button goes on to the payment list. Card mode goes straight there.
                        ConfirmDialog dialog = new ConfirmDialog(mContext, ResourceUtils.hcString(R.string.protocol_dialog_title), ResourceUtils.hcString(R.string.recharge_member_dialog_tip, memberEtAccountRecharge.getText().toString().trim()), "", ResourceUtils.hcString(R.string.confirm));
                        dialog.setListener(new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClickLeft() {
                            }

                            @Override
                            public void onClickRight() {
                                getPaymentList();
                            }
                        });
                        dialog.show();
                    } else {
                        getPaymentList();
                    }
                }
                break;
            case R.id.recharge_layout_reduce:
                // The discount can be toggled only when a promotion exists and its getIsOk() is 1.
                // The price is then recomputed the same way as for the coupon checkbox and shown
                // as 0 if negative.
                if (mPromotionModel != null && mPromotionModel.getIsOk() == 1) {
                    rechargeIvReduce.setImageResource(mIsUseReduce ? R.mipmap.icon_check_off : R.mipmap.icon_check_on);
                    mIsUseReduce = !mIsUseReduce;
                    if (mIsUseCoupon && mChooseCouponModel != null) {  //使用优惠券
                        price -= mChooseCouponModel.getMoney();
                    }
                    if (mIsUseReduce) {  // 使用立减
                        price -= mPromotionModel.getDiscountMoney();
                    }
                    rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent((price <= 0 ? 0 : price))));
                }
                break;
            default:
                break;
        }
    }

    // 获取支付方式dialog
    private void getPaymentList() {
        // A second tap while a request is running is ignored.
        if (mLayoutLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        mLayoutLoading.setVisibility(View.VISIBLE);
        PaymentListModel.getPaymentList(new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel baseModel) {
                mLayoutLoading.setVisibility(View.GONE);
                // 计算实际价格
                double price = mPriceList.get(mPriceSelector).getPrice();
                if (mIsUseCoupon && mChooseCouponModel != null) {
                    price -= mChooseCouponModel.getMoney();
                }
                if (mIsUseReduce && mPromotionModel != null) {
                    price -= mPromotionModel.getDiscountMoney();
                }
                // The dialog receives the price item id, the account (only in mode 1, empty in
                // mode 2), the mode, the final price, and the coupon and promotion ids. Each id is
                // 0 when its flag is off.
                PaymentDialog dialog = new PaymentDialog(mContext, (List) baseModel.getData(), RechargeVipActvity.this, mPriceList.get(mPriceSelector).getId(), mIsCard == 1 ? memberEtAccountRecharge.getText().toString().trim() : "", mIsCard, price <= 0 ? 0 : price, mIsUseCoupon ? mChooseCouponModel.getId() : 0, mIsUseReduce ? mPromotionModel.getId() : 0);
                // The request can finish after the activity is gone, so the dialog is shown only
                // while the activity still exists.
                if (!isDestroyed()) {
                    dialog.show();
                }
            }

            @Override
            public void onGetDataFailure(String message) {
                ToastUtil.showToastByIOS(mContext, message);
                mLayoutLoading.setVisibility(View.GONE);
            }

            @Override
            public void onHttpException(int errorNo, String strMsg) {
                ToastUtil.showToastByIOS(mContext, strMsg);
                mLayoutLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置购买方式默认状态
     */
    final void setBuyTypeDefault() {
        // Both tabs go back to the plain grey look, and the account input and card tip are hidden.
        // Each caller then highlights exactly one tab.
        memberTvAccountRecharge.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
        memberTvAccountRecharge.setTypeface(Typeface.DEFAULT);
        accountRechargeLine.setVisibility(View.GONE);
        memberTvBuyCdkey.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
        memberTvBuyCdkey.setTypeface(Typeface.DEFAULT);
        buyCdkeyLine.setVisibility(View.GONE);
        memberLayoutInputAccount.setVisibility(View.GONE);
        memberTvBuyCdkeyTip.setVisibility(View.GONE);
    }

    // 选择优惠券
    private void chooseCoupon() {
        // A selected price item is needed, because its id is sent as skuId together with an amount
        // of 1.
        if (mPriceList.size() == 0) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("skuId", mPriceList.get(mPriceSelector).getId());
            json.put("amount", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading view is handed to the coupon request, and the dialog opens from its success
        // callback.
        ChooseCouponModel.chooseCoupon(json.toString(), 3, mLayoutLoading, baseModel -> {
            ChooseCouponModel chooseCouponModel = (ChooseCouponModel) baseModel;
            ChooseCouponDialog dialog = new ChooseCouponDialog(mContext, chooseCouponModel) {
                @Override
                public void chooseCoupon(CouponListModel.DataBean dataBean) {
                    // The pick from the dialog replaces any earlier coupon. A null bean means no
                    // coupon is used.
                    mChooseCouponModel = dataBean;
                    double price;
                    // 计算实际价格

                    price = mPriceList.get(mPriceSelector).getPrice() - (dataBean == null ? 0 : dataBean.getMoney());
                    // With no coupon, the row goes back to the available-count text taken from the
                    // page data, the checkbox is cleared and the button shows the base price.
                    if (dataBean == null) {
                        rechargeTvCoupons.setText(ResourceUtils.hcString(R.string.recharge_coupon_available, mDataBean.getCouponList().size()));
                        mIsUseCoupon = false;
                        rechargeIvCoupons.setImageResource(R.mipmap.icon_check_off);
                        rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent(price)));
                    } else {
                        // The colour span starts after the length of the tip string, so the
                        // discount string must begin with that tip for the colour to fall on the
                        // amount. The amount is cast to int, so 5.5 shows as 5.
                        SpannableString str = new SpannableString(ResourceUtils.hcString(R.string.recharge_coupon_discount, (int) dataBean.getMoney()));
                        String s = ResourceUtils.hcString(R.string.recharge_coupon_discount_tip);
                        str.setSpan(new ForegroundColorSpan(Color.parseColor("#3960e2")),
                                s.length(), str.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        rechargeTvCoupons.setText(str);

                        mIsUseCoupon = true;
                        // Example: price 50, coupon 10 and the discount of 5 on gives 35. A
                        // negative result shows as 0.
                        if (mIsUseReduce) {  // 使用立减
                            price -= mPromotionModel.getDiscountMoney();
                        }
                        rechargeIvCoupons.setImageResource(R.mipmap.icon_check_on);
                        rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent((price <= 0 ? 0 : price))));
                    }
                }
            };
            // The dialog is shown only if the activity was not destroyed while the coupon request
            // ran.
            if (!isDestroyed()) {
                dialog.show();
            }
        });
    }

    /**
     * 获取页面需要信息
     *
     * @param platform 选择的平台
     * @param type     选择的类型
     * @param position 选择的位置
     */
    public void getSelPosInfo(int platform, int type, int position) {
        // Returns while no prices are loaded, and while another request holds the loading view.
        if (mPriceList.size() == 0) {
            return;
        }

        if (mLayoutLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        mLayoutLoading.setVisibility(View.VISIBLE);

        // The request uses the price item's id and the platform's operatorId. The selector fields
        // change only on success, so a failed request leaves the previous selection in place.
        // The type index refers to the list shown for the current platform.
        final List<RechargeVipInfoModel.DataBean.DataBeanX.SonBean> typeList = platform == mPlatformSelector ? mPlatformVipList : mPlatformList.get(platform).getSon();
        // type and position must be valid indexes into typeList. Callers pass 0 for both when the
        // platform changes, and 0 for the position when the type changes, so the request targets
        // the first item of the new list.
        mPresenter.getRechargePromotion(typeList.get(type).getList().get(position).getId(), mPlatformList.get(platform).getOperatorId(), new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel baseModel) {
                mLayoutLoading.setVisibility(View.GONE);
                // The selection is committed only now that the request has succeeded.
                mPlatformSelector = platform;
                mTypeSelector = type;
                mPriceSelector = position;
                RechargePromotionModel.DataBean data = ((RechargePromotionModel) baseModel).getData();
                // The item is read from typeList rather than mPriceList, because mPriceList may
                // still hold the previous type's prices when the platform or type just changed.
                RechargeVipInfoModel.DataBean.DataBeanX.SonBean.ListBean listBean = typeList.get(type).getList().get(position);
                // The button first shows the base price. It is overwritten below once the coupon
                // and discount are known.
                rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent(listBean.getPrice())));
                // A chosen coupon is kept only if its id appears in the new coupon list. Otherwise
                // it is dropped and the coupon row is reset.
                if (mChooseCouponModel != null) {
                    boolean isSel = false;
                    for (int i = 0; i < data.getCouponList().size(); i++) {
                        if (data.getCouponList().get(i).getId() == mChooseCouponModel.getId()) {
                            isSel = true;
                        }
                    }
                    if (isSel) {
                        mIsUseCoupon = true;
                        rechargeIvCoupons.setImageResource(R.mipmap.icon_check_on);
                    } else {
                        // The reset text counts the page-level coupons from mDataBean, not the
                        // ones just returned.
                        if (listBean == null || mDataBean.getCouponList().size() == 0) {
                            rechargeTvCoupons.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
                            rechargeTvCoupons.setText(ResourceUtils.hcString(R.string.recharge_coupon_unavailable));
                            rechargeLayoutCoupons.setEnabled(false);
                            rechargeIvCoupons.setEnabled(false);
                        } else {
                            rechargeTvCoupons.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                            rechargeTvCoupons.setText(ResourceUtils.hcString(R.string.recharge_coupon_available, mDataBean.getCouponList().size()));
                            rechargeLayoutCoupons.setEnabled(true);
                            rechargeIvCoupons.setEnabled(true);
                        }
                        mIsUseCoupon = false;
                        rechargeIvCoupons.setImageResource(R.mipmap.icon_check_off);
                        mChooseCouponModel = null;
                    }
                }
                // The discount starts unchecked and the promotion is replaced by the new one, so
                // the previous item's promotion never carries over.
                mIsUseReduce = false;
                rechargeIvReduce.setImageResource(R.mipmap.icon_check_off);
                mPromotionModel = null;
                mPromotionModel = data.getPromotion();
                // A promotion without a title hides the whole discount row.
                if (mPromotionModel == null || StringUtils.isEmpty(mPromotionModel.getTitle())) {
                    rechargeLayoutReduce.setVisibility(View.GONE);
                } else {
                    rechargeLayoutReduce.setVisibility(View.VISIBLE);
                    rechargeTvReduce.setText(mPromotionModel.getTitle());
                }
                // Example: price 30, coupon 5 kept, and an eligible promotion with a discount of 3
                // makes the button show 22.
                double price = listBean.getPrice();  // 最终价格
                if (mIsUseCoupon) {  //使用优惠券
                    price -= mChooseCouponModel.getMoney();
                }
                // An eligible promotion is checked automatically. An ineligible one stays visible
                // but greyed and unchecked.
                if (mPromotionModel != null && mPromotionModel.getIsOk() == 1) {  // 有立减 且符合立减规则
                    mIsUseReduce = true;
                    rechargeIvReduce.setImageResource(R.mipmap.icon_check_on);
                    rechargeTvReduce.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                    rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent(price - mPromotionModel.getDiscountMoney())));
                } else {  // 无立减 或不符合立减规则
                    mIsUseReduce = false;
                    rechargeIvReduce.setImageResource(R.mipmap.icon_check_off);
                    rechargeTvReduce.setTextColor(Color.parseColor("#cccccc"));
                    rechargeBtnRecharge.setText(ResourceUtils.hcString(R.string.recharge_price_btn, StringUtils.formatNumPresent(price)));
                }

                // The coupon row follows the new coupon list. An empty list disables the row, and
                // with no coupon chosen the row shows the new count.
                if (data.getCouponList().size() == 0) {
                    rechargeLayoutCoupons.setEnabled(false);
                    rechargeIvCoupons.setEnabled(false);
                    rechargeTvCoupons.setTextColor(ResourceUtils.hcColor(R.color.tv_a1a5b7));
                    rechargeTvCoupons.setText(ResourceUtils.hcString(R.string.recharge_coupon_unavailable));
                } else {
                    if (mChooseCouponModel == null) {
                        rechargeLayoutCoupons.setEnabled(true);
                        rechargeIvCoupons.setEnabled(true);
                        rechargeTvCoupons.setTextColor(ResourceUtils.hcColor(R.color.tv_2d3165));
                        rechargeTvCoupons.setText(ResourceUtils.hcString(R.string.recharge_coupon_available, data.getCouponList().size()));
                    }
                }
                // This runs after the views are updated. The listener is cleared before it runs,
                // so it runs only once.
                OnGetInfoListener listener = mInfoListener;
                mInfoListener = null;
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onHttpException(int errorNo, String strMsg) {
                ToastUtil.showToastByIOS(mContext, strMsg);
                mLayoutLoading.setVisibility(View.GONE);
                // The adapters may already highlight the tapped item, so their highlights are set
                // back to the last committed selection.
                mPlatformAdapter.setCurrentSelector(mPlatformSelector);
                mTypeAdapter.setCurrentSelector(mTypeSelector);
                mPriceAdapter.setCurrentSelector(mPriceSelector);
            }

            @Override
            public void onGetDataFailure(String message) {
                ToastUtil.showToastByIOS(mContext, message);
                mLayoutLoading.setVisibility(View.GONE);
                // Same restore as for the HTTP error: the tapped item loses its highlight and the
                // committed selection is shown again.
                mPlatformAdapter.setCurrentSelector(mPlatformSelector);
                mTypeAdapter.setCurrentSelector(mTypeSelector);
                mPriceAdapter.setCurrentSelector(mPriceSelector);
            }
        });
    }

    @Override
    public void updateData(BaseModel baseModel) {
        // A null model leaves the page as it was.
        if (baseModel == null) {
            return;
        }
        mDataBean = ((RechargeVipInfoModel) baseModel).getData();
        mPlatformList = mDataBean.getData();   // 平台列表
        // The platform whose operatorId equals mSelId becomes selected. With several matches the
        // last one wins, and with none the previous index stays.
        for (int i = 0; i < mPlatformList.size(); i++) {
            if (mPlatformList.get(i).getOperatorId() == mSelId) {
                mPlatformSelector = i;
            }
        }
        // 平台列表适配器
        mPlatformAdapter = new RechargeVipPlatformAdapter(mContext, mPlatformList);
        // The platform grid has four columns.
        memberRvMemberSelect.setLayoutManager(new GridLayoutManager(mContext, 4));
        memberRvMemberSelect.setAdapter(mPlatformAdapter);
        // A tap on the current platform only closes the grid. Any other platform starts a
        // promotion request for its first type and price, then registers a one-shot listener that
        // redraws the header and the lists once that request succeeds.
        mPlatformAdapter.setOnItemClickListener(selectId -> {
            if (mPlatformSelector == selectId) {
                memberLayoutMemberSelect.setVisibility(View.INVISIBLE);
                rechargeIvMore.setImageResource(R.mipmap.arrow_down);
                rechargeTvMore.setText(ResourceUtils.hcString(R.string.more));
                mIsShowMore = false;
                return;
            }
            memberLayoutMemberSelect.setVisibility(View.INVISIBLE);
            rechargeIvMore.setImageResource(R.mipmap.arrow_down);
            rechargeTvMore.setText(ResourceUtils.hcString(R.string.more));
            mIsShowMore = false;
            getSelPosInfo(selectId, 0, 0);
            if (StringUtils.isEmpty(memberEtAccountRecharge.getText().toString().trim())) {
                rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_cccccc_radius_y24));
            } else {
                rechargeBtnRecharge.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_3960e2_radius_y24));
            }
            // The listener is set after the request has started, so it relies on the response
            // arriving after this handler returns. The next successful getSelPosInfo runs it once.
            setInfoListener(new OnGetInfoListener() {
                @Override
                public void onSuccess() {
                    GlideUtil.setImage(mContext, rechargeIvSelectMain, mPlatformList.get(selectId).getImage());
                    rechargeTvSelectMain.setText(mPlatformList.get(selectId).getTitle());
                    memberTvBuyCdkeyTip.setText(ResourceUtils.hcString(R.string.recharge_member_cdkey_tip, mPlatformList.get(selectId).getTitle()));
                    memberEtAccountRecharge.setHint(ResourceUtils.hcString(R.string.recharge_member_input_account, mPlatformList.get(selectId).getTitle()));

                    setBuyTypeDefault();
                    // A new platform always opens in account mode.
                    mIsCard = 1;
                    memberTvAccountRecharge.setTextColor(ResourceUtils.hcColor(R.color.tv_3960e2));
                    memberTvAccountRecharge.setTypeface(Typeface.DEFAULT_BOLD);
                    accountRechargeLine.setVisibility(View.VISIBLE);
                    memberLayoutInputAccount.setVisibility(View.VISIBLE);
                    // 刷新面值
                    if (mPriceAdapter != null) {
                        mPriceAdapter.setShowType(1);
                    }
                    // mPlatformSelector already holds the new platform here, because getSelPosInfo
                    // commits it before running the listener.
                    mPlatformVipList = mPlatformList.get(mPlatformSelector).getSon();
                    setCDKeyVisibility(mPlatformVipList);
                    if (mTypeAdapter != null && mPlatformVipList.size() != 0) {
                        if (mIsCard == 2) {
                            mPlatformVipList = mPlatformVipCardList;
                        }
                        mTypeAdapter.setData(mPlatformVipList);
                        mTypeAdapter.setCurrentSelector(mTypeSelector);
                        // mTypeSelector and mPriceSelector are both 0 after the committed request,
                        // so the first type's prices are shown with the first one selected.
                        mPriceList = mPlatformVipList.get(mTypeSelector).getList();
                        if (mPriceAdapter != null && mPriceList.size() != 0) {
                            mPriceAdapter.setData(mPriceList);
                            mPriceAdapter.setCurrentSelector(mPriceSelector);
                        }
                    }
                }
            });
        });
        // 选择的平台图片、名称
        GlideUtil.setImage(mContext, rechargeIvSelectMain, mPlatformList.get(mPlatformSelector).getImage());
        rechargeTvSelectMain.setText(mPlatformList.get(mPlatformSelector).getTitle());
        memberTvBuyCdkeyTip.setText(ResourceUtils.hcString(R.string.recharge_member_cdkey_tip, mPlatformList.get(mPlatformSelector).getTitle()));
        memberEtAccountRecharge.setHint(ResourceUtils.hcString(R.string.recharge_member_input_account, mPlatformList.get(mPlatformSelector).getTitle()));
        // The platform grid highlights the platform chosen by the mSelId match.
        mPlatformAdapter.setCurrentSelector(mPlatformSelector);
        // The type list starts as the platform's full type list. In card mode, such as after a
        // refresh while on the card tab, it is narrowed to the card types.
        mPlatformVipList = mPlatformList.get(mPlatformSelector).getSon();
        setCDKeyVisibility(mPlatformVipList);

        if (mIsCard == 2) {
            mPlatformVipList = mPlatformVipCardList;
        }
        // 类型列表适配器
        mTypeAdapter = new RechargeVipTypeAdapter(mContext, mPlatformVipList);
        memberRvType.setLayoutManager(new GridLayoutManager(mContext, 3));
        memberRvType.setAdapter(mTypeAdapter);
        // A new type requests information for its first price. The listener then swaps in that
        // type's prices.
        mTypeAdapter.setOnItemClickListener(selectId -> {
            if (mTypeSelector == selectId) {
                return;
            }
            getSelPosInfo(mPlatformSelector, selectId, 0);
            setInfoListener(new OnGetInfoListener() {
                @Override
                public void onSuccess() {
                    // mTypeSelector is the committed index here. The list is read from
                    // mPlatformVipList, so card mode uses the card list.
                    mPriceList = mPlatformVipList.get(mTypeSelector).getList();
                    if (mPriceAdapter != null && mPriceList.size() != 0) {
                        mPriceAdapter.setData(mPriceList);
                        mPriceAdapter.setCurrentSelector(mPriceSelector);
                    }
                }
            });
        });
        // 价格列表
        mPriceList = mPlatformVipList.get(mTypeSelector).getList();
        // 价格适配器
        mPriceAdapter = new RechargeVipPriceAdapter(mContext, mPriceList);
        memberRvPrice.setLayoutManager(new GridLayoutManager(mContext, 3));
        memberRvPrice.setAdapter(mPriceAdapter);
        // A new price keeps the current platform and type and requests its own promotion.
        mPriceAdapter.setOnItemClickListener(selectId -> {
            if (mPriceSelector == selectId) {
                return;
            }
            getSelPosInfo(mPlatformSelector, mTypeSelector, selectId);
        });
        // The first price of the selected type is requested at once, so the button, the coupons
        // and the discount are filled in when the page opens.
        if (mPriceList.size() != 0) {
            getSelPosInfo(mPlatformSelector, mTypeSelector, 0);
        }
        // The account underline appears only when the card tab exists.
        if (mPlatformVipCardList.size() != 0) {
            accountRechargeLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置是否有购买充值卡
     */
    final void setCDKeyVisibility(List<RechargeVipInfoModel.DataBean.DataBeanX.SonBean> vipList) {
        // 包含CDKEY的会员类型
        mPlatformVipCardList = new ArrayList<>();
        // A type counts as a card type when at least one of its price items has getVipCard() equal
        // to 2. The list is replaced, not cleared, so a reference taken earlier keeps its old
        // contents. Example: type A has items with vipCard 1 and 1, type B has items with 1 and 2,
        // so only B is added.
        for (int i = 0; i < vipList.size(); i++) {
            List<RechargeVipInfoModel.DataBean.DataBeanX.SonBean.ListBean> placeholdList = new ArrayList<>();
            for (int j = 0; j < vipList.get(i).getList().size(); j++) {
                if (vipList.get(i).getList().get(j).getVipCard() == 2) {
                    placeholdList.add(vipList.get(i).getList().get(j));
                }
            }
            if (placeholdList.size() != 0) {
                mPlatformVipCardList.add(vipList.get(i));
            }
        }
        // With no card items, the CDKEY tab and both underlines are hidden. Otherwise the CDKEY
        // tab is shown again; the underlines are left to the callers.
        if (mPlatformVipCardList.size() == 0) {
            buyCdkeyLine.setVisibility(View.GONE);
            memberTvBuyCdkey.setVisibility(View.GONE);
            accountRechargeLine.setVisibility(View.GONE);
        } else {
            memberTvBuyCdkey.setVisibility(View.VISIBLE);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 回调
    ///////////////////////////////////////////////////////////////////////////
    public interface OnGetInfoListener {
        /**
         * Callback for the next successful getSelPosInfo request. It lets a click handler act once
         * the new selection has been committed.
         */
        void onSuccess();
    }

    /**
     * Holds at most one pending callback. A later setInfoListener replaces an earlier one that has
     * not run yet.
     */
    private OnGetInfoListener mInfoListener;

    public void setInfoListener(OnGetInfoListener infoListener) {
        mInfoListener = infoListener;
    }
}
