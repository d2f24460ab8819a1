/*
 * Shows the order-confirmation screen from an OrderConfirmModel.DataBean passed in the launching
 * Intent, then submits payment through RechargeManager. onCreate reads the extras, wires a
 * RechargePresenter with a sold-out handler, and calls bindData, which draws price, address,
 * payment methods, products, discounts and freight from mDataModel. Any callback that receives a
 * fresh confirm response replaces mDataModel and calls bindData again. LiveEventBus observers for
 * invoice submit, address change and address delete update shared fields (mInvoiceData,
 * mInvoiceId, mDataModel) that the pay button reads later. The chosen coupon, kept in
 * mChooseCouponModel, is subtracted both from the shown total and from the amount passed to
 * rechargeGo.
 */
package com.garvolix.mall.order.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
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

import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.CouponListModel;
import com.garvolix.mall.main.base.BaseParentSubscriber;
import com.garvolix.mall.main.base.BaseRetrofit;
import com.garvolix.mall.main.impl.RechargeManagerCallback;
import com.garvolix.mall.main.manager.RechargeManager;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.PaymentListModel;
import com.garvolix.mall.main.model.RechargeGoModel;
import com.garvolix.mall.main.presenter.RechargePresenter;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.adapter.PaymentListAdapter;
import com.garvolix.mall.main.ui.view.CenterAlignImageSpan;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.AddressModel;
import com.garvolix.mall.my.ui.activity.AddressActivity;
import com.garvolix.mall.order.adapter.OrderDetailProductAdapter;
import com.garvolix.mall.order.dialog.FillInvoiceDialog;
import com.garvolix.mall.order.model.ChooseCouponModel;
import com.garvolix.mall.order.model.FillInvoiceModel;
import com.garvolix.mall.order.model.OrderConfirmModel;
import com.garvolix.mall.order.model.OrderListModel;
import com.garvolix.mall.order.ui.dialog.ChooseCouponDialog;
import com.garvolix.mall.shopping.model.ShopCartModel;
import com.garvolix.mall.shopping.ui.dialog.SoldOutDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmActivity extends BaseActivity {

    /**
     * Intent extra keys. ACTION_DATA carries the serializable confirm data, and the activity
     * finishes without it. ACTION_ITEMS carries a JSON object string that is wrapped into a
     * one-element array before each confirm or pay request.
     */
    public static final String ACTION_DATA = "ACTION_DATA";
    public static final String ACTION_ITEMS = "ACTION_ITEMS";

    @BindView(R.id.order_confirm_main)
    LinearLayout mMain;

    @BindView(R.id.include_progress_loading)
    RelativeLayout mLayoutLoading;

    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;

    @BindView(R.id.order_detail_address_tv_user)
    TextView mAddressTvUser;

    @BindView(R.id.order_detail_address_tv_phone)
    TextView mAddressTvPhone;

    @BindView(R.id.order_detail_address_tv_default_tips)
    TextView mAddressTvDefaultTips;

    @BindView(R.id.order_detail_address_tv_address_1)
    TextView mAddressTvAddress1;

    @BindView(R.id.order_detail_address_tv_address_2)
    TextView mAddressTvAddress2;

    @BindView(R.id.order_detail_have_address_layout)
    RelativeLayout mHaveAddressLayout;

    @BindView(R.id.address_empty_layout)
    RelativeLayout addressEmptyLayout;

    @BindView(R.id.order_confirm_rv_goods)
    RecyclerView mRvGoods;

    @BindView(R.id.order_confirm_rv_payment)
    RecyclerView mRvPayment;

    @BindView(R.id.order_confirm_tv_invoice)
    TextView mTvInvoice;

    @BindView(R.id.order_confirm_tv_price)
    TextView mTvPrice;

    @BindView(R.id.order_confirm_tv_freight)
    TextView mTvFreight;

    @BindView(R.id.order_confirm_layout_discount)
    LinearLayout mLayoutDiscount;

    @BindView(R.id.order_detail_layout_success)
    RelativeLayout mLayoutSuccess;

    @BindView(R.id.order_confirm_i_coupon_arrow)
    ImageView mICouponArrow;

    @BindView(R.id.order_confirm_tv_coupon)
    TextView mTvCoupon;

    private OrderDetailProductAdapter mProductAdapter;
    private PaymentListAdapter mPaymentAdapter;

    /**
     * The current confirm response. Callbacks replace it wholesale, then redraw through bindData,
     * so every view that depends on it must be rebuilt there.
     */
    OrderConfirmModel.DataBean mDataModel;

    /**
     * Payment method selected before a refresh. initPayment uses its payType to re-check the
     * matching entry in the new list, so the user's choice survives a re-confirm.
     */
    private PaymentListModel.DataBean mLastSelectorPaymentModel;

    private RechargeManager mRechargeManager;

    private FillInvoiceModel.DataBean mInvoiceData;

    /**
     * Invoice id sent with rechargeGo. It stays 0 until an INVOICE_SUBMIT event arrives.
     */
    private int mInvoiceId;

    /**
     * Coupon picked in ChooseCouponDialog. Null means none is chosen, so the pay request sends
     * coupon id 0 and the full money. It is not reset by bindData, so a choice survives refreshes.
     */
    CouponListModel.DataBean mChooseCouponModel;

    /**
     * Kept so a repeated confirm failure does not stack a second dialog while one is showing.
     */
    private SoldOutDialog mSoldOutDialog;
    private String mItems;

    /**
     * The discount entry with isCoupon == 1 found by the latest initCoupon pass. initCouponTips
     * does nothing while it is null.
     */
    private OrderConfirmModel.DataBean.DiscountsBean mCouponBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        fullScreen(this, true);
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mMain, this);
        // Both extras are read before the null check. A missing data model ends the activity
        // before the manager, presenter or observers exist, so later code can rely on mDataModel
        // being set.
        mDataModel = (OrderConfirmModel.DataBean) getIntent().getSerializableExtra(ACTION_DATA);
        mItems = getIntent().getStringExtra(ACTION_ITEMS);
        if (mDataModel == null) {
            finish();
            return;
        }
        mRechargeManager = new RechargeManager(this);
        RechargePresenter rechargePresenter = new RechargePresenter(mRechargeManager, includeStateLayout, mLayoutSuccess);
        // Runs on a failed confirm that reports sold-out items. It ignores a null list or an
        // already showing dialog. It copies each RechargeGoModel item into a ShopCartModel item
        // for SoldOutDialog, with amount becoming number, and shows nothing when the copied list
        // is empty.
        rechargePresenter.setOnConfirmOrderFailureListener(data -> {
            if (data.getData().getList() == null) {
                return;
            }
            if (mSoldOutDialog != null && mSoldOutDialog.isShowing()) {
                return;
            }
            List<ShopCartModel.DataBean.ListBean> list = new ArrayList<>();
            for (RechargeGoModel.DataBean.ListBean listBean : data.getData().getList()) {
                ShopCartModel.DataBean.ListBean listBeanShop = new ShopCartModel.DataBean.ListBean();
                listBeanShop.setTitle(listBean.getTitle());
                listBeanShop.setPic(listBean.getPic());
                listBeanShop.setSkuName(listBean.getSkuName());
                listBeanShop.setSkuId(listBean.getSkuId());
                listBeanShop.setPrice(listBean.getPrice());
                listBeanShop.setNumber(listBean.getAmount());
                list.add(listBeanShop);
            }
            if (list.isEmpty()) {
                return;
            }
            mSoldOutDialog = new SoldOutDialog(mContext, list) {
                @Override
                public void onClickRemove(View loading) {
                    // The loading view doubles as a busy flag. A tap while it is visible is
                    // ignored, so only one delete request is in flight.
                    if (loading.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    loading.setVisibility(View.VISIBLE);
                    // Builds a comma-separated id list. For example, skus 11, 12 and 13 give
                    // "11,12,13"; the first id uses the plain format, so there is no leading
                    // comma.
                    String skuIdListStr = "";
                    for (ShopCartModel.DataBean.ListBean sku : list) {
                        if (StringUtils.isEmpty(skuIdListStr)) {
                            skuIdListStr = String.format("%s", sku.getSkuId());
                        } else {
                            skuIdListStr = String.format("%s,%s", skuIdListStr, sku.getSkuId());
                        }
                    }
                    // The request runs on the io scheduler and delivers on the main thread, so the
                    // callbacks may touch views. Each callback hides the loading view again.
                    BaseRetrofit.getApiService().deleteSoldOutSku(skuIdListStr)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseParentSubscriber<BaseModel>() {
                                @Override
                                public void onHttpException(int errorCode, String message) {
                                    ToastUtil.showLoadFailure(mContext, message);
                                    loading.setVisibility(View.GONE);
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    ToastUtil.showNetworkFailure(mContext);
                                    loading.setVisibility(View.GONE);
                                }

                                @Override
                                public void onNext(BaseModel model) {
                                    loading.setVisibility(View.GONE);
                                    // Equal sizes mean every product in the order was sold out, so
                                    // the dialog and the activity close. Otherwise the order is
                                    // confirmed again with address id 0 and no items, and the new
                                    // response is drawn before the dialog closes.
                                    if (list.size() == mDataModel.getProducts().size()) {
                                        dismiss();
                                        finish();
                                    } else {
                                        OrderConfirmModel.confirmOrder(mContext, 0, null,
                                                (RelativeLayout) loading,
                                                null,
                                                data -> {
                                                    // 重新赋值数据
                                                    mDataModel = data.getData();
                                                    bindData();
                                                    dismiss();
                                                });
                                    }
                                }
                            });
                }

                @Override
                public void onClickBack() {
                    // Going back from the sold-out dialog leaves the whole confirm screen, not
                    // just the dialog.
                    OrderConfirmActivity.this.finish();
                }
            };
            mSoldOutDialog.show();
        });
        mRechargeManager.setPresenter(rechargePresenter);
        // The success callback is empty, so nothing on this screen reacts here to a successful
        // recharge.
        mRechargeManager.setRechargeManagerCallback(new RechargeManagerCallback() {
            @Override
            public void onRechargeSuccess() {
            }
        });
        bindData();
        initView();
        // Default invoice label until an INVOICE_SUBMIT event replaces it; the trailing " >"
        // mirrors the submitted-invoice label.
        mTvInvoice.setText(ResourceUtils.hcString(R.string.invoice_no_need) + " >");
        // 发票提交监听
        LiveEventBus.get("INVOICE_SUBMIT", FillInvoiceModel.DataBean.class)
                .observe(this, invoice -> {
                    // The stored invoice is handed back to FillInvoiceDialog when it reopens, and
                    // its id goes into the pay request.
                    mInvoiceData = invoice;
                    mTvInvoice.setText(mInvoiceData.getContent() + " >");
                    mInvoiceId = mInvoiceData.getId();
                });
        // 地址编辑监听
        LiveEventBus.get("CHANGE_ADDRESS", AddressModel.DataBean.class)
                .observe(this, addressModel -> {
                    // When mItems is empty, null is sent. When mItems is present but not valid
                    // JSON, the exception is logged and the already created empty array is sent
                    // instead.
                    JSONArray jsArray = null;
                    if (!StringUtils.isEmpty(mItems)) {
                        try {
                            jsArray = new JSONArray();
                            JSONObject jsonObject = new JSONObject(mItems);
                            jsArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Re-confirms the order with the newly chosen address id behind the main
                    // loading view.
                    OrderConfirmModel.confirmOrder(mContext, addressModel.getId(), jsArray,
                            mLayoutLoading,
                            null,
                            data -> {
                                // 刷新地址
                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.change_success));
                                mDataModel = data.getData();
                                if (mPaymentAdapter != null) {
                                    // Saves the current selection before bindData builds a new
                                    // payment adapter, which would otherwise show the server's
                                    // default choice.
                                    mLastSelectorPaymentModel = mPaymentAdapter.getSelectorData();
                                }
                                bindData();
                            });

                });
        // 删除地址监听
        LiveEventBus.get("DELETE_ADDRESS", AddressModel.DataBean.class)
                .observe(this, addressModel -> {
                    // Clears the address only when the deleted one is the address on screen. A
                    // null address makes the pay button show the empty-address toast.
                    if (mDataModel.getAddress() != null && mDataModel.getAddress().getId() == addressModel.getId()) {
                        mHaveAddressLayout.setVisibility(View.GONE);
                        addressEmptyLayout.setVisibility(View.VISIBLE);
                        mDataModel.setAddress(null);
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes order state on every resume. The null guard covers the early finish in
        // onCreate, where no manager was created.
        if (mRechargeManager != null) {
            mRechargeManager.checkOrder();
        }
    }

    /**
     * Redraws every section from mDataModel. initPrice first shows the full money, and initCoupon
     * may then overwrite it with the coupon-reduced price through initCouponTips. Freight above 0
     * shows the formatted amount; 0 or less shows the free-freight text.
     */
    final void bindData() {
        initPrice(mDataModel.getMoney());
        initAddress();
        initPayment();
        initProduct();
        initCoupon();
        if (mDataModel.getFreight() > 0) {
            mTvFreight.setText(String.format(ResourceUtils.hcString(R.string.goods_freight), StringUtils.formatNumPresent(mDataModel.getFreight())));
        } else {
            mTvFreight.setText(ResourceUtils.hcString(R.string.goods_freight_free));
        }
    }

    private void initCoupon() {
        // Drops rows from the previous pass, because bindData can run many times.
        mLayoutDiscount.removeAllViews();
        if (mDataModel.getDiscounts() == null || mDataModel.getDiscounts().size() == 0) {
            mLayoutDiscount.setVisibility(View.GONE);
            return;
        }
        mLayoutDiscount.setVisibility(View.VISIBLE);
        for (int i = 0; i < mDataModel.getDiscounts().size(); i++) {
            OrderConfirmModel.DataBean.DiscountsBean discountsBean = mDataModel.getDiscounts().get(i);
            RelativeLayout layoutItem = new RelativeLayout(mContext);
            layoutItem.setGravity(Gravity.CENTER_VERTICAL);
            // Each row is 51dp tall, converted to pixels by AutoSize. The title sits at the start
            // and the price is aligned to the parent end.
            ViewGroup.LayoutParams layoutParamsItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(mContext, 51));
            mLayoutDiscount.addView(layoutItem, layoutParamsItem);

            TextView tvTitle = new TextView(mContext);
            RelativeLayout.LayoutParams layoutParamsTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
            tvTitle.setTextColor(Color.parseColor("#2d3165"));
            tvTitle.setText(discountsBean.getTitle());
            layoutItem.addView(tvTitle, layoutParamsTitle);

            TextView tvPrice = new TextView(mContext);
            RelativeLayout.LayoutParams layoutParamsPrice = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsPrice.addRule(RelativeLayout.ALIGN_PARENT_END);
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
            tvPrice.setTextColor(Color.parseColor("#ff0000"));
            // For the coupon row, mTvCoupon is repointed to this row's price view, so
            // initCouponTips writes into it. Other rows show "-" followed by the price format
            // filled with their money.
            if (discountsBean.getIsCoupon() == 1) {
                mTvCoupon = tvPrice;
                mCouponBean = discountsBean;
                initCouponTips();
            } else {
                tvPrice.setText(String.format("-" + ResourceUtils.hcString(R.string.price), StringUtils.formatNumPresent(discountsBean.getMoney())));
            }
            layoutItem.addView(tvPrice, layoutParamsPrice);

            if (discountsBean.getIsCoupon() == 1) {
                // Tapping the coupon row fetches coupons for mItems behind the loading view. The
                // dialog is shown only if the activity still exists, since the response can arrive
                // after it is destroyed.
                layoutItem.setOnClickListener(v -> {
                    ChooseCouponModel.chooseCoupon(mItems, 1, mLayoutLoading, data -> {
                        ChooseCouponDialog chooseCouponDialog = new ChooseCouponDialog(mContext, (ChooseCouponModel) data) {
                            @Override
                            public void chooseCoupon(CouponListModel.DataBean dataBean) {
                                // Stores the pick, then redraws the label and total. The pay
                                // button reads the same field.
                                mChooseCouponModel = dataBean;
                                initCouponTips();
                            }
                        };
                        if (!isDestroyed()) {
                            chooseCouponDialog.show();
                        }
                    });
                });
            }
        }
    }

    /**
     * Has three states. With couponNum 0 or less, it shows the no-coupon text and leaves the price
     * alone. With coupons but none chosen, it shows the available count and the full price. With a
     * chosen coupon, it shows its value and the reduced price; for example, money 100 and coupon
     * 15 give initPrice(85).
     */
    final void initCouponTips() {
        if (mCouponBean != null) {
            // 大于0可选
            if (mCouponBean.getCouponNum() > 0) {
                // 未选
                if (mChooseCouponModel == null) {
                    String availableStr = ResourceUtils.hcString(R.string.choose_coupon_available_num, mCouponBean.getCouponNum());
                    SpannableString spannableString = new SpannableString(availableStr);
                    // The arrow is sized 7 by 12 dp and centred on the text line by
                    // CenterAlignImageSpan.
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_right);
                    drawable.setBounds(0, 0, AutoSizeUtils.dp2px(mContext, 7), AutoSizeUtils.dp2px(mContext, 12));
                    CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    // The image span covers only the final character, so the arrow is drawn in
                    // place of that character.
                    spannableString.setSpan(centerAlignImageSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvCoupon.setText(spannableString);
                    initPrice(mDataModel.getMoney());
                } else {
                    // 已选
                    String availableStr = String.format("-¥%s >", StringUtils.formatNumPresent(mChooseCouponModel.getMoney()));
                    SpannableString spannableString = new SpannableString(availableStr);
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_right);
                    drawable.setBounds(0, 0, AutoSizeUtils.dp2px(mContext, 7), AutoSizeUtils.dp2px(mContext, 12));
                    CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    spannableString.setSpan(centerAlignImageSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvCoupon.setText(spannableString);
                    // The difference can be negative, for example 10 minus 15 gives -5; initPrice
                    // then shows 0.
                    initPrice(mDataModel.getMoney() - mChooseCouponModel.getMoney());
                }
            } else {
                mTvCoupon.setText(ResourceUtils.hcString(R.string.choose_coupon_no_available));
            }
        }
    }

    /**
     * Negative input is clamped to 0. The currency sign at index 0 gets 24dp and the remaining
     * digits 35dp; for example, "¥85" draws "¥" small and "85" large.
     */
    private void initPrice(double price) {
        if (price < 0) {
            price = 0;
        }
        SpannableString spanStr = new SpannableString(String.format("¥%s", StringUtils.formatNumPresent(price)));
        spanStr.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 24)),
                0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(mContext, 35)),
                1, spanStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(spanStr);
    }

    private void initView() {
        // The id and value arrays are paired by index, so the two arrays must keep the same order
        // and length.
        ResourceUtils.batchSetString(this,
                new int[]{
                        R.id.tv_title,
                        R.id.order_detail_address_tv_default_tips,
                        R.id.address_empty_h_tips,
                        R.id.order_confirm_h_freight,
                        R.id.order_confirm_h_invoice,
                        R.id.order_confirm_btn_pay
                },
                new int[]{
                        R.string.order_confirm_title,
                        R.string.address_default_tips,
                        R.string.address_add_tips,
                        R.string.goods_freight_tips,
                        R.string.order_detail_btn_invoice,
                        R.string.order_confirm_go_pay
                });
        // Same index pairing as above: edit icon, then empty-address icon.
        ResourceUtils.batchSetImage(this,
                new int[]{R.id.order_detail_address_iv_edit, R.id.address_empty_icon},
                new int[]{R.mipmap.icon_edit_light_blue, R.mipmap.address});
    }

    private void initProduct() {
        // A new adapter is built on each bind, so products from the latest response replace the
        // old list.
        mRvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        mProductAdapter = new OrderDetailProductAdapter(mContext, mDataModel.getProducts(), 1);
        mRvGoods.setAdapter(mProductAdapter);
    }

    private void initPayment() {
        // With a saved choice, entries with the same payType are set to checked 1 and all others
        // to 0. On the first bind the server's checked flags stand.
        if (mLastSelectorPaymentModel != null) {
            for (PaymentListModel.DataBean data : mDataModel.getPaymentList()) {
                if (data.getPayType() == mLastSelectorPaymentModel.getPayType()) {
                    data.setChecked(1);
                } else {
                    data.setChecked(0);
                }
            }
        }
        mRvPayment.setLayoutManager(new LinearLayoutManager(mContext));
        mPaymentAdapter = new PaymentListAdapter(mContext, mDataModel.getPaymentList());
        mRvPayment.setAdapter(mPaymentAdapter);
    }

    private void initAddress() {
        OrderConfirmModel.DataBean.AddressBean mAddressModel = mDataModel.getAddress();
        // An address counts as present only when it is non-null and has a non-empty phone;
        // otherwise the empty-address layout shows.
        if (mAddressModel == null || StringUtils.isEmpty(mAddressModel.getContactPhone())) {
            mHaveAddressLayout.setVisibility(View.GONE);
            addressEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mHaveAddressLayout.setVisibility(View.VISIBLE);
            addressEmptyLayout.setVisibility(View.GONE);
            mAddressTvDefaultTips.setVisibility(mAddressModel.getDefaultX() == 1 ? View.VISIBLE : View.GONE);
            mAddressTvUser.setText(mAddressModel.getContactName());
            // The phone is shown masked through shieldPhoneNum, not raw.
            mAddressTvPhone.setText(StringUtils.shieldPhoneNum(mAddressModel.getContactPhone()));
            // Province, city, district and town are concatenated with no separators; the street
            // address goes on the second line.
            mAddressTvAddress1.setText(String.format("%s%s%s%s", mAddressModel.getProvince(),
                    mAddressModel.getCity(),
                    mAddressModel.getDistrict(),
                    mAddressModel.getTown()));
            mAddressTvAddress2.setText(mAddressModel.getAddress());
        }
    }

    @OnClick({2131230846, 2131231734, 2131231722, 2131231725, 2131231717})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:// 返回
                finish();
                break;
            case R.id.order_detail_address_layout:// 收货地址
                // Opens the address list in CHANGE_ADDRESS mode. The observer registered in
                // onCreate listens for an event of the same name and re-confirms the order.
                Intent intent = new Intent(mContext, AddressActivity.class);
                intent.putExtra("ADDRESS_ACTION", "CHANGE_ADDRESS");
                startActivity(intent);
                break;
            case R.id.order_confirm_layout_invoice:// 开发票
                // Opens with type 0, the last submitted invoice, if any, and the order's invoice
                // content options.
                new FillInvoiceDialog(mContext, 0, mInvoiceData, mDataModel.getInvoiceContent()).show();
                break;
            case R.id.order_confirm_btn_pay:// 去支付
                // Paying requires an address with id 1 or above; otherwise only a toast is shown.
                if (mDataModel.getAddress() == null || mDataModel.getAddress().getId() < 1) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.empty_address_tips));
                } else {
                    int addressId = mDataModel.getAddress().getId();
                    JSONArray jsArray = new JSONArray();
                    for (OrderListModel.DataBean.ProductsBean data : mDataModel.getProducts()) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("skuId", data.getSkuId());
                            json.put("amount", data.getAmount());
                            jsArray.put(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The pay type comes from the row currently selected in the payment adapter.
                    int payType = mPaymentAdapter.getSelectorData().getPayType();
                    // Coupon id 0 stands for no coupon.
                    int usefulId = mChooseCouponModel == null ? 0 : mChooseCouponModel.getId();
                    JSONArray items = null;
                    // mItems is wrapped the same way as on address change: null when empty, an
                    // empty array when parsing fails.
                    if (!StringUtils.isEmpty(mItems)) {
                        try {
                            items = new JSONArray();
                            JSONObject jsonObject = new JSONObject(mItems);
                            items.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The amount sent is the money minus the chosen coupon value, for example 100
                    // and 15 give 85, or the full money when the coupon id is 0.
                    mRechargeManager.rechargeGo(addressId, items, payType, mInvoiceId, usefulId,
                            usefulId == 0 ? mDataModel.getMoney() : mDataModel.getMoney() - mChooseCouponModel.getMoney());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager. The null guard covers the early finish in onCreate.
        if (mRechargeManager != null) {
            mRechargeManager.destroy();
        }
    }
}
