/*
 * Looks up the views of an order detail screen, stores each one in a field of an
 * OrderDetailActivity, and sends clicks on sixteen of them to the activity. The constructor
 * searches a source view for each resource id and casts the match to the field's declared type.
 * For every clickable view it also keeps its own reference and attaches a debounced listener that
 * calls target.onViewClicked. unbind undoes all of this: it nulls every activity field, removes
 * each listener and drops the kept references. It may run only once per instance, after the
 * constructor has finished.
 */
package com.garvolix.mall.order.ui.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {

    /**
     * The activity being filled in. It is set to null by unbind, and that null is how a second
     * unbind call is detected.
     */
    private OrderDetailActivity target;
    /**
     * The fields from here to mBtnCustomerView each hold one view that got a click listener, so
     * unbind can detach that listener later. The activity fields of the same names can't be used
     * for this, because unbind nulls them first.
     */
    private View btnBackView;
    private View orderDetailBtnCopyView;
    private View orderDetailLogisticsLayoutView;
    private View orderDetailAddressLayoutView;
    private View orderDetailMsgInvoiceView;
    private View orderDetialBtnMoreView;
    private View orderDetialBtnCancelApplyView;
    private View orderDetialBtnDeleteView;
    private View orderDetialBtnCancelView;
    private View orderDetailBtnInvoiceView;
    private View orderDetialBtnCommentView;
    private View orderDetialBtnBuyAgainView;
    private View orderDetialBtnReceiptView;
    private View orderDetialBtnPayView;
    private View orderDetialBtnCheckView;
    private View mBtnCustomerView;

    /**
     * Searches from the window's decor view, so the whole content hierarchy is covered. The
     * activity's content view must already be set when this runs, or the first required lookup
     * throws.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous click listener below captures it. source is the root
     * searched for each id, and it must contain every id bound here.
     */
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Reused as a scratch variable for each clickable view, which is needed as both a field
        // value and a listener host.
        View view;
        // findRequiredView throws an IllegalStateException when the id is not under source. The
        // description string only goes into that error message, which names the field and the
        // click method.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        // castView throws if the view found is not an ImageView. This means the field type and the
        // layout's widget type must agree.
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        // Keeping the view here lets unbind reach it even after target.btnBack has been nulled.
        btnBackView = view;
        // The debouncing listener drops a click that arrives in quick succession after another.
        // Rapid double taps on any of these buttons therefore reach the activity at most once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this class calls this same method. The activity has to
                // tell them apart by v's id, so a new clickable view needs a matching branch
                // there.
                target.onViewClicked(v);
            }
        });
        // For views that have no click handler, lookup and cast are combined in one call. It
        // throws the same way when the id is missing or the type is wrong.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.orderDetailTvStateTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_state_title, "field 'orderDetailTvStateTitle'", TextView.class);
        target.orderDetailTvStateTip = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_state_tip, "field 'orderDetailTvStateTip'", TextView.class);
        // The copy button is stored as a TextView but gets a click listener like the image
        // buttons.
        view = Utils.findRequiredView(source, R.id.order_detail_btn_copy, "field 'orderDetailBtnCopy' and method 'onViewClicked'");
        target.orderDetailBtnCopy = Utils.castView(view, R.id.order_detail_btn_copy, "field 'orderDetailBtnCopy'", TextView.class);
        orderDetailBtnCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.orderDetailStateLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_state_layout, "field 'orderDetailStateLayout'", RelativeLayout.class);
        target.orderDetailTvLogisticsState = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_logistics_state, "field 'orderDetailTvLogisticsState'", TextView.class);
        target.orderDetailTvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_logistics_time, "field 'orderDetailTvLogisticsTime'", TextView.class);
        // A whole RelativeLayout is made clickable here, so a tap anywhere in the logistics row
        // reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.order_detail_logistics_layout, "field 'orderDetailLogisticsLayout' and method 'onViewClicked'");
        target.orderDetailLogisticsLayout = Utils.castView(view, R.id.order_detail_logistics_layout, "field 'orderDetailLogisticsLayout'", RelativeLayout.class);
        orderDetailLogisticsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.orderDetailAddressIvEdit = Utils.findRequiredViewAsType(source, R.id.order_detail_address_iv_edit, "field 'orderDetailAddressIvEdit'", ImageView.class);
        // The field name and the resource name differ here. Only
        // R.id.order_detail_address_tv_default_tips decides which view is found; the field name
        // matters only in the error text.
        target.orderDetailAddressTvTip = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_default_tips, "field 'orderDetailAddressTvTip'", TextView.class);
        target.orderDetailAddressTvUser = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_user, "field 'orderDetailAddressTvUser'", TextView.class);
        target.orderDetailAddressTvPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_phone, "field 'orderDetailAddressTvPhone'", TextView.class);
        target.orderDetailAddressTvAddress1 = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_address_1, "field 'orderDetailAddressTvAddress1'", TextView.class);
        target.orderDetailAddressTvAddress2 = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv_address_2, "field 'orderDetailAddressTvAddress2'", TextView.class);
        // As with the logistics row, the entire address RelativeLayout acts as one click target.
        view = Utils.findRequiredView(source, R.id.order_detail_address_layout, "field 'orderDetailAddressLayout' and method 'onViewClicked'");
        target.orderDetailAddressLayout = Utils.castView(view, R.id.order_detail_address_layout, "field 'orderDetailAddressLayout'", RelativeLayout.class);
        orderDetailAddressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Two RecyclerViews are bound by their R.id constants, so the resource names in the layout
        // must stay exactly as written. Any adapter or layout manager setup is left to the
        // activity.
        target.mLottActivityRv = Utils.findRequiredViewAsType(source, R.id.order_detial_lottactivity_rv, "field 'mLottActivityRv'", RecyclerView.class);
        target.mProductRv = Utils.findRequiredViewAsType(source, R.id.order_detial_product_rv, "field 'mProductRv'", RecyclerView.class);
        target.orderPriceShipTip = Utils.findRequiredViewAsType(source, R.id.order_price_ship_tip, "field 'orderPriceShipTip'", TextView.class);
        target.orderPriceShip = Utils.findRequiredViewAsType(source, R.id.order_price_ship, "field 'orderPriceShip'", TextView.class);
        // Rows that wrap a tip label and a value are bound as RelativeLayouts, separate from the
        // TextViews inside them. This lets the activity show or hide a whole row.
        target.orderDetailPriceShip = Utils.findRequiredViewAsType(source, R.id.order_detail_price_ship, "field 'orderDetailPriceShip'", RelativeLayout.class);
        target.orderDetailDicount = Utils.findRequiredViewAsType(source, R.id.order_detail_dicount, "field 'orderDetailDicount'", LinearLayout.class);
        target.orderPriceTotalTip = Utils.findRequiredViewAsType(source, R.id.order_price_total_tip, "field 'orderPriceTotalTip'", TextView.class);
        target.orderPriceTotal = Utils.findRequiredViewAsType(source, R.id.order_price_total, "field 'orderPriceTotal'", TextView.class);
        target.orderDetailPriceTotal = Utils.findRequiredViewAsType(source, R.id.order_detail_price_total, "field 'orderDetailPriceTotal'", RelativeLayout.class);
        target.orderDetialPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_detial_price_layout, "field 'orderDetialPriceLayout'", LinearLayout.class);
        target.orderMsgInvoiceTip = Utils.findRequiredViewAsType(source, R.id.order_msg_invoice_tip, "field 'orderMsgInvoiceTip'", TextView.class);
        target.orderMsgInvoice = Utils.findRequiredViewAsType(source, R.id.order_msg_invoice, "field 'orderMsgInvoice'", TextView.class);
        // The invoice row is a clickable RelativeLayout, while the two TextViews just above it are
        // bound only for their text.
        view = Utils.findRequiredView(source, R.id.order_detail_msg_invoice, "field 'orderDetailMsgInvoice' and method 'onViewClicked'");
        target.orderDetailMsgInvoice = Utils.castView(view, R.id.order_detail_msg_invoice, "field 'orderDetailMsgInvoice'", RelativeLayout.class);
        orderDetailMsgInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.orderDetialMsgLayout = Utils.findRequiredViewAsType(source, R.id.order_detial_msg_layout, "field 'orderDetialMsgLayout'", LinearLayout.class);
        // The "more" control is an ImageView. The action buttons that follow are all TextViews
        // bound with the same lookup, cast, keep and listen steps.
        view = Utils.findRequiredView(source, R.id.order_detial_btn_more, "field 'orderDetialBtnMore' and method 'onViewClicked'");
        target.orderDetialBtnMore = Utils.castView(view, R.id.order_detial_btn_more, "field 'orderDetialBtnMore'", ImageView.class);
        orderDetialBtnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detial_btn_cancel_apply, "field 'orderDetialBtnCancelApply' and method 'onViewClicked'");
        target.orderDetialBtnCancelApply = Utils.castView(view, R.id.order_detial_btn_cancel_apply, "field 'orderDetialBtnCancelApply'", TextView.class);
        orderDetialBtnCancelApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detial_btn_delete, "field 'orderDetialBtnDelete' and method 'onViewClicked'");
        target.orderDetialBtnDelete = Utils.castView(view, R.id.order_detial_btn_delete, "field 'orderDetialBtnDelete'", TextView.class);
        orderDetialBtnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detial_btn_cancel, "field 'orderDetialBtnCancel' and method 'onViewClicked'");
        target.orderDetialBtnCancel = Utils.castView(view, R.id.order_detial_btn_cancel, "field 'orderDetialBtnCancel'", TextView.class);
        orderDetialBtnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detail_btn_invoice, "field 'orderDetailBtnInvoice' and method 'onViewClicked'");
        target.orderDetailBtnInvoice = Utils.castView(view, R.id.order_detail_btn_invoice, "field 'orderDetailBtnInvoice'", TextView.class);
        orderDetailBtnInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detial_btn_comment, "field 'orderDetialBtnComment' and method 'onViewClicked'");
        target.orderDetialBtnComment = Utils.castView(view, R.id.order_detial_btn_comment, "field 'orderDetialBtnComment'", TextView.class);
        orderDetialBtnCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detial_btn_buy_again, "field 'orderDetialBtnBuyAgain' and method 'onViewClicked'");
        target.orderDetialBtnBuyAgain = Utils.castView(view, R.id.order_detial_btn_buy_again, "field 'orderDetialBtnBuyAgain'", TextView.class);
        orderDetialBtnBuyAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detial_btn_receipt, "field 'orderDetialBtnReceipt' and method 'onViewClicked'");
        target.orderDetialBtnReceipt = Utils.castView(view, R.id.order_detial_btn_receipt, "field 'orderDetialBtnReceipt'", TextView.class);
        orderDetialBtnReceiptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detial_btn_pay, "field 'orderDetialBtnPay' and method 'onViewClicked'");
        target.orderDetialBtnPay = Utils.castView(view, R.id.order_detial_btn_pay, "field 'orderDetialBtnPay'", TextView.class);
        orderDetialBtnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detial_btn_check, "field 'orderDetialBtnCheck' and method 'onViewClicked'");
        target.orderDetialBtnCheck = Utils.castView(view, R.id.order_detial_btn_check, "field 'orderDetialBtnCheck'", TextView.class);
        orderDetialBtnCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The customer button is the last of the sixteen clickable views. Its kept reference is
        // the last one that unbind detaches.
        view = Utils.findRequiredView(source, R.id.btn_customer, "field 'mBtnCustomer' and method 'onViewClicked'");
        target.mBtnCustomer = Utils.castView(view, R.id.btn_customer, "field 'mBtnCustomer'", ImageView.class);
        mBtnCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field is named orderDetialTotalPrice but is bound to R.id.order_detail_total_price.
        // Lookup depends only on the id.
        target.orderDetialTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_total_price, "field 'orderDetialTotalPrice'", TextView.class);
        // Cast to SmartRefreshLayout, so the layout must use that class, or a subclass of it, for
        // this id.
        target.orderDetailRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_refresh_layout, "field 'orderDetailRefreshLayout'", SmartRefreshLayout.class);
        // Included sub-layouts are found by their include ids and bound as RelativeLayouts.
        target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
        target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.order_detail_main, "field 'mLayoutMain'", LinearLayout.class);
        target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
        // These two lines use findRequiredView with no cast, since the fields only need a plain
        // View. Only a missing id can make them fail.
        target.mViewAddressLineTop = Utils.findRequiredView(source, R.id.order_detail_address_line_top, "field 'mViewAddressLineTop'");
        target.mViewAddressLineBottom = Utils.findRequiredView(source, R.id.order_detail_address_line_bottom, "field 'mViewAddressLineBottom'");
        target.mLayoutVipKey = Utils.findRequiredViewAsType(source, R.id.order_detial_layout_vip_key, "field 'mLayoutVipKey'", LinearLayout.class);
    }

    /**
     * Releases everything the constructor set up. Calling it a second time throws instead of
     * silently doing nothing.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared at once while the rest of the method still
        // uses the activity.
        OrderDetailActivity target = this.target;
        // A null target means unbind already ran. The IllegalStateException signals that the calls
        // were made in the wrong order.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so any later call fails the check above even if this
        // method stops partway.
        this.target = null;

        // Every view field the constructor set on the activity is nulled. After this, activity
        // code that reads these fields gets null rather than a detached view.
        target.btnBack = null;
        target.tvTitle = null;
        target.orderDetailTvStateTitle = null;
        target.orderDetailTvStateTip = null;
        target.orderDetailBtnCopy = null;
        target.orderDetailStateLayout = null;
        target.orderDetailTvLogisticsState = null;
        target.orderDetailTvLogisticsTime = null;
        target.orderDetailLogisticsLayout = null;
        target.orderDetailAddressIvEdit = null;
        target.orderDetailAddressTvTip = null;
        target.orderDetailAddressTvUser = null;
        target.orderDetailAddressTvPhone = null;
        target.orderDetailAddressTvAddress1 = null;
        target.orderDetailAddressTvAddress2 = null;
        target.orderDetailAddressLayout = null;
        target.mLottActivityRv = null;
        target.mProductRv = null;
        target.orderPriceShipTip = null;
        target.orderPriceShip = null;
        target.orderDetailPriceShip = null;
        target.orderDetailDicount = null;
        target.orderPriceTotalTip = null;
        target.orderPriceTotal = null;
        target.orderDetailPriceTotal = null;
        target.orderDetialPriceLayout = null;
        target.orderMsgInvoiceTip = null;
        target.orderMsgInvoice = null;
        target.orderDetailMsgInvoice = null;
        target.orderDetialMsgLayout = null;
        target.orderDetialBtnMore = null;
        target.orderDetialBtnCancelApply = null;
        target.orderDetialBtnDelete = null;
        target.orderDetialBtnCancel = null;
        target.orderDetailBtnInvoice = null;
        target.orderDetialBtnComment = null;
        target.orderDetialBtnBuyAgain = null;
        target.orderDetialBtnReceipt = null;
        target.orderDetialBtnPay = null;
        target.orderDetialBtnCheck = null;
        target.mBtnCustomer = null;
        target.orderDetialTotalPrice = null;
        target.orderDetailRefreshLayout = null;
        target.includeStateLayout = null;
        target.mLayoutMain = null;
        target.includeProgressLoading = null;
        target.mViewAddressLineTop = null;
        target.mViewAddressLineBottom = null;
        target.mLayoutVipKey = null;

        // Setting each listener to null breaks the link from the view to the anonymous listener,
        // which captures the activity. Each kept reference is then dropped as well. These calls
        // assume the constructor finished; if it threw partway, some of these fields are still
        // null.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        orderDetailBtnCopyView.setOnClickListener(null);
        orderDetailBtnCopyView = null;
        orderDetailLogisticsLayoutView.setOnClickListener(null);
        orderDetailLogisticsLayoutView = null;
        orderDetailAddressLayoutView.setOnClickListener(null);
        orderDetailAddressLayoutView = null;
        orderDetailMsgInvoiceView.setOnClickListener(null);
        orderDetailMsgInvoiceView = null;
        orderDetialBtnMoreView.setOnClickListener(null);
        orderDetialBtnMoreView = null;
        orderDetialBtnCancelApplyView.setOnClickListener(null);
        orderDetialBtnCancelApplyView = null;
        orderDetialBtnDeleteView.setOnClickListener(null);
        orderDetialBtnDeleteView = null;
        orderDetialBtnCancelView.setOnClickListener(null);
        orderDetialBtnCancelView = null;
        orderDetailBtnInvoiceView.setOnClickListener(null);
        orderDetailBtnInvoiceView = null;
        orderDetialBtnCommentView.setOnClickListener(null);
        orderDetialBtnCommentView = null;
        orderDetialBtnBuyAgainView.setOnClickListener(null);
        orderDetialBtnBuyAgainView = null;
        orderDetialBtnReceiptView.setOnClickListener(null);
        orderDetialBtnReceiptView = null;
        orderDetialBtnPayView.setOnClickListener(null);
        orderDetialBtnPayView = null;
        orderDetialBtnCheckView.setOnClickListener(null);
        orderDetialBtnCheckView = null;
        // The last clickable view is released the same way, which completes the reverse of the
        // constructor's listener setup.
        mBtnCustomerView.setOnClickListener(null);
        mBtnCustomerView = null;
    }
}
