/*
 * Shows one order's details and lets the user act on it. The order id comes from the launching
 * intent, and OrderDetailPresenter loads the order. Each result reaches updateData, which stores
 * it in mDataBean and rebuilds the screen from it. Every click handler and event observer reads
 * mDataBean, so they assume at least one load has finished. Actions call the presenter or a model
 * helper with a BaseHttpCallBack, using includeProgressLoading's visibility as a busy flag. On
 * success most of them post an OrderChangeModel on "ORDER_LIST_CHANGE" and reload. An unpaid order
 * runs a CountDownTimer, and a non-goods order in status 2 is polled every ten seconds; onDestroy
 * stops both.
 */
package com.garvolix.mall.order.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.garvolix.mall.main.base.BaseApplication;
import com.garvolix.mall.main.impl.BaseHttpCallBack;
import com.garvolix.mall.main.impl.BaseView;
import com.garvolix.mall.main.model.BaseModel;
import com.garvolix.mall.main.model.PaymentListModel;
import com.garvolix.mall.main.model.VersionCheckModel;
import com.garvolix.mall.main.ui.activity.BaseActivity;
import com.garvolix.mall.main.ui.activity.WebViewActivity;
import com.garvolix.mall.main.ui.dialog.ConfirmDialog;
import com.garvolix.mall.main.ui.dialog.PaymentDialog;
import com.garvolix.mall.main.utils.ActivityJumpUtils;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.garvolix.mall.main.utils.ScreenUtils;
import com.garvolix.mall.main.utils.StringUtils;
import com.garvolix.mall.main.utils.TimeUtils;
import com.garvolix.mall.main.utils.ToastUtil;
import com.garvolix.mall.my.model.AddressModel;
import com.garvolix.mall.my.ui.activity.AddressActivity;
import com.garvolix.mall.order.adapter.LottActivityAdapter;
import com.garvolix.mall.order.adapter.OrderDetailProductAdapter;
import com.garvolix.mall.order.dialog.BuyVipCheckKeyDialog;
import com.garvolix.mall.order.dialog.EvaluationDialog;
import com.garvolix.mall.order.dialog.FillInvoiceDialog;
import com.garvolix.mall.order.dialog.InvoiceDialog;
import com.garvolix.mall.order.dialog.MoreBtnDialog;
import com.garvolix.mall.order.model.EvaluationInfoModel;
import com.garvolix.mall.order.model.FillInvoiceModel;
import com.garvolix.mall.order.model.InvoiceInfoModel;
import com.garvolix.mall.order.model.OrderChangeModel;
import com.garvolix.mall.order.model.OrderDetailModel;
import com.garvolix.mall.order.model.OrderEvaluationModel;
import com.garvolix.mall.order.model.OrderListModel;
import com.garvolix.mall.order.presenter.OrderDetailPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderDetailActivity extends BaseActivity implements BaseView {

    /**
     * Status codes compared with mDataBean.getStatus() in updateData's switch and in the click
     * handlers. Status 7 has no case of its own in that switch, so a refunding order keeps only
     * what setAllViewDefault and the type checks around the switch leave visible.
     */
    public final static int ORDER_STATUS_NOT_PAY = 1;          //待付款
    public final static int ORDER_STATUS_NOT_SEND = 2;         //待发货
    public final static int ORDER_STATUS_SEND = 3;            //待收货
    public final static int ORDER_STATUS_DONE = 4;            //已完成
    public final static int ORDER_STATUS_CANCEL_APPLY = 5;           //申请已取消
    public final static int ORDER_STATUS_CANCEL = 6;           //已取消
    public final static int ORDER_STATUS_REFUND = 7;           //退款中
    public final static int ORDER_STATUS_REFUND_SUCCESS = 8;          //退款成功


    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Intent extra key holding the order id as an int; onCreate reads it with a default of 0.
     */
    public static final String ACTION_ORDER_ID = "ACTION_ORDER_ID";

    /**
     * Root content layout; onCreate gives it status-bar padding right after the views are bound.
     */
    @BindView(R.id.order_detail_main)
    LinearLayout mLayoutMain;
    /**
     * Passed to the presenter both in its constructor and through setSmartRefreshLayout.
     */
    @BindView(R.id.order_detail_refresh_layout)
    SmartRefreshLayout orderDetailRefreshLayout;

    @BindView(R.id.order_detail_state_layout)
    RelativeLayout orderDetailStateLayout;
    @BindView(R.id.order_detail_address_layout)
    RelativeLayout orderDetailAddressLayout;
    @BindView(R.id.order_detail_tv_state_title)
    TextView orderDetailTvStateTitle;
    @BindView(R.id.order_detail_tv_state_tip)
    TextView orderDetailTvStateTip;
    @BindView(R.id.order_detail_address_tv_user)
    TextView orderDetailAddressTvUser;
    @BindView(R.id.order_detail_address_tv_phone)
    TextView orderDetailAddressTvPhone;
    @BindView(R.id.order_detail_address_line_top)
    View mViewAddressLineTop;
    @BindView(R.id.order_detail_address_tv_default_tips)
    TextView orderDetailAddressTvTip;
    @BindView(R.id.order_detail_address_tv_address_1)
    TextView orderDetailAddressTvAddress1;
    @BindView(R.id.order_detail_address_tv_address_2)
    TextView orderDetailAddressTvAddress2;
    @BindView(R.id.order_detail_address_iv_edit)
    ImageView orderDetailAddressIvEdit;
    @BindView(R.id.order_detail_address_line_bottom)
    View mViewAddressLineBottom;

    /**
     * Product list; updateData gives it a new layout manager and adapter on every load.
     */
    @BindView(R.id.order_detial_product_rv)
    RecyclerView mProductRv;
    /**
     * Gift list; onCreate hides it in audit mode, and updateData fills it only when the order has
     * gift entries.
     */
    @BindView(R.id.order_detial_lottactivity_rv)
    RecyclerView mLottActivityRv;

    /**
     * Container for the membership-key rows that initCardKeyView and initNoCardKeyView build; each
     * of them empties it first.
     */
    @BindView(R.id.order_detial_layout_vip_key)
    LinearLayout mLayoutVipKey;

    @BindView(R.id.order_detail_logistics_layout)
    RelativeLayout orderDetailLogisticsLayout;
    @BindView(R.id.order_detail_tv_logistics_state)
    TextView orderDetailTvLogisticsState;
    @BindView(R.id.order_detail_tv_logistics_time)
    TextView orderDetailTvLogisticsTime;

    /**
     * Price breakdown rows are created in code by updateData, not inflated from layout, and are
     * removed and rebuilt on each load.
     */
    @BindView(R.id.order_detail_dicount)
    LinearLayout orderDetailDicount;

    /**
     * Holds one row per entry of mDataBean.getInfos(); updateData rebuilds it on each load.
     */
    @BindView(R.id.order_detial_msg_layout)
    LinearLayout orderDetialMsgLayout;

    @BindView(R.id.order_detial_price_layout)
    LinearLayout orderDetialPriceLayout;
    @BindView(R.id.order_price_total_tip)
    TextView orderPriceTotalTip;
    @BindView(R.id.order_price_total)
    TextView orderPriceTotal;

    @BindView(R.id.order_detail_msg_invoice)
    RelativeLayout orderDetailMsgInvoice;
    @BindView(R.id.order_msg_invoice_tip)
    TextView orderMsgInvoiceTip;
    @BindView(R.id.order_msg_invoice)
    TextView orderMsgInvoice;

    @BindView(R.id.order_detail_price_total)
    RelativeLayout orderDetailPriceTotal;
    @BindView(R.id.order_price_ship_tip)
    TextView orderPriceShipTip;
    @BindView(R.id.order_price_ship)
    TextView orderPriceShip;
    @BindView(R.id.order_detail_price_ship)
    RelativeLayout orderDetailPriceShip;

    /**
     * Bottom total; it shows the same getPrice() value as orderPriceTotal.
     */
    @BindView(R.id.order_detail_total_price)
    TextView orderDetialTotalPrice;

    //操作按钮
    @BindView(R.id.order_detail_btn_copy)
    TextView orderDetailBtnCopy;
    @BindView(R.id.order_detail_btn_invoice)
    TextView orderDetailBtnInvoice;
    /**
     * Every action button starts hidden through setAllViewDefault on each load, and the status
     * switch in updateData then shows the ones that apply.
     */
    @BindView(R.id.order_detial_btn_pay) //支付按钮
    TextView orderDetialBtnPay;
    @BindView(R.id.order_detial_btn_cancel_apply) //取消申请
    TextView orderDetialBtnCancelApply;
    @BindView(R.id.order_detial_btn_check) //查询
    TextView orderDetialBtnCheck;
    @BindView(R.id.order_detial_btn_receipt) //确认收货
    TextView orderDetialBtnReceipt;
    @BindView(R.id.order_detial_btn_cancel) //取消订单
    TextView orderDetialBtnCancel;
    @BindView(R.id.order_detial_btn_delete) //删除订单
    TextView orderDetialBtnDelete;
    @BindView(R.id.order_detial_btn_comment)//评论
    TextView orderDetialBtnComment;
    @BindView(R.id.order_detial_btn_buy_again) //再次购买
    TextView orderDetialBtnBuyAgain;

    /**
     * Shown only for completed goods orders that have an invoice head, where it replaces the
     * delete button; delete is then reached through MoreBtnDialog.
     */
    @BindView(R.id.order_detial_btn_more)
    ImageView orderDetialBtnMore;

    @BindView(R.id.btn_customer)
    ImageView mBtnCustomer;

    @BindView(R.id.btn_back)
    ImageView btnBack;

    /**
     * Loading overlay that also serves as the busy flag: each request handler returns early while
     * it is visible, shows it before the call, and hides it in every callback path.
     */
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;

    //exception
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;

    //提交发票抬头信息
    private InvoiceInfoModel.DataBean mInvoiceData;
    /**
     * Kept so that a tap on the invoice row while this dialog is showing is ignored.
     */
    private FillInvoiceDialog fillInvoiceDialog;

    private OrderDetailProductAdapter adapter;
    /**
     * Created only when a load returns an unpaid order; updateData cancels the previous one before
     * every rebuild, and onDestroy cancels it as well.
     */
    private CountDownTimer countDownTimer;
    /**
     * Non-null exactly while the ten-second poll runs; updateData uses null as the "not started"
     * test, so at most one poll exists at a time.
     */
    private Disposable mRechargeRefreshSubscribe;
    /**
     * Last order that updateData received; it stays null until the first load completes.
     */
    private OrderDetailModel.DataBean mDataBean;
    private BuyVipCheckKeyDialog mBuyVipCheckKeyDialog;
    OrderDetailPresenter mPresenter;
    /**
     * Order id from the intent, or 0 when no intent was available; the presenter keeps its own
     * copy from the constructor.
     */
    int mOrderNo;

    /**
     *赠品
     * */
    private LottActivityAdapter lottActivityAdapter;
    /**
     * Kept so that repeated taps on the cancel-apply button are ignored while its success dialog
     * is still showing.
     */
    private ConfirmDialog cancelApplyDialog;
    // 发票抬头id
    private int mInvoiceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_order_detail);
        // Binding has to come before any use of a @BindView field, including the padding call on
        // the next line.
        ButterKnife.bind(this);
        ScreenUtils.setStatusPadding(mLayoutMain, this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, and that value goes to the presenter as the order id
            // unchanged.
            mOrderNo = intent.getIntExtra(ACTION_ORDER_ID, 0);
        }

        // The presenter receives this activity as its BaseView. Loaded data therefore arrives in
        // updateData, which is not called anywhere in this class.
        mPresenter = new OrderDetailPresenter(OrderDetailActivity.this,
                includeStateLayout, orderDetailRefreshLayout, mOrderNo);
        mPresenter.setSmartRefreshLayout(orderDetailRefreshLayout);
        // The first load passes false; the recharge poll that updateData starts passes true
        // instead.
        mPresenter.getOrderDetail(false);
        initView();

        // In audit mode the gift list stays hidden. updateData may still give it an adapter, but
        // it never changes its visibility, so the list is never shown.
        if (VersionCheckModel.isAudit()){
            mLottActivityRv.setVisibility(View.GONE);
        }

        //发票抬头填写完成之后的回调
        LiveEventBus.get("INVOICE_SUBMIT", FillInvoiceModel.DataBean.class)
        .observe( this, invoiceData -> {
            // Keeps the submitted invoice head so the invoice-row tap can pass it to
            // FillInvoiceDialog. Its id becomes the fallback invoice id for orders whose detail
            // carries no invoice info.
            mInvoiceData = invoiceData;
            //设置订单的 发票内容
            orderMsgInvoice.setText(invoiceData.getContent());
            mInvoiceId = mInvoiceData.getId();
        });
        //订单状态发生变化
        LiveEventBus.get("ORDER_LIST_CHANGE", OrderChangeModel.class)
                .observe(this, event -> {
                    // Only events for this order with type 7 trigger a reload. The events this
                    // screen posts itself use the named OrderChangeModel.TYPE_ constants.
                    if (event.orderId == mDataBean.getId() && event.type == 7) {
                        //刷新
                        mPresenter.getOrderDetail(false);
                    }
                });
    }

    public void initView() {
        // The two arrays are paired by index, so they must keep the same length and order. For
        // example, the eleventh id, order_detial_btn_check, gets order_btn_check_logistics;
        // updateData later relabels it for paid key orders.
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title,
                        R.id.order_detail_btn_copy, R.id.order_price_ship_tip,
                        R.id.order_price_total_tip, R.id.order_msg_invoice_tip,
                        R.id.order_detial_btn_cancel_apply, R.id.order_detial_btn_cancel,
                        R.id.order_detial_btn_delete, R.id.order_detail_btn_invoice,
                        R.id.order_detial_btn_comment,//评论
                        R.id.order_detial_btn_check, R.id.order_detial_btn_buy_again,
                        R.id.order_detial_btn_receipt, R.id.order_detial_btn_pay,

                },
                new int[]{R.string.order_detail_title, R.string.copy, R.string.goods_freight_tips,
                        R.string.shopping_total, R.string.order_detail_btn_invoice, R.string.order_detail_btn_cancel_apply,
                        R.string.order_detail_btn_cancel, R.string.order_detail_btn_delete, R.string.order_detail_btn_invoice,
                        R.string.order_detail_btn_comment,//评论
                        R.string.order_btn_check_logistics,
                        R.string.order_btn_buy_again,
                        R.string.order_btn_receipt, R.string.order_btn_pay,
                });

        // Sets the back and more icons in code, pairing ids with images by index as above.
        ResourceUtils.batchSetImage(this, new int[]{R.id.btn_back, R.id.order_detial_btn_more},
                new int[]{R.mipmap.icon_back, R.mipmap.icon_more});
    }

    @Override
    protected void onResume() {
        super.onResume();
        //修改收货地址
        LiveEventBus.get("CHANGE_ADDRESS", AddressModel.DataBean.class)
                .observe(this, addressBean -> {
                    // Ignore the event while any other request is still running.
                    if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    includeProgressLoading.setVisibility(View.VISIBLE);
                    // On success the address block is filled straight from the event's bean
                    // without reloading the order. Here the phone number is shown as given, while
                    // updateData passes it through shieldPhoneNum.
                    mPresenter.changeAddress(mDataBean.getId(), addressBean.getId(), new BaseHttpCallBack() {
                        @Override
                        public void onGetDataSucceed(BaseModel baseModel) {
                            orderDetailAddressTvTip.setVisibility(addressBean.getDefaultX() == 1 ? View.VISIBLE : View.GONE);
                            orderDetailAddressTvUser.setText(addressBean.getContactName());
                            orderDetailAddressTvPhone.setText(addressBean.getContactPhone());
                            // Province, city, district and town are joined with no separator, as
                            // updateData also does.
                            orderDetailAddressTvAddress1.setText(addressBean.getProvince() + addressBean.getCity()
                                    + addressBean.getDistrict() + addressBean.getTown());
                            orderDetailAddressTvAddress2.setText(addressBean.getAddress());
                            includeProgressLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onHttpException(int code, String message) {
                            // Both failure callbacks show the message and clear the busy flag, so
                            // a later tap can retry.
                            ToastUtil.showToastByIOS(mContext, message);
                            includeProgressLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onGetDataFailure(String msg) {
                            ToastUtil.showToastByIOS(mContext, msg);
                            includeProgressLoading.setVisibility(View.GONE);
                        }
                    });
                });
    }

    @OnClick({R.id.btn_back, R.id.order_detail_logistics_layout, R.id.order_detail_btn_copy, R.id.order_detail_address_layout, R.id.order_detail_msg_invoice, R.id.order_detail_btn_invoice,
            R.id.order_detial_btn_pay, R.id.order_detial_btn_cancel, R.id.order_detial_btn_cancel_apply,
            R.id.order_detial_btn_receipt, R.id.order_detial_btn_delete, R.id.order_detial_btn_check,
            R.id.order_detial_btn_comment, R.id.order_detial_btn_more, R.id.order_detial_btn_buy_again,
            R.id.btn_customer
    })
    public void onViewClicked(View view) {
        // Every branch except back and customer service reads mDataBean, so a tap before the first
        // load completes has no order to act on.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_customer: //联系客服
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_CUSTOMER_SERVICE);
                break;
            case R.id.order_detail_logistics_layout:
            case R.id.order_detial_btn_check: //多年会员激活码
                // Type 3 orders with at least one product open the key dialog for the first
                // product instead of logistics. If that dialog is already showing, control falls
                // through to the logistics jump below.
                if (mDataBean.getType() == 3
                        && mDataBean.getProducts() != null && !mDataBean.getProducts().isEmpty()) {
                    if (mBuyVipCheckKeyDialog == null || !mBuyVipCheckKeyDialog.isShowing()) {
                        OrderListModel.DataBean.ProductsBean productsBean = mDataBean.getProducts().get(0);
                        mBuyVipCheckKeyDialog = new BuyVipCheckKeyDialog(mContext,
                                productsBean.getKeyAccount(), productsBean.getKey(),
                                productsBean.getExpireTip(), productsBean.getUrl());
                        mBuyVipCheckKeyDialog.show();
                        return;
                    }
                }
                //跳物流
                ActivityJumpUtils.jumpLogistics(mContext , "LOGISTICS_ORDERID", mDataBean.getId());
                break;
            case R.id.order_detail_address_layout: //修改地址 订单
                // The address can only change while the order is unpaid; taps in any other status
                // are ignored. The chosen address comes back through the CHANGE_ADDRESS observer
                // registered in onResume.
                if (mDataBean.getStatus() != OrderDetailActivity.ORDER_STATUS_NOT_PAY) { //未付款才能改地址
                    return;
                }
                Intent i2 = new Intent(mContext, AddressActivity.class);
                i2.putExtra("ADDRESS_ACTION", "CHANGE_ADDRESS");
                startActivity(i2);
                break;
            case R.id.order_detail_btn_copy: //复制
                // Copies the order's status copy text and shows the copy-success string.
                StringUtils.copyCode(mContext, mDataBean.getStatusCopy(), ResourceUtils.hcString(R.string.copy_success));
                break;
            case R.id.order_detail_btn_invoice: //发票
                // Opens InvoiceDialog in mode 1 with the order's invoice info and the whole order.
                new InvoiceDialog(mContext, 1, mDataBean.getInvoiceInfo(), mDataBean).show();
                break;
            case R.id.order_detail_msg_invoice:

                // Ignore the tap while the fill-invoice dialog is open or another request is
                // running.
                if (fillInvoiceDialog != null && fillInvoiceDialog.isShowing()) {
                    return;
                }
                if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                includeProgressLoading.setVisibility(View.VISIBLE);
                //查询发票抬头
                int invoiceId = mDataBean.getInvoiceInfo() != null ? mDataBean.getInvoiceInfo().getId() : mInvoiceId;
                mPresenter.getInvoiceInfo(invoiceId, new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        // A locally submitted head that is not empty wins over the server's copy.
                        // The server data is used only when nothing was submitted or the submitted
                        // head is empty.
                        if (mInvoiceData == null || StringUtils.isEmpty(mInvoiceData.getHead())) {
                            mInvoiceData = (InvoiceInfoModel.DataBean) baseModel.getData();
                        }
                        fillInvoiceDialog = new FillInvoiceDialog(mContext,
                                mDataBean.getId(), mInvoiceData, mDataBean.getInvoiceContent());
                        fillInvoiceDialog.show();
                        includeProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onHttpException(int code, String message) {
                        includeProgressLoading.setVisibility(View.GONE);
                        ToastUtil.showToastByIOS(mContext, message);
                    }

                    @Override
                    public void onGetDataFailure(String msg) {
                        includeProgressLoading.setVisibility(View.GONE);
                        ToastUtil.showToastByIOS(mContext, msg);
                    }
                });
                break;
            case R.id.order_detial_btn_buy_again: //再次购买
                // The outcome depends on the order type. Type 1 asks the server to buy again and
                // then opens the shop cart. Type 2 opens the recharge center. Type 3 opens the VIP
                // purchase screen with FIRST_ID set to the first product's key type. Any other
                // type does nothing.
                if (mDataBean.getType() == 1) { //商品
                    if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    includeProgressLoading.setVisibility(View.VISIBLE);
                    mPresenter.buyAgain(mDataBean.getId(), new BaseHttpCallBack() {
                        @Override
                        public void onGetDataSucceed(BaseModel baseModel) {
                            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_SHOP_CART);
                            includeProgressLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onHttpException(int code, String message) {
                            ToastUtil.showToastByIOS(mContext, message);
                            includeProgressLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onGetDataFailure(String msg) {
                            ToastUtil.showToastByIOS(mContext, msg);
                            includeProgressLoading.setVisibility(View.GONE);
                        }
                    });
                } else if (mDataBean.getType() == 2) { //会员号充值
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_RECHARGE_CENTER);
                } else if (mDataBean.getType() == 3) { //多年会员激活码
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_BUY_VIP,
                            "FIRST_ID", mDataBean.getProducts().get(0).getKeyType());
                }
                break;
            case R.id.order_detial_btn_cancel: //取消订单
                // In this dialog the left button carries out the cancel and the right button does
                // nothing.
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext, ResourceUtils.hcString(R.string.dialog_cancel_title),
                        "", ResourceUtils.hcString(R.string.dialog_cancel_left), ResourceUtils.hcString(R.string.dialog_cancel_right));
                confirmDialog.setListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onClickLeft() {

                        if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        includeProgressLoading.setVisibility(View.VISIBLE);
                        //取消订单
                        mPresenter.cancelOrder(mDataBean.getId(), new BaseHttpCallBack() {
                            @Override
                            public void onGetDataSucceed(BaseModel baseModel) {
                                // The branch depends on the status held before the cancel. An
                                // unpaid order posts TYPE_CANCEL, shows a toast, reloads and stops
                                // its countdown. Any other status posts TYPE_REFUND and shows a
                                // success dialog. countDownTimer is non-null in the first branch
                                // because every load with status 1 creates one.
                                if (mDataBean.getStatus() == ORDER_STATUS_NOT_PAY) { //待付款的订单
                                    includeProgressLoading.setVisibility(View.GONE);
                                    //更新
                                    OrderChangeModel cancelEvent1 = new OrderChangeModel();
                                    cancelEvent1.orderId = mDataBean.getId();
                                    cancelEvent1.type = OrderChangeModel.TYPE_CANCEL;
                                    LiveEventBus.get("ORDER_LIST_CHANGE").post(cancelEvent1);
                                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.order_status_4));
                                    mPresenter.getOrderDetail(false);
                                    countDownTimer.cancel();
                                } else { //待发货的订单
                                    includeProgressLoading.setVisibility(View.GONE);
                                    //更新
                                    OrderChangeModel cancelEvent = new OrderChangeModel();
                                    cancelEvent.orderId = mDataBean.getId();
                                    cancelEvent.type = OrderChangeModel.TYPE_REFUND;
                                    LiveEventBus.get("ORDER_LIST_CHANGE").post(cancelEvent);
                                    ConfirmDialog cancelDialog = new ConfirmDialog(mContext,
                                            ResourceUtils.hcString(R.string.dialog_cancel_success_title),
                                            ResourceUtils.hcString(R.string.dialog_cancel_success_content), "",
                                            ResourceUtils.hcString(R.string.determine));
                                    cancelDialog.show();
                                    cancelDialog.getDialogTvTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
                                    cancelDialog.getDialogTvContent().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 16));
                                    mPresenter.getOrderDetail(false);
                                }
                            }

                            @Override
                            public void onHttpException(int code, String message) {
                                includeProgressLoading.setVisibility(View.GONE);
                                ToastUtil.showToastByIOS(mContext, message);
                            }

                            @Override
                            public void onGetDataFailure(String msg) {
                                includeProgressLoading.setVisibility(View.GONE);
                                ToastUtil.showToastByIOS(mContext, msg);
                            }
                        });
                    }

                    @Override
                    public void onClickRight() {

                    }
                });
                confirmDialog.show();
                // The title and content are restyled after show(). The title gets a 100dp top
                // margin, and the content is placed 20dp below the title view.
                confirmDialog.getDialogTvTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
                confirmDialog.getDialogTvContent().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 16));

                ((RelativeLayout.LayoutParams) confirmDialog.getDialogTvTitle().getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 100);
                ((RelativeLayout.LayoutParams) confirmDialog.getDialogTvContent().getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 20);
                ((RelativeLayout.LayoutParams) confirmDialog.getDialogTvContent().getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.dialog_tv_title);
                break;
            case R.id.order_detial_btn_cancel_apply: //取消（退款）申请
                // The revoke request runs only when the previous success dialog is closed and no
                // request is running.
                if (cancelApplyDialog != null && cancelApplyDialog.isShowing()) {
                    return;
                }
                if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                includeProgressLoading.setVisibility(View.VISIBLE);
                //提交申请
                mPresenter.revokeCancelApply(mDataBean.getId(), new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        includeProgressLoading.setVisibility(View.GONE);
                        //更新
                        OrderChangeModel cancelEvent = new OrderChangeModel();
                        cancelEvent.orderId = mDataBean.getId();
                        // Posts TYPE_CANCEL_REFUND so other screens can update this order, then
                        // shows a confirmation and reloads.
                        cancelEvent.type = OrderChangeModel.TYPE_CANCEL_REFUND;
                        LiveEventBus.get("ORDER_LIST_CHANGE").post(cancelEvent);
                        cancelApplyDialog = new ConfirmDialog(mContext,
                                "", ResourceUtils.hcString(R.string.order_detail_cancel_apply_success), "", ResourceUtils.hcString(R.string.confirm));
                        cancelApplyDialog.show();
                        // 刷新
                        mPresenter.getOrderDetail(false);
                    }

                    @Override
                    public void onHttpException(int code, String message) {
                        ToastUtil.showToastByIOS(mContext, message);
                        includeProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetDataFailure(String msg) {
                        ToastUtil.showToastByIOS(mContext, msg);
                        includeProgressLoading.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.order_detial_btn_pay: //付款
                if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                includeProgressLoading.setVisibility(View.VISIBLE);
                // The payment method list is fetched on every tap and handed to PaymentDialog with
                // this activity and the order id.
                PaymentListModel.getPaymentList(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        PaymentDialog paymentDialog = new PaymentDialog(mContext, (List) baseModel.getData(), OrderDetailActivity.this, mDataBean.getId());
                        // The response can arrive after the activity is destroyed, and in that
                        // case the dialog is not shown. The busy flag is cleared either way.
                        if (!isDestroyed()) {
                            paymentDialog.show();
                        }
                        includeProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onHttpException(int code, String message) {
                        ToastUtil.showToastByIOS(mContext, message);
                        includeProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetDataFailure(String msg) {
                        ToastUtil.showToastByIOS(mContext, msg);
                        includeProgressLoading.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.order_detial_btn_receipt: //确认收货
                // Here the right button confirms receipt and the left one only closes.
                ConfirmDialog receiptDialog = new ConfirmDialog(mContext,
                        "", ResourceUtils.hcString(R.string.dialog_receipt_content),
                        ResourceUtils.hcString(R.string.cancel), ResourceUtils.hcString(R.string.confirm));
                receiptDialog.setListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRight() {
                        if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        includeProgressLoading.setVisibility(View.VISIBLE);
                        //确认收货
                        mPresenter.confirmReceive(mDataBean.getId(), new BaseHttpCallBack() {
                            @Override
                            public void onGetDataSucceed(BaseModel baseModel) {
                                includeProgressLoading.setVisibility(View.GONE);
                                ToastUtil.showImageToast(mContext, AutoSizeUtils.dp2px(mContext, 90), R.mipmap.icon_mask,
                                        ResourceUtils.hcString(R.string.dialog_receipt_success));
                                //更新
                                OrderChangeModel cancelEvent = new OrderChangeModel();
                                // Posts TYPE_RECEIPT and reloads, so the receipt button disappears
                                // once the server reports the new status.
                                cancelEvent.type = OrderChangeModel.TYPE_RECEIPT;
                                cancelEvent.orderId = mDataBean.getId();
                                LiveEventBus.get("ORDER_LIST_CHANGE").post(cancelEvent);
                                mPresenter.getOrderDetail(false);
                            }

                            @Override
                            public void onHttpException(int code, String message) {
                                ToastUtil.showToastByIOS(mContext, message);
                                includeProgressLoading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onGetDataFailure(String msg) {
                                ToastUtil.showToastByIOS(mContext, msg);
                                includeProgressLoading.setVisibility(View.GONE);
                            }
                        });
                    }
                });
                receiptDialog.show();
                receiptDialog.getDialogTvContent().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
                receiptDialog.getDialogTvContent().setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case R.id.order_detial_btn_delete: //删除
                // Same confirm-delete flow as the one reached from MoreBtnDialog. On success it
                // posts TYPE_DELETE and finishes this screen instead of reloading.
                ConfirmDialog confirmDialog2 = new ConfirmDialog(mContext, ResourceUtils.hcString(R.string.dialog_order_delete_title),
                        ResourceUtils.hcString(R.string.dialog_order_delete_content),
                        ResourceUtils.hcString(R.string.cancel), ResourceUtils.hcString(R.string.determine));
                confirmDialog2.show();
                confirmDialog2.setListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRight() {
                        if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        includeProgressLoading.setVisibility(View.VISIBLE);
                        mPresenter.delOrder(mDataBean.getId(), new BaseHttpCallBack() {
                            @Override
                            public void onGetDataSucceed(BaseModel baseModel) {
                                includeProgressLoading.setVisibility(View.GONE);
                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.delete_success));
                                //更新
                                OrderChangeModel cancelEvent = new OrderChangeModel();
                                cancelEvent.orderId = mDataBean.getId();
                                cancelEvent.type = OrderChangeModel.TYPE_DELETE;
                                LiveEventBus.get("ORDER_LIST_CHANGE").post(cancelEvent);
                                OrderDetailActivity.this.finish();
                            }

                            @Override
                            public void onHttpException(int code, String message) {
                                ToastUtil.showToastByIOS(mContext, message);
                                includeProgressLoading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onGetDataFailure(String msg) {
                                ToastUtil.showToastByIOS(mContext, msg);
                                includeProgressLoading.setVisibility(View.GONE);
                            }
                        });
                    }
                });
                confirmDialog2.getDialogTvTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
                confirmDialog2.getDialogTvContent().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 18));

                ((RelativeLayout.LayoutParams) confirmDialog2.getDialogTvTitle().getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 100);
                ((RelativeLayout.LayoutParams) confirmDialog2.getDialogTvContent().getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 20);
                ((RelativeLayout.LayoutParams) confirmDialog2.getDialogTvContent().getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.dialog_tv_title);
                break;
            case R.id.order_detial_btn_comment: //评论
                if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                includeProgressLoading.setVisibility(View.VISIBLE);
                // Looks up the items of this order that can be reviewed, by order number rather
                // than by id.
                OrderEvaluationModel.getOrderEvaluation(mDataBean.getNo(), new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        // The overlay is hidden first; otherwise the busy check just below would
                        // always return and the single-item path could never run.
                        includeProgressLoading.setVisibility(View.GONE);

                        List<OrderEvaluationModel.DataBean> orderEvaluationList = (List<OrderEvaluationModel.DataBean>) baseModel.getData();
                        // Exactly one item fetches its evaluation info and opens CommentOnActivity
                        // directly. More than one opens EvaluationDialog to choose. A null or
                        // empty list only hides the overlay.
                        if (orderEvaluationList != null && orderEvaluationList.size() == 1) {
                            if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            includeProgressLoading.setVisibility(View.VISIBLE);
                            EvaluationInfoModel.getEvaluationInfo(orderEvaluationList.get(0).getItemId(),
                                    orderEvaluationList.get(0).getProductId(), orderEvaluationList.get(0).getProductSkuId(),
                                    new BaseHttpCallBack() {
                                        @Override
                                        public void onGetDataSucceed(BaseModel baseModel) {
                                            includeProgressLoading.setVisibility(View.GONE);
                                            EvaluationInfoModel.DataBean evaluationInfo = (EvaluationInfoModel.DataBean) baseModel.getData();
                                            //弹出评论界面
                                            Intent intent = new Intent(mContext, CommentOnActivity.class);
                                            // The comment screen gets the evaluation info plus the
                                            // order, item, product and SKU ids of that single
                                            // item.
                                            intent.putExtra("evaluationInfo", evaluationInfo);
                                            intent.putExtra("orderId", mDataBean.getId());
                                            intent.putExtra("itemId", orderEvaluationList.get(0).getItemId());
                                            intent.putExtra("productId", orderEvaluationList.get(0).getProductId());
                                            intent.putExtra("productSkuId", orderEvaluationList.get(0).getProductSkuId());
                                            mContext.startActivity(intent);
                                        }

                                        @Override
                                        public void onHttpException(int code, String message) {
                                            ToastUtil.showToastByIOS(mContext, message);
                                            includeProgressLoading.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onGetDataFailure(String msg) {
                                            ToastUtil.showToastByIOS(mContext, msg);
                                            includeProgressLoading.setVisibility(View.GONE);
                                        }
                                    });
                        } else if (orderEvaluationList != null && orderEvaluationList.size() > 1) {
                            //弹出选择评论的弹出框
                            EvaluationDialog evaluationDialog = new EvaluationDialog(mContext, orderEvaluationList, mDataBean.getId());
                            evaluationDialog.show();
                        }
                    }

                    @Override
                    public void onHttpException(int code, String message) {
                        ToastUtil.showToastByIOS(mContext, message);
                        includeProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetDataFailure(String msg) {
                        ToastUtil.showToastByIOS(mContext, msg);
                        includeProgressLoading.setVisibility(View.GONE);
                    }
                });

                break;
            case R.id.order_detial_btn_more: //更多按钮
                // The more menu offers delete, which repeats the delete-button flow, and
                // contacting customer service.
                MoreBtnDialog moreDialog = new MoreBtnDialog(mContext);
                moreDialog.setListener(new MoreBtnDialog.OnClickListener() {
                    @Override
                    public void onClickDel() {
                        //删除
                        ConfirmDialog confirmDialog2 = new ConfirmDialog(mContext,
                                ResourceUtils.hcString(R.string.dialog_order_delete_title),
                                ResourceUtils.hcString(R.string.dialog_order_delete_content),
                                ResourceUtils.hcString(R.string.cancel), ResourceUtils.hcString(R.string.determine));
                        confirmDialog2.setListener(new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClickLeft() {

                            }

                            @Override
                            public void onClickRight() {
                                if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                                    return;
                                }
                                includeProgressLoading.setVisibility(View.VISIBLE);
                                mPresenter.delOrder(mDataBean.getId(), new BaseHttpCallBack() {
                                    @Override
                                    public void onGetDataSucceed(BaseModel baseModel) {

                                        ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.delete_success));
                                        includeProgressLoading.setVisibility(View.GONE);
                                        //更新
                                        OrderChangeModel cancelEvent = new OrderChangeModel();
                                        cancelEvent.orderId = mDataBean.getId();
                                        cancelEvent.type = OrderChangeModel.TYPE_DELETE;
                                        LiveEventBus.get("ORDER_LIST_CHANGE").post(cancelEvent);
                                        OrderDetailActivity.this.finish();
                                    }

                                    @Override
                                    public void onHttpException(int code, String message) {
                                        ToastUtil.showToastByIOS(mContext, message);
                                        includeProgressLoading.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onGetDataFailure(String msg) {
                                        ToastUtil.showToastByIOS(mContext, msg);
                                        includeProgressLoading.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                        confirmDialog2.show();
                        confirmDialog2.getDialogTvTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 24));
                        confirmDialog2.getDialogTvContent().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 18));

                        ((RelativeLayout.LayoutParams) confirmDialog2.getDialogTvTitle().getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 100);
                        ((RelativeLayout.LayoutParams) confirmDialog2.getDialogTvContent().getLayoutParams()).topMargin = AutoSizeUtils.dp2px(mContext, 20);
                        ((RelativeLayout.LayoutParams) confirmDialog2.getDialogTvContent().getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.dialog_tv_title);
                    }

                    @Override
                    public void onClickCustomer() {
                        //联系客服
                        ActivityJumpUtils.jump(mContext, ActivityJumpUtils.JUMP_TYPE_CUSTOMER_SERVICE);
                    }
                });
                moreDialog.show();
                break;
        }
    }

    @Override
    public void updateData(BaseModel baseModel) {
        // Replaces the stored order, so everything below reflects this load only.
        mDataBean = ((OrderDetailModel.DataBean) baseModel.getData());
        //产品列表加载
        mProductRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderDetailProductAdapter(mContext, mDataBean.getProducts(), mDataBean.getType());
        mProductRv.setAdapter(adapter);

        //赠品列表加载
        if(mDataBean.getLottActivity() != null && mDataBean.getLottActivity().size() != 0){
            mLottActivityRv.setLayoutManager(new LinearLayoutManager(mContext));
            lottActivityAdapter = new LottActivityAdapter(mContext, mDataBean.getLottActivity());
            mLottActivityRv.setAdapter(lottActivityAdapter);
        }

        // For type 3, a completed order with buyType 2 shows the full key view, and buyType 1
        // shows only the membership type in any status. Other combinations leave mLayoutVipKey as
        // it was. get(0) here assumes at least one product, even though both builders check again.
        if (mDataBean.getType() == 3) {//会员激活码
            //判断是否支付 是否是免费版本的激活码
            if (mDataBean.getStatus() == ORDER_STATUS_DONE && mDataBean.getProducts().get(0).getBuyType() == 2) {
                initCardKeyView();

            } else if (mDataBean.getProducts().get(0).getBuyType() == 1) {
                initNoCardKeyView();
            }
        }

        // Only goods orders (type 1) show the delivery address, with a masked phone number and the
        // default tag when getDefaultX() is 1.
        if (mDataBean.getType() == 1) {
            //收货地址显示
            mViewAddressLineTop.setVisibility(View.VISIBLE);
            mViewAddressLineBottom.setVisibility(View.VISIBLE);
            orderDetailAddressLayout.setVisibility(View.VISIBLE);
            orderDetailAddressTvUser.setText(mDataBean.getAddress().getContactName()); //名字
            orderDetailAddressTvPhone.setText(StringUtils.shieldPhoneNum(mDataBean.getAddress().getContactPhone())); //手机号
            orderDetailAddressTvAddress1.setText(mDataBean.getAddress().getProvince()
                    + mDataBean.getAddress().getCity() + mDataBean.getAddress().getDistrict()
                    + mDataBean.getAddress().getTown()); //地址1
            orderDetailAddressTvAddress2.setText(mDataBean.getAddress().getAddress()); //门牌号
            //是否默认地址
            if (mDataBean.getAddress().getDefaultX() == 1) {
                orderDetailAddressTvTip.setVisibility(View.VISIBLE);
            } else {
                orderDetailAddressTvTip.setVisibility(View.GONE);
            }
        } else { //充值 不显示收货地址
            // Non-goods orders in status 2 are polled every 10 seconds on the main thread, with
            // the first request after 10 seconds. Any other status posts the order on
            // BOOKING_COUNT_CHANGE and stops the poll. For example, a recharge order returned as 2
            // starts polling, and the first reload that returns 4 disposes it.
            if (mDataBean.getStatus() == ORDER_STATUS_NOT_SEND) {
                if (mRechargeRefreshSubscribe == null) {
                    mRechargeRefreshSubscribe = Observable.interval(10, 10, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(time -> {
                                //订单刷新
                                mPresenter.getOrderDetail(true);
                            });
                }
            } else {
                LiveEventBus.get("BOOKING_COUNT_CHANGE").post(mDataBean);
                if (mRechargeRefreshSubscribe != null) {
                    mRechargeRefreshSubscribe.dispose();
                    mRechargeRefreshSubscribe = null;
                }
            }
            orderDetailAddressLayout.setVisibility(View.GONE);
            mViewAddressLineBottom.setVisibility(View.GONE);
            mViewAddressLineTop.setVisibility(View.GONE);
        }

        // Freight is shown only for goods orders.
        if (mDataBean.getType() == 1) {
            orderDetailPriceShip.setVisibility(View.VISIBLE);
            orderPriceShip.setText(String.format(ResourceUtils.hcString(R.string.price),
                    StringUtils.formatNumPresent(mDataBean.getFreight())));
        } else {
            orderDetailPriceShip.setVisibility(View.GONE);
        }
        orderPriceTotal.setText(String.format(ResourceUtils.hcString(R.string.price),
                StringUtils.formatNumPresent(mDataBean.getPrice()))); //设置 实付生金额
        orderDetialTotalPrice.setText(String.format(ResourceUtils.hcString(R.string.price),
                StringUtils.formatNumPresent(mDataBean.getPrice())));

        //优惠/扣费 明细
        orderDetailDicount.removeAllViews();
        // The price block is hidden only for goods orders with no discounts. Non-goods orders
        // always show at least the member price row, and type 3 adds an original-price row above
        // it. Each row is 51dp tall with the title at the start and the amount at the end.
        if (mDataBean.getDiscounts().size() == 0 && mDataBean.getType() == 1) { //商品订单，没有优惠，不显示
            orderDetailDicount.setVisibility(View.GONE);
        } else {
            orderDetailDicount.setVisibility(View.VISIBLE);
            //充值订单 显示原售价/ 会员价
            if (mDataBean.getType() != 1) {
                if (mDataBean.getType() == 3) {
                    RelativeLayout temp0 = new RelativeLayout(mContext);
                    temp0.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            AutoSizeUtils.dp2px(mContext, 51));
                    orderDetailDicount.addView(temp0, params0);
                    TextView title0 = new TextView(mContext); //标题
                    RelativeLayout.LayoutParams titleParams0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    title0.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
                    title0.setTextColor(Color.parseColor("#2d3165"));
                    title0.setText(ResourceUtils.hcString(R.string.recharge_member_original_price));
                    temp0.addView(title0, titleParams0);
                    TextView price0 = new TextView(mContext); //价格
                    RelativeLayout.LayoutParams priceParams0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    priceParams0.addRule(RelativeLayout.ALIGN_PARENT_END);
                    price0.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
                    price0.setTextColor(Color.parseColor("#2d3165"));
                    // Both member rows read the first product's prices, so they assume a non-empty
                    // product list.
                    price0.setText(String.format(ResourceUtils.hcString(R.string.price), StringUtils.formatNumPresent(mDataBean.getProducts().get(0).getOriginalPrice())));
                    temp0.addView(price0, priceParams0);
                }
                RelativeLayout temp = new RelativeLayout(mContext);
                temp.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        AutoSizeUtils.dp2px(mContext, 51));
                orderDetailDicount.addView(temp, params);
                TextView title = new TextView(mContext); //标题
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
                title.setTextColor(Color.parseColor("#2d3165"));
                title.setText(ResourceUtils.hcString(R.string.recharge_member_price));
                temp.addView(title, titleParams);
                TextView price = new TextView(mContext); //价格
                RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                priceParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                price.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
                price.setTextColor(Color.parseColor("#2d3165"));
                price.setText(String.format(ResourceUtils.hcString(R.string.price), StringUtils.formatNumPresent(mDataBean.getProducts().get(0).getPrice())));
                temp.addView(price, priceParams);
            }
            //明细
            if (mDataBean.getDiscounts().size() != 0) {
                for (int i = 0; i < mDataBean.getDiscounts().size(); i++) {
                    RelativeLayout temp = new RelativeLayout(mContext);
                    temp.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            AutoSizeUtils.dp2px(mContext, 51));
                    orderDetailDicount.addView(temp, params);
                    TextView title = new TextView(mContext); //标题
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
                    title.setTextColor(Color.parseColor("#2d3165"));
                    title.setText(mDataBean.getDiscounts().get(i).getTitle());
                    temp.addView(title, titleParams);
                    TextView price = new TextView(mContext); //价格
                    RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    priceParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    price.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
                    price.setTextColor(Color.parseColor("#ff0000"));
                    // The minus sign is put in front of the price format string itself, so each
                    // formatted discount amount is shown with a leading minus.
                    price.setText(String.format("-" + ResourceUtils.hcString(R.string.price),
                            StringUtils.formatNumPresent(mDataBean.getDiscounts().get(i).getMoney())));
                    temp.addView(price, priceParams);
                }
            }
        }

        // Logistics time is in seconds and becomes milliseconds before formatting. Without
        // logistics info the two texts keep whatever they held before.
        if (mDataBean.getLogisticsInfo() != null) {
            //物流信息
            orderDetailTvLogisticsState.setText(mDataBean.getLogisticsInfo().getContent());
            orderDetailTvLogisticsTime.setText(TimeUtils.getTime(mDataBean.getLogisticsInfo().getTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        }

        // One row is built per info entry. The title sits at the start and the value at the end,
        // or just left of a copy button when the entry is copiable.
        orderDetialMsgLayout.removeAllViews();
        if (mDataBean.getInfos().size() != 0) {
            for (int i = 0; i < mDataBean.getInfos().size(); i++) {
                RelativeLayout temp = new RelativeLayout(mContext);
                temp.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        AutoSizeUtils.dp2px(mContext, 51));
                orderDetialMsgLayout.addView(temp, params);
                TextView title = new TextView(mContext); //标题
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
                title.setTextColor(Color.parseColor("#2d3165"));
                title.setText(mDataBean.getInfos().get(i).getTitle());
                temp.addView(title, titleParams);
                TextView price = new TextView(mContext); //信息
                RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                priceParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                if (mDataBean.getInfos().get(i).getCopiable() == 1) { //需要复制
                    //复制按钮
                    TextView copyTV = new TextView(mContext);
                    RelativeLayout.LayoutParams cCopyParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    cCopyParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    copyTV.setText(ResourceUtils.hcString(R.string.copy));
                    copyTV.setTextColor(Color.parseColor("#2d3165"));
                    copyTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 14));
                    copyTV.setPadding(AutoSizeUtils.dp2px(mContext, 12), AutoSizeUtils.dp2px(mContext, 8),
                            AutoSizeUtils.dp2px(mContext, 12), AutoSizeUtils.dp2px(mContext, 8));
                    copyTV.setGravity(Gravity.CENTER);
                    copyTV.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_f3f3f9_radius_y15));

                    // The id lets the value's LEFT_OF rule find the button. Every copy button
                    // shares this id, but each sits in its own row layout, so the rule resolves
                    // within its row.
                    copyTV.setId(R.id.order_msg_btn_copy);
                    // i changes as the loop runs, so the lambda captures this fixed copy and
                    // copies the content of its own row.
                    final int num = i;
                    copyTV.setOnClickListener(v -> {
                        //复制内容到剪贴板
                        StringUtils.copyCode(mContext, mDataBean.getInfos().get(num).getContent(), ResourceUtils.hcString(R.string.copy_success));
                    });
                    temp.addView(copyTV, cCopyParams);
                    // The value leaves the end edge and sits 5dp to the left of the copy button.
                    priceParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    priceParams.addRule(RelativeLayout.LEFT_OF, R.id.order_msg_btn_copy);
                    priceParams.rightMargin = AutoSizeUtils.dp2px(mContext, 5);
                }
                price.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
                price.setTextColor(Color.parseColor("#a1a5b7"));
                // Entries flagged with isTime == 1 must carry whole seconds that parse as an int;
                // they are shown as a full date and time.
                if (mDataBean.getInfos().get(i).getIsTime() == 1) { //时间戳内容
                    price.setText(TimeUtils.getTime(Integer.parseInt(mDataBean.getInfos().get(i).getContent()) * 1000L, "yyyy-MM-dd HH:mm:ss"));
                } else {
                    price.setText(mDataBean.getInfos().get(i).getContent());
                }
                temp.addView(price, priceParams);
            }
        }

        // The goods-order invoice row shows invoice_no_need when there is no invoice info or its
        // head is empty. Otherwise it reads electronic(personal or company - detail or category):
        // type 1 means personal and any other type company, and contentType 1 means detail and any
        // other value category.
        if (mDataBean.getType() == 1) {
            //发票抬头（订单发票信息）
            orderDetailMsgInvoice.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_f3f3f9_radius_y24));
            orderDetailMsgInvoice.setPadding(AutoSizeUtils.dp2px(mContext, 15),
                    AutoSizeUtils.dp2px(mContext, 15), AutoSizeUtils.dp2px(mContext, 15),
                    AutoSizeUtils.dp2px(mContext, 15));
            orderMsgInvoiceTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 18));
            //发票信息 （有则显示，无则提示 不需要）
            orderMsgInvoice.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 18));
            orderMsgInvoice.setTextColor(Color.parseColor("#3960e2"));
            String content;
            if (mDataBean.getInvoiceInfo() == null || StringUtils.isEmpty(mDataBean.getInvoiceInfo().getHead())) {
                content = ResourceUtils.hcString(R.string.invoice_no_need);
            } else {
                content = ResourceUtils.hcString(R.string.invoice_fill_type_electronic) + "(" +
                        ResourceUtils.hcString(mDataBean.getInvoiceInfo().getType() == 1
                                ? R.string.invoice_fill_header_personal : R.string.invoice_fill_header_company) + "-" +
                        ResourceUtils.hcString(mDataBean.getInvoiceInfo().getContentType() == 1
                                ? R.string.invoice_fill_content_detail : R.string.invoice_fill_content_category) + ")";
            }
            orderMsgInvoice.setText(content + " >");
        }

        orderDetailTvStateTitle.setText(mDataBean.getStatusText()); //状态
        orderDetailTvStateTip.setText(mDataBean.getStatusTips()); //状态提示

        // Reset must come before the status switch, which mostly turns views on; without it,
        // buttons shown for an earlier status would stay visible after a reload.
        setAllViewDefault();

        //根据订单状态 显示
        //充值订单 按钮为再次购买充值
        if (mDataBean.getType() == 2) {
            // Recharge orders reuse the buy-again button with a recharge-again label.
            orderDetialBtnBuyAgain.setText(ResourceUtils.hcString(R.string.order_btn_recharge_again));
        }

        // Every reload drops the countdown that the previous data started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Each status turns on its own set of buttons over the defaults. Status 7 and unknown
        // codes keep only the defaults.
        switch (mDataBean.getStatus()) {
            case ORDER_STATUS_NOT_PAY://待付款
                orderDetialBtnCancel.setVisibility(View.VISIBLE);
                orderDetialBtnPay.setVisibility(View.VISIBLE);
                orderDetailAddressIvEdit.setVisibility(View.VISIBLE);
                orderDetailPriceTotal.setVisibility(View.VISIBLE);
                orderDetailMsgInvoice.setVisibility(View.VISIBLE);
                //倒计时器
                long countdown = mDataBean.getPayDeadline() * 1000L - BaseApplication.getCurrentTime();
                int space = 2 * 1000;
                countdown += space; //额外添加
                countDownTimer = new CountDownTimer(countdown, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Each tick shows the remaining time, highlighted, followed by the
                        // close-time text.
                        SpannableStringBuilder spanString = new SpannableStringBuilder();
                        String remaining = TimeUtils.countdownTimeCN(l);
                        spanString.append(remaining);
                        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")),
                                0, remaining.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.append(ResourceUtils.hcString(R.string.order_detail_close_time));
                        orderDetailTvStateTip.setText(spanString);
                    }

                    @Override
                    public void onFinish() {
                        //刷新 订单 - 可能是已取消/继续等待支付
                        mPresenter.getOrderDetail(false);
                        orderDetailTvStateTip.setText(mDataBean.getStatusTips()); //状态提示
                        countDownTimer.cancel();
                        //更新
                        OrderChangeModel cancelEvent = new OrderChangeModel();
                        cancelEvent.orderId = mDataBean.getId();
                        cancelEvent.type = OrderChangeModel.TYPE_CANCEL;
                        LiveEventBus.get("ORDER_LIST_CHANGE").post(cancelEvent);
                    }
                };
                countDownTimer.start();
                break;
            case ORDER_STATUS_NOT_SEND://待发货
                // Both branches show buy-again. Goods orders also show the invoice row and the
                // cancel button, and customer service is shown either way.
                if (mDataBean.getType() != 1) { //充值 再次购买 联系客服
                    orderDetialBtnBuyAgain.setVisibility(View.VISIBLE);
                    mBtnCustomer.setVisibility(View.VISIBLE);
                } else { //商品
                    orderDetialBtnBuyAgain.setVisibility(View.VISIBLE);
                    orderDetailMsgInvoice.setVisibility(View.VISIBLE);
                    orderDetialBtnCancel.setVisibility(View.VISIBLE);
                }
                mBtnCustomer.setVisibility(View.VISIBLE);
                break;
            case ORDER_STATUS_SEND://待收货
                orderDetailMsgInvoice.setVisibility(View.VISIBLE);
                orderDetailBtnCopy.setVisibility(View.VISIBLE);
                orderDetialBtnReceipt.setVisibility(View.VISIBLE);
                mBtnCustomer.setVisibility(View.VISIBLE);
                // In status 3, logistics appear only when there is non-empty logistics text; the
                // check button is shown regardless.
                if (mDataBean.getLogisticsInfo() != null && !StringUtils.isEmpty(mDataBean.getLogisticsInfo().getContent())) {
                    //物流展示
                    orderDetailLogisticsLayout.setVisibility(View.VISIBLE);
                } else {
                    orderDetailLogisticsLayout.setVisibility(View.GONE);
                }
                orderDetialBtnCheck.setVisibility(View.VISIBLE);
                break;
            case ORDER_STATUS_DONE://已完成
                mBtnCustomer.setVisibility(View.VISIBLE);
                if (mDataBean.getType() != 1) { //充值
                    orderDetialBtnBuyAgain.setVisibility(View.VISIBLE);
                    orderDetialBtnDelete.setVisibility(View.VISIBLE);
                    // Paid type 3 key orders relabel the check button as check key and give it
                    // wider padding. Its tap takes the key-dialog path shared with the logistics
                    // row.
                    if (mDataBean.getType() == 3 && mDataBean.getProducts().get(0).getBuyType() == 2 ) {
                        //多年会员激活码 - 付费版，可以查激活码
                        orderDetialBtnCheck.setText(ResourceUtils.hcString(R.string.order_btn_check_key));
                        orderDetialBtnCheck.setPadding(AutoSizeUtils.dp2px(mContext, 40),
                                AutoSizeUtils.dp2px(mContext, 18), AutoSizeUtils.dp2px(mContext, 40),
                                AutoSizeUtils.dp2px(mContext, 18));
                        orderDetialBtnCheck.setVisibility(View.VISIBLE);
                    }
                } else {
                    orderDetialBtnBuyAgain.setVisibility(View.VISIBLE);
                    orderDetialBtnDelete.setVisibility(View.VISIBLE);
                    //商品 根据查看物流 和 是否评论
                    if (mDataBean.getType() == 1 &&
                            mDataBean.getLogisticsInfo() != null && mDataBean.getLogisticsInfo().getContent() != null) {
                        orderDetailLogisticsLayout.setVisibility(View.VISIBLE);
                    }
                    // With several products the comment button appears if any one has review == 1.
                    // A single product needs its own review == 1. An empty product list leaves the
                    // button hidden.
                    if (mDataBean.getProducts().size() > 1) { //判断多个商品中是否有可评论的
                        boolean isComment = false;
                        for (OrderListModel.DataBean.ProductsBean product : mDataBean.getProducts()) {
                            if (product.getReview() == 1) {
                                isComment = true;
                            }
                        }
                        if (isComment) {
                            orderDetialBtnComment.setVisibility(View.VISIBLE);
                        } else {
                            orderDetialBtnComment.setVisibility(View.GONE);
                        }
                    } else if (mDataBean.getProducts().size() == 1) {
                        if (mDataBean.getProducts().get(0).getReview() == 1) { //可以评论
                            orderDetialBtnComment.setVisibility(View.VISIBLE);
                        } else {
                            orderDetialBtnComment.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Status 5 offers withdrawing the cancel application through the cancel-apply button.
            case ORDER_STATUS_CANCEL_APPLY:
                orderDetialBtnCancelApply.setVisibility(View.VISIBLE);
                orderDetialBtnBuyAgain.setVisibility(View.VISIBLE);
                mBtnCustomer.setVisibility(View.VISIBLE);
                break;
            case ORDER_STATUS_CANCEL://已取消
                orderDetialBtnDelete.setVisibility(View.VISIBLE);
                orderDetialBtnBuyAgain.setVisibility(View.VISIBLE);
                break;
            case ORDER_STATUS_REFUND_SUCCESS://退款成功
                orderDetialBtnDelete.setVisibility(View.VISIBLE);
                orderDetialBtnBuyAgain.setVisibility(View.VISIBLE);
                mBtnCustomer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // A completed goods order with an invoice head shows the invoice button and the more menu
        // in place of delete.
        if (mDataBean.getType() == 1) {
            if (mDataBean.getStatus() == ORDER_STATUS_DONE) {
                if (mDataBean.getInvoiceInfo() != null && !StringUtils.isEmpty(mDataBean.getInvoiceInfo().getHead())) {
                    //显示申请发票抬头的文本
                    orderDetailBtnInvoice.setVisibility(View.VISIBLE);
                    orderDetialBtnDelete.setVisibility(View.GONE);
                    orderDetialBtnMore.setVisibility(View.VISIBLE);
                }
            }
        }
        // Type 3 orders never show the invoice row, whatever the status switch set.
        if (mDataBean.getType() == 3) {
            orderDetailMsgInvoice.setVisibility(View.GONE);
        }

    }

    // 多年会员激活码 - 免费版
    private void initNoCardKeyView() {
        // Builds a single row: the type label at the start and the first product's type text
        // filling the rest of the row, aligned to the end. An order without products leaves the
        // container empty.
        mLayoutVipKey.removeAllViews();
        if (mDataBean.getProducts() == null || mDataBean.getProducts().isEmpty()) {
            return;
        }
        OrderListModel.DataBean.ProductsBean productsBean = mDataBean.getProducts().get(0);

        LinearLayout vipKeyTypeLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams typeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        typeLayoutParams.topMargin = AutoSizeUtils.dp2px(mContext, 25);
        mLayoutVipKey.addView(vipKeyTypeLayout, typeLayoutParams);
        //标题title
        TextView titleTV = new TextView(mContext); //标题
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
        titleTV.setTextColor(Color.parseColor("#2d3165"));
        titleTV.setText(ResourceUtils.hcString(R.string.recharge_member_type));
        vipKeyTypeLayout.addView(titleTV);
        //value
        TextView valueTV = new TextView(mContext);
        valueTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
        valueTV.setTextColor(Color.parseColor("#3960e2"));
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
        valueTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        valueTV.setText(productsBean.getTypeText());
        vipKeyTypeLayout.addView(valueTV, valueParams);
    }

    // 多年会员激活码 - 付费版
    private void initCardKeyView() {
        // Builds up to three rows from the first product. The account row with copy appears only
        // when the account is non-empty, followed by the key row with copy and the expiry row with
        // exchange. The key row's top margin is 25dp without an account row and 10dp below one.
        mLayoutVipKey.removeAllViews();
        if (mDataBean.getProducts() == null || mDataBean.getProducts().isEmpty()) {
            return;
        }
        OrderListModel.DataBean.ProductsBean productsBean = mDataBean.getProducts().get(0);
        if (!StringUtils.isEmpty(productsBean.getKeyAccount())) {
            LinearLayout vipKeyAccountLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams accountLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            accountLayoutParams.topMargin = AutoSizeUtils.dp2px(mContext, 25);
            mLayoutVipKey.addView(vipKeyAccountLayout, accountLayoutParams);
            //标题title
            TextView titleTV = new TextView(mContext); //标题
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
            titleTV.setTextColor(Color.parseColor("#2d3165"));
            titleTV.setText(ResourceUtils.hcString(R.string.vip_key_account_tip));
            vipKeyAccountLayout.addView(titleTV);
            //value
            TextView valueTV = new TextView(mContext);
            valueTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
            valueTV.setTextColor(Color.parseColor("#a1a5b7"));
            LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
            valueTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            valueTV.setText(productsBean.getKeyAccount());
            vipKeyAccountLayout.addView(valueTV, valueParams);
            //复制  copy
            TextView copyTV = new TextView(mContext);
            LinearLayout.LayoutParams cCopyParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cCopyParams.gravity = Gravity.CENTER_VERTICAL;
            cCopyParams.leftMargin = AutoSizeUtils.dp2px(mContext, 10);
            copyTV.setText(ResourceUtils.hcString(R.string.copy));
            copyTV.setTextColor(Color.parseColor("#2d3165"));
            copyTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 14));
            copyTV.setPadding(AutoSizeUtils.dp2px(mContext, 12), AutoSizeUtils.dp2px(mContext, 8),
                    AutoSizeUtils.dp2px(mContext, 12), AutoSizeUtils.dp2px(mContext, 8));
            copyTV.setGravity(Gravity.CENTER);
            copyTV.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_f3f3f9_radius_y15));
            // Copies the account captured when this view was built, not a value read on click.
            copyTV.setOnClickListener(view -> {
                StringUtils.copyCode(mContext, productsBean.getKeyAccount(), ResourceUtils.hcString(R.string.copy_success));
            });
            vipKeyAccountLayout.addView(copyTV, cCopyParams);
        }

        LinearLayout vipKeyLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams keyLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        keyLayoutParams.topMargin = AutoSizeUtils.dp2px(mContext, StringUtils.isEmpty(productsBean.getKeyAccount()) ? 25 : 10);
        mLayoutVipKey.addView(vipKeyLayout, keyLayoutParams);
        //标题title
        TextView titleTV = new TextView(mContext); //标题
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
        titleTV.setTextColor(Color.parseColor("#2d3165"));
        titleTV.setText(ResourceUtils.hcString(R.string.vip_key_title));
        vipKeyLayout.addView(titleTV);
        //value
        TextView valueTV = new TextView(mContext);
        valueTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 21));
        valueTV.setTextColor(Color.parseColor("#3960e2"));
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
        valueTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        valueTV.setText(productsBean.getKey());
        vipKeyLayout.addView(valueTV, valueParams);
        //复制  copy
        TextView copyTV = new TextView(mContext);
        LinearLayout.LayoutParams cCopyParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cCopyParams.gravity = Gravity.CENTER_VERTICAL;
        cCopyParams.leftMargin = AutoSizeUtils.dp2px(mContext, 10);
        copyTV.setText(ResourceUtils.hcString(R.string.copy));
        copyTV.setTextColor(Color.parseColor("#2d3165"));
        copyTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 14));
        copyTV.setPadding(AutoSizeUtils.dp2px(mContext, 12), AutoSizeUtils.dp2px(mContext, 8),
                AutoSizeUtils.dp2px(mContext, 12), AutoSizeUtils.dp2px(mContext, 8));
        copyTV.setGravity(Gravity.CENTER);
        copyTV.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_f3f3f9_radius_y15));
        copyTV.setOnClickListener(view -> {
            StringUtils.copyCode(mContext, productsBean.getKey(), ResourceUtils.hcString(R.string.copy_success));
        });
        vipKeyLayout.addView(copyTV, cCopyParams);

        LinearLayout vipKeyTimeLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams timeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        timeLayoutParams.topMargin = AutoSizeUtils.dp2px(mContext, 10);
        mLayoutVipKey.addView(vipKeyTimeLayout, timeLayoutParams);
        //valueTime
        TextView valueTimeTV = new TextView(mContext);
        valueTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 18));
        valueTimeTV.setTextColor(Color.parseColor("#a1a5b7"));
        LinearLayout.LayoutParams valueTimeParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
        valueTimeTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        valueTimeParams.topMargin = AutoSizeUtils.dp2px(mContext, 3);
        valueTimeTV.setText(productsBean.getExpireTip());
        vipKeyTimeLayout.addView(valueTimeTV, valueTimeParams);
        //兑换
        TextView exchangeTV = new TextView(mContext);
        LinearLayout.LayoutParams cExchangeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cExchangeParams.gravity = Gravity.CENTER_VERTICAL;
        cExchangeParams.leftMargin = AutoSizeUtils.dp2px(mContext, 10);
        exchangeTV.setText(ResourceUtils.hcString(R.string.exchange));
        exchangeTV.setTextColor(Color.parseColor("#2d3165"));
        exchangeTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 14));
        exchangeTV.setPadding(AutoSizeUtils.dp2px(mContext, 12), AutoSizeUtils.dp2px(mContext, 8),
                AutoSizeUtils.dp2px(mContext, 12), AutoSizeUtils.dp2px(mContext, 8));
        exchangeTV.setGravity(Gravity.CENTER);
        exchangeTV.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_f3f3f9_radius_y15));
        // Copies the key without a success text and then opens WebViewActivity at the product's
        // url.
        exchangeTV.setOnClickListener(view -> {
            StringUtils.copyCode(mContext, productsBean.getKey(), null);
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", productsBean.getUrl());
            mContext.startActivity(intent);
        });
        vipKeyTimeLayout.addView(exchangeTV, cExchangeParams);
    }

    //重置控件显示状态
    private void setAllViewDefault() {
        // Hides every status-dependent control and shows the total row. Customer service is made
        // visible here, and no status hides it afterwards.
        orderDetialBtnPay.setVisibility(View.GONE);
        orderDetialBtnCheck.setVisibility(View.GONE);
        orderDetailAddressIvEdit.setVisibility(View.GONE);
        orderDetailPriceTotal.setVisibility(View.VISIBLE);
        orderDetialBtnCancel.setVisibility(View.GONE);
        orderDetialBtnBuyAgain.setVisibility(View.GONE);
        orderDetialBtnReceipt.setVisibility(View.GONE);
        orderDetialBtnDelete.setVisibility(View.GONE);
        orderDetialBtnComment.setVisibility(View.GONE);
        orderDetailBtnInvoice.setVisibility(View.GONE);
        orderDetialBtnMore.setVisibility(View.GONE);
        orderDetialBtnCancelApply.setVisibility(View.GONE);
        orderDetailBtnCopy.setVisibility(View.GONE);
        orderDetailLogisticsLayout.setVisibility(View.GONE);
        orderDetailMsgInvoice.setVisibility(View.GONE);
        mBtnCustomer.setVisibility(View.VISIBLE); //统一有显示联系客服
    }

    @Override
    protected void onDestroy() {
        // Disposing the poll stops the interval from calling the presenter after the screen is
        // gone. Cancelling the timer keeps its onFinish from reloading and posting a cancel event
        // afterwards.
        super.onDestroy();
        if (mRechargeRefreshSubscribe != null) {
            mRechargeRefreshSubscribe.dispose();
            mRechargeRefreshSubscribe = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
