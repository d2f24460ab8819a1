/*
 * Wires the views of MyFragment's layout into the fragment and routes their clicks back to it. The
 * constructor looks up each view under the given root by ID and stores it in the matching fragment
 * field. For each clickable view it attaches a debouncing listener that calls target.onViewClicked
 * with the clicked view. Views that carry a listener are also remembered here, because unbind must
 * detach those listeners later. The expected order is one constructor call when the view is
 * created and at most one unbind when it goes away; a second unbind throws.
 */
package com.garvolix.mall.my.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {

    /**
     * Fragment being bound; unbind sets it to null, and that null is what makes a repeated unbind
     * throw.
     */
    private MyFragment target;

    /**
     * Each of these holds a clickable view only so unbind can remove its listener; mTvName is the
     * one such view that is also stored in a fragment field.
     */
    private View tvNameView;
    private View loginPhoneLayoutView;
    private View loginWechatLayoutView;
    private View loginQqLayoutView;
    private View avatarIvBgView;
    private View layoutCollectView;
    private View layoutFootprintView;
    private View layoutIntegralView;
    private View layoutCouponView;
    private View layoutPendingPaymentView;
    private View layoutPendingShipView;
    private View layoutPendingReceiptView;
    private View layoutOrdersView;
    private View avatarIvEditView;

    /**
     * source is the root view searched by ID. Lookups run in order and are not rolled back: if an
     * ID is missing or has the wrong type, the Utils call throws IllegalStateException quoting the
     * description string, and the fields after that point stay unassigned.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view before its reference is copied into the
        // matching field above.
        View view;
        // findRequiredViewAsType both finds and casts, so a layout that puts a view of another
        // type under my_login_layout fails here with IllegalStateException rather than later
        // inside the fragment.
        target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.my_login_layout, "field 'mLoginLayout'", LinearLayout.class);
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.my_avatar_iv, "field 'mAvatarIv'", ImageView.class);
        target.mAvatarLayout = Utils.findRequiredViewAsType(source, R.id.my_avatar_layout, "field 'mAvatarLayout'", LinearLayout.class);
        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.my_tv_collect, "field 'mTvCollect'", TextView.class);
        target.mTvFootprint = Utils.findRequiredViewAsType(source, R.id.my_tv_footprint, "field 'mTvFootprint'", TextView.class);
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.my_tv_integral, "field 'mTvIntegral'", TextView.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.my_tv_coupon, "field 'mTvCoupon'", TextView.class);
        target.mTvPendingPaymentNum = Utils.findRequiredViewAsType(source, R.id.my_tv_pending_payment_num, "field 'mTvPendingPaymentNum'", TextView.class);
        target.mTvPendingShipNum = Utils.findRequiredViewAsType(source, R.id.my_tv_pending_ship_num, "field 'mTvPendingShipNum'", TextView.class);
        target.mTvPendingReceiptNum = Utils.findRequiredViewAsType(source, R.id.my_tv_pending_receipt_num, "field 'mTvPendingReceiptNum'", TextView.class);
        // mTvName is both a bound field and a click target, so it is found once with
        // findRequiredView and then cast with castView. That lets the same View object serve the
        // field and the listener, and the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.my_tv_name, "field 'mTvName' and method 'onViewClicked'");
        target.mTvName = Utils.castView(view, R.id.my_tv_name, "field 'mTvName'", TextView.class);
        tvNameView = view;
        // All fourteen listeners call the same target.onViewClicked, so the fragment must tell the
        // sources apart, for example by p0.getId(). DebouncingOnClickListener ignores further
        // clicks on debounced views until the main thread re-enables them after the current one,
        // so a fast double tap gives a single doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.my_layout_banner, "field 'mLayoutBanner'", LinearLayout.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.my_layout, "field 'mLayout'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'mStateLayout'", RelativeLayout.class);
        target.mLayoutMenu = Utils.findRequiredViewAsType(source, R.id.my_layout_menu, "field 'mLayoutMenu'", LinearLayout.class);
        target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mTvLastLoginQQ = Utils.findRequiredViewAsType(source, R.id.my_tv_last_login_qq, "field 'mTvLastLoginQQ'", TextView.class);
        target.mTvLastLoginPhone = Utils.findRequiredViewAsType(source, R.id.my_tv_last_login_phone, "field 'mTvLastLoginPhone'", TextView.class);
        target.mTvLastLoginWechat = Utils.findRequiredViewAsType(source, R.id.my_tv_last_login_wechat, "field 'mTvLastLoginWechat'", TextView.class);
        // These views have no fragment field, only a click handler, so findRequiredView is used
        // without a cast and the reference lives only in this binding.
        view = Utils.findRequiredView(source, R.id.my_login_phone_layout, "method 'onViewClicked'");
        loginPhoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_login_wechat_layout, "method 'onViewClicked'");
        loginWechatLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_login_qq_layout, "method 'onViewClicked'");
        loginQqLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_avatar_iv_bg, "method 'onViewClicked'");
        avatarIvBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout_collect, "method 'onViewClicked'");
        layoutCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout_footprint, "method 'onViewClicked'");
        layoutFootprintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout_integral, "method 'onViewClicked'");
        layoutIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout_coupon, "method 'onViewClicked'");
        layoutCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout_pending_payment, "method 'onViewClicked'");
        layoutPendingPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout_pending_ship, "method 'onViewClicked'");
        layoutPendingShipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout_pending_receipt, "method 'onViewClicked'");
        layoutPendingReceiptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_layout_orders, "method 'onViewClicked'");
        layoutOrdersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last click target. A new one also needs a field above and a matching clear step in
        // unbind, or its listener would outlive the binding.
        view = Utils.findRequiredView(source, R.id.my_avatar_iv_edit, "method 'onViewClicked'");
        avatarIvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reverses the constructor: clears the fragment's view fields, then detaches and forgets every
     * listener this binding installed.
     */
    @Override
    public void unbind() {
        MyFragment target = this.target;
        // Guards against a second call. After the first unbind this.target is null, so a repeat
        // throws IllegalStateException rather than a NullPointerException on the already-nulled
        // tvNameView below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding views of a torn-down layout. Any
        // later use of those fields then fails at once with a NullPointerException.
        target.mLoginLayout = null;
        target.mAvatarIv = null;
        target.mAvatarLayout = null;
        target.mTvCollect = null;
        target.mTvFootprint = null;
        target.mTvIntegral = null;
        target.mTvCoupon = null;
        target.mTvPendingPaymentNum = null;
        target.mTvPendingShipNum = null;
        target.mTvPendingReceiptNum = null;
        target.mTvName = null;
        target.mLayoutBanner = null;
        target.mLayout = null;
        target.mRefreshLayout = null;
        target.mStateLayout = null;
        target.mLayoutMenu = null;
        target.includeProgressLoading = null;
        target.mScrollView = null;
        target.mTvLastLoginQQ = null;
        target.mTvLastLoginPhone = null;
        target.mTvLastLoginWechat = null;

        // Each anonymous listener captures target, so leaving it on the view would keep the
        // fragment reachable from that view. The listener is removed first, then this binding's
        // own reference is dropped.
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        loginPhoneLayoutView.setOnClickListener(null);
        loginPhoneLayoutView = null;
        loginWechatLayoutView.setOnClickListener(null);
        loginWechatLayoutView = null;
        loginQqLayoutView.setOnClickListener(null);
        loginQqLayoutView = null;
        avatarIvBgView.setOnClickListener(null);
        avatarIvBgView = null;
        layoutCollectView.setOnClickListener(null);
        layoutCollectView = null;
        layoutFootprintView.setOnClickListener(null);
        layoutFootprintView = null;
        layoutIntegralView.setOnClickListener(null);
        layoutIntegralView = null;
        layoutCouponView.setOnClickListener(null);
        layoutCouponView = null;
        layoutPendingPaymentView.setOnClickListener(null);
        layoutPendingPaymentView = null;
        layoutPendingShipView.setOnClickListener(null);
        layoutPendingShipView = null;
        layoutPendingReceiptView.setOnClickListener(null);
        layoutPendingReceiptView = null;
        layoutOrdersView.setOnClickListener(null);
        layoutOrdersView = null;
        avatarIvEditView.setOnClickListener(null);
        avatarIvEditView = null;
    }
}
