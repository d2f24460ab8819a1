/*
 * Wires the views of a recharge screen's layout into a RechargeVipActvity and routes their clicks
 * back to it, then tears that wiring down again. The constructor looks up each view by resource id
 * under a root view, casts it to the field's type and stores it on the activity. Nine of those
 * views also get a click listener that forwards to the activity's single onViewClicked method.
 * unbind must run at most once after construction: it clears every field it set and detaches every
 * listener it attached.
 */
package com.garvolix.mall.recharge.ui.activity;

import android.view.View;
import android.widget.EditText;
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

/**
 * Acts as the Unbinder handed back to whoever creates it, so that caller owns the moment the
 * bindings are released.
 */
public class RechargeVipActvity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null value to detect a second call.
     */
    private RechargeVipActvity target;

    /**
     * These nine fields keep the clickable views apart from the activity's own fields, so unbind
     * can still reach them to remove listeners after it has already nulled the activity fields.
     */
    private View viewBtnBack;
    private View viewRechageLayoutMore;
    private View viewMemberLayoutAccountRecharge;
    private View viewMemberLayoutBuyCdkey;
    private View viewRechargeIvCoupons;
    private View viewRechargeLayoutCoupons;
    private View viewRechargeLayoutReduce;
    private View viewRechargeBtnRecharge;
    private View viewMemberLayoutMemberSelect;

    /**
     * Uses the window's decor view as the search root, so every id below must exist somewhere in
     * the activity's whole window hierarchy.
     */
    public RechargeVipActvity_ViewBinding(RechargeVipActvity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: Utils throws if an id is absent under source or the view is not of
     * the expected class, and the quoted description string names the offending field in that
     * error. Because the lookups run in order, a failure part-way leaves earlier fields assigned
     * and later ones untouched.
     */
    public RechargeVipActvity_ViewBinding(final RechargeVipActvity target, View source) {
        this.target = target;

        View view;
        // Clickable views follow a four-step pattern: find untyped, cast into the activity field,
        // keep a private reference for unbind, then attach the listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        viewBtnBack = view;
        // Butter Knife's DebouncingOnClickListener drops further clicks on any such listener until
        // the main thread has processed the current one, so two quick taps, even on two different
        // bound views, reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners call the same method with the tapped view, so onViewClicked
                // has to tell them apart, for example by v's id; adding a clickable view here
                // means adding a branch there.
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rechargeIvSelectMain = Utils.findRequiredViewAsType(source, R.id.recharge_iv_select_main, "field 'rechargeIvSelectMain'", ImageView.class);
        target.rechargeTvSelectMain = Utils.findRequiredViewAsType(source, R.id.recharge_tv_select_main, "field 'rechargeTvSelectMain'", TextView.class);
        target.rechargeTvMore = Utils.findRequiredViewAsType(source, R.id.recharge_tv_more, "field 'rechargeTvMore'", TextView.class);
        target.rechargeIvMore = Utils.findRequiredViewAsType(source, R.id.recharge_iv_more, "field 'rechargeIvMore'", ImageView.class);
        // The id and the field keep the spelling rechage rather than recharge; both must keep
        // matching the layout exactly, since lookup is by id.
        view = Utils.findRequiredView(source, R.id.rechage_layout_more, "field 'rechageLayoutMore' and method 'onViewClicked'");
        target.rechageLayoutMore = Utils.castView(view, R.id.rechage_layout_more, "field 'rechageLayoutMore'", LinearLayout.class);
        viewRechageLayoutMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.memberLayoutSelectMain = Utils.findRequiredViewAsType(source, R.id.member_layout_select_main, "field 'memberLayoutSelectMain'", RelativeLayout.class);
        target.memberTvTypeTip = Utils.findRequiredViewAsType(source, R.id.member_tv_type_tip, "field 'memberTvTypeTip'", TextView.class);
        target.memberRvType = Utils.findRequiredViewAsType(source, R.id.member_rv_type, "field 'memberRvType'", RecyclerView.class);
        target.memberLayoutSelectType = Utils.findRequiredViewAsType(source, R.id.member_layout_select_type, "field 'memberLayoutSelectType'", RelativeLayout.class);
        target.memberTvPriceTip = Utils.findRequiredViewAsType(source, R.id.member_tv_price_tip, "field 'memberTvPriceTip'", TextView.class);
        target.memberRvPrice = Utils.findRequiredViewAsType(source, R.id.member_rv_price, "field 'memberRvPrice'", RecyclerView.class);
        target.memberLayoutSelectPrice = Utils.findRequiredViewAsType(source, R.id.member_layout_select_price, "field 'memberLayoutSelectPrice'", RelativeLayout.class);
        // Bound as a plain View with no cast, so the layout may use any view class for this id.
        target.rechargeVLine = Utils.findRequiredView(source, R.id.recharge_v_line, "field 'rechargeVLine'");
        target.memberTvAccountRecharge = Utils.findRequiredViewAsType(source, R.id.member_tv_account_recharge, "field 'memberTvAccountRecharge'", TextView.class);
        // Although named as a line, this id must resolve to a TextView or a subclass, or the cast
        // throws at bind time.
        target.accountRechargeLine = Utils.findRequiredViewAsType(source, R.id.account_recharge_line, "field 'accountRechargeLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.member_layout_account_recharge, "field 'memberLayoutAccountRecharge' and method 'onViewClicked'");
        target.memberLayoutAccountRecharge = Utils.castView(view, R.id.member_layout_account_recharge, "field 'memberLayoutAccountRecharge'", RelativeLayout.class);
        viewMemberLayoutAccountRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.memberTvBuyCdkey = Utils.findRequiredViewAsType(source, R.id.member_tv_buy_cdkey, "field 'memberTvBuyCdkey'", TextView.class);
        target.buyCdkeyLine = Utils.findRequiredViewAsType(source, R.id.buy_cdkey_line, "field 'buyCdkeyLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.member_layout_buy_cdkey, "field 'memberLayoutBuyCdkey' and method 'onViewClicked'");
        target.memberLayoutBuyCdkey = Utils.castView(view, R.id.member_layout_buy_cdkey, "field 'memberLayoutBuyCdkey'", RelativeLayout.class);
        viewMemberLayoutBuyCdkey = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rechargeLayoutBuyType and, further down, rechargeLayoutBuyTypeContent are separate ids
        // bound to separate RelativeLayout fields; neither gets a listener here.
        target.rechargeLayoutBuyType = Utils.findRequiredViewAsType(source, R.id.recharge_layout_buy_type, "field 'rechargeLayoutBuyType'", RelativeLayout.class);
        target.memberEtAccountRecharge = Utils.findRequiredViewAsType(source, R.id.member_et_account_recharge, "field 'memberEtAccountRecharge'", EditText.class);
        target.memberLayoutInputAccount = Utils.findRequiredViewAsType(source, R.id.member_layout_input_account, "field 'memberLayoutInputAccount'", RelativeLayout.class);
        target.memberTvBuyCdkeyTip = Utils.findRequiredViewAsType(source, R.id.member_tv_buy_cdkey_tip, "field 'memberTvBuyCdkeyTip'", TextView.class);
        target.rechargeLayoutBuyTypeContent = Utils.findRequiredViewAsType(source, R.id.recharge_layout_buy_type_content, "field 'rechargeLayoutBuyTypeContent'", RelativeLayout.class);
        // The coupon icon and its enclosing layout below both forward to onViewClicked, so a tap
        // on the icon reaches the activity with the icon as v, not the layout.
        view = Utils.findRequiredView(source, R.id.recharge_iv_coupons, "field 'rechargeIvCoupons' and method 'onViewClicked'");
        target.rechargeIvCoupons = Utils.castView(view, R.id.recharge_iv_coupons, "field 'rechargeIvCoupons'", ImageView.class);
        viewRechargeIvCoupons = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rechargeTvCoupons = Utils.findRequiredViewAsType(source, R.id.recharge_tv_coupons, "field 'rechargeTvCoupons'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recharge_layout_coupons, "field 'rechargeLayoutCoupons' and method 'onViewClicked'");
        target.rechargeLayoutCoupons = Utils.castView(view, R.id.recharge_layout_coupons, "field 'rechargeLayoutCoupons'", LinearLayout.class);
        viewRechargeLayoutCoupons = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The reduce icon and text are only bound; taps on them reach the activity only if they
        // fall through to the clickable rechargeLayoutReduce below.
        target.rechargeIvReduce = Utils.findRequiredViewAsType(source, R.id.recharge_iv_reduce, "field 'rechargeIvReduce'", ImageView.class);
        target.rechargeTvReduce = Utils.findRequiredViewAsType(source, R.id.recharge_tv_reduce, "field 'rechargeTvReduce'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recharge_layout_reduce, "field 'rechargeLayoutReduce' and method 'onViewClicked'");
        target.rechargeLayoutReduce = Utils.castView(view, R.id.recharge_layout_reduce, "field 'rechargeLayoutReduce'", LinearLayout.class);
        viewRechargeLayoutReduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rechargeLayoutDiscount = Utils.findRequiredViewAsType(source, R.id.recharge_layout_discount, "field 'rechargeLayoutDiscount'", RelativeLayout.class);
        // Typed as TextView although it acts as the recharge button, so the layout element must be
        // a TextView or subclass such as Button.
        view = Utils.findRequiredView(source, R.id.recharge_btn_recharge, "field 'rechargeBtnRecharge' and method 'onViewClicked'");
        target.rechargeBtnRecharge = Utils.castView(view, R.id.recharge_btn_recharge, "field 'rechargeBtnRecharge'", TextView.class);
        viewRechargeBtnRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rechargeTvTip = Utils.findRequiredViewAsType(source, R.id.recharge_tv_tip, "field 'rechargeTvTip'", TextView.class);
        target.memberLayoutRecharge = Utils.findRequiredViewAsType(source, R.id.member_layout_recharge, "field 'memberLayoutRecharge'", RelativeLayout.class);
        // The field name does not follow the id name; binding goes purely by
        // R.id.recharge_refresh_layout, so renaming the field here means renaming it in the
        // activity too.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.memberRvMemberSelect = Utils.findRequiredViewAsType(source, R.id.member_rv_member_select, "field 'memberRvMemberSelect'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.member_layout_member_select, "field 'memberLayoutMemberSelect' and method 'onViewClicked'");
        target.memberLayoutMemberSelect = Utils.castView(view, R.id.member_layout_member_select, "field 'memberLayoutMemberSelect'", RelativeLayout.class);
        viewMemberLayoutMemberSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The state, main and loading containers are bound without listeners; showing or hiding
        // them is left to the activity.
        target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
        // Like mRefreshLayout, mLayoutMain and mLayoutLoading are named independently of their ids
        // recharge_main and include_progress_loading.
        target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.recharge_main, "field 'mLayoutMain'", RelativeLayout.class);
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'mLayoutLoading'", RelativeLayout.class);
    }

    /**
     * Releases the references made in the constructor; after it returns, all 42 bound fields on
     * the activity read null, so the activity must not touch them after unbinding.
     */
    @Override
    public void unbind() {
        // Reading into a local first lets the method clear this.target before doing the rest of
        // the work.
        RechargeVipActvity target = this.target;
        // A second call finds target already null and fails fast here instead of nulling fields or
        // removing listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same order they were bound, so the two lists are easy to
        // compare when a view is added or removed.
        target.btnBack = null;
        target.tvTitle = null;
        target.rechargeIvSelectMain = null;
        target.rechargeTvSelectMain = null;
        target.rechargeTvMore = null;
        target.rechargeIvMore = null;
        target.rechageLayoutMore = null;
        target.memberLayoutSelectMain = null;
        target.memberTvTypeTip = null;
        target.memberRvType = null;
        target.memberLayoutSelectType = null;
        target.memberTvPriceTip = null;
        target.memberRvPrice = null;
        target.memberLayoutSelectPrice = null;
        target.rechargeVLine = null;
        target.memberTvAccountRecharge = null;
        target.accountRechargeLine = null;
        target.memberLayoutAccountRecharge = null;
        target.memberTvBuyCdkey = null;
        target.buyCdkeyLine = null;
        target.memberLayoutBuyCdkey = null;
        target.rechargeLayoutBuyType = null;
        target.memberEtAccountRecharge = null;
        target.memberLayoutInputAccount = null;
        target.memberTvBuyCdkeyTip = null;
        target.rechargeLayoutBuyTypeContent = null;
        target.rechargeIvCoupons = null;
        target.rechargeTvCoupons = null;
        target.rechargeLayoutCoupons = null;
        target.rechargeIvReduce = null;
        target.rechargeTvReduce = null;
        target.rechargeLayoutReduce = null;
        target.rechargeLayoutDiscount = null;
        target.rechargeBtnRecharge = null;
        target.rechargeTvTip = null;
        target.memberLayoutRecharge = null;
        target.mRefreshLayout = null;
        target.memberRvMemberSelect = null;
        target.memberLayoutMemberSelect = null;
        target.includeStateLayout = null;
        target.mLayoutMain = null;
        target.mLayoutLoading = null;

        // Each listener captures the activity through its final target variable, so removing it
        // stops the views from keeping the activity reachable; the private fields are then nulled
        // so this binder holds no views either.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewRechageLayoutMore.setOnClickListener(null);
        viewRechageLayoutMore = null;
        viewMemberLayoutAccountRecharge.setOnClickListener(null);
        viewMemberLayoutAccountRecharge = null;
        viewMemberLayoutBuyCdkey.setOnClickListener(null);
        viewMemberLayoutBuyCdkey = null;
        viewRechargeIvCoupons.setOnClickListener(null);
        viewRechargeIvCoupons = null;
        viewRechargeLayoutCoupons.setOnClickListener(null);
        viewRechargeLayoutCoupons = null;
        viewRechargeLayoutReduce.setOnClickListener(null);
        viewRechargeLayoutReduce = null;
        viewRechargeBtnRecharge.setOnClickListener(null);
        viewRechargeBtnRecharge = null;
        // The last of the nine; any new clickable binding added to the constructor needs a
        // matching field, a listener removal and a null assignment here.
        viewMemberLayoutMemberSelect.setOnClickListener(null);
        viewMemberLayoutMemberSelect = null;
    }
}
