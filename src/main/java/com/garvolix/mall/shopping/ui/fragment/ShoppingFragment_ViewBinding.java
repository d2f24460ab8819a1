/*
 * Looks up every view the shopping-cart fragment uses inside the given root view, stores each one
 * in a field of the fragment, and wires seven of them to the fragment's single onViewClicked
 * handler. The constructor does all lookups at once, so the root must already contain every listed
 * id. unbind reverses the work by clearing the fragment's view fields and detaching the seven
 * listeners through references kept here. The target field is the shared state: it is set in the
 * constructor and nulled on the first unbind, and that null makes a second unbind throw.
 */
package com.garvolix.mall.shopping.ui.fragment;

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

/**
 * Implements ButterKnife's Unbinder, so the owner releases these view references by calling unbind
 * once its views are gone.
 */
public class ShoppingFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled here; it stays non-null until unbind, which treats null as
     * the already-cleared marker.
     */
    private ShoppingFragment target;

    /**
     * Each required lookup throws if its id is absent from source, and the description string
     * names the field in the error. A layout lacking any of these ids therefore fails here rather
     * than later with a null field.
     */
    public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // Each clickable view is first found as a plain View and then cast to its declared widget
        // type; castView throws if the class does not match. It is kept in a private field so
        // unbind can detach its listener, and only then gets a listener.
        view = Utils.findRequiredView(source, R.id.shopping_edit, "field 'shoppingEdit' and method 'onViewClicked'");
        target.shoppingEdit = Utils.castView(view, R.id.shopping_edit, "field 'shoppingEdit'", ImageView.class);
        mShoppingEditClickView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable post has run on the main thread. All seven clickable views forward to the same
        // onViewClicked, which must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoping_edit_done, "field 'shoppingEditDone' and method 'onViewClicked'");
        target.shoppingEditDone = Utils.castView(view, R.id.shoping_edit_done, "field 'shoppingEditDone'", TextView.class);
        mShoppingEditDoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shoppingRv = Utils.findRequiredViewAsType(source, R.id.shopping_rv_nor, "field 'shoppingRv'", RecyclerView.class);
        target.shoppingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shopping_refresh_layout, "field 'shoppingRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.shopping_iv_select_all, "field 'shoppingIvSelectAll' and method 'onViewClicked'");
        target.shoppingIvSelectAll = Utils.castView(view, R.id.shopping_iv_select_all, "field 'shoppingIvSelectAll'", ImageView.class);
        mShoppingSelectAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shoppingTvSelectAll = Utils.findRequiredViewAsType(source, R.id.shopping_tv_select_all, "field 'shoppingTvSelectAll'", TextView.class);
        target.shoppingTvSumTip = Utils.findRequiredViewAsType(source, R.id.shopping_tv_sum_tip, "field 'shoppingTvSumTip'", TextView.class);
        target.shoppingTvSum = Utils.findRequiredViewAsType(source, R.id.shopping_tv_sum, "field 'shoppingTvSum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shopping_tv_pay_btn, "field 'shoppingTvPayBtn' and method 'onViewClicked'");
        target.shoppingTvPayBtn = Utils.castView(view, R.id.shopping_tv_pay_btn, "field 'shoppingTvPayBtn'", TextView.class);
        mShoppingPayBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shoppingTabStatusNor = Utils.findRequiredViewAsType(source, R.id.shopping_tab_status_nor, "field 'shoppingTabStatusNor'", RelativeLayout.class);
        target.shoppingTvTabCollect = Utils.findRequiredViewAsType(source, R.id.shopping_tv_tab_collect, "field 'shoppingTvTabCollect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shopping_btn_tab_collect, "field 'shoppingBtnTabCollect' and method 'onViewClicked'");
        target.shoppingBtnTabCollect = Utils.castView(view, R.id.shopping_btn_tab_collect, "field 'shoppingBtnTabCollect'", LinearLayout.class);
        mShoppingTabCollectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shoppingTvTabDel = Utils.findRequiredViewAsType(source, R.id.shopping_tv_tab_del, "field 'shoppingTvTabDel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shopping_btn_tab_del, "field 'shoppingBtnTabDel' and method 'onViewClicked'");
        target.shoppingBtnTabDel = Utils.castView(view, R.id.shopping_btn_tab_del, "field 'shoppingBtnTabDel'", LinearLayout.class);
        mShoppingTabDelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shoppingTabStatusEdit = Utils.findRequiredViewAsType(source, R.id.shopping_tab_status_edit, "field 'shoppingTabStatusEdit'", RelativeLayout.class);
        target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.shopping_layout, "field 'mLayoutMain'", RelativeLayout.class);
        target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.shopping_layout_success, "field 'mLayoutSuccess'", RelativeLayout.class);
        target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'mLayoutState'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        mBtnBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * The target is cleared before anything else, so a repeated call hits the null check and
     * throws IllegalStateException instead of running on half-cleared state.
     */
    @Override
    public void unbind() {
        ShoppingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every bound field stops the fragment from holding views after its hierarchy is
        // gone; fragment code that reads these fields after unbind sees null.
        target.tvTitle = null; target.shoppingEdit = null; target.shoppingEditDone = null;
        target.shoppingRv = null;
        target.shoppingRefreshLayout = null; target.shoppingIvSelectAll = null;
        target.shoppingTvSelectAll = null; target.shoppingTvSumTip = null; target.shoppingTvSum = null;
        target.shoppingTvPayBtn = null; target.shoppingTabStatusNor = null; target.shoppingTvTabCollect = null;
        target.shoppingBtnTabCollect = null; target.shoppingTvTabDel = null; target.shoppingBtnTabDel = null;
        target.shoppingTabStatusEdit = null; target.mLayoutMain = null;
        target.mLayoutSuccess = null; target.mLayoutState = null;
        target.mBtnBack = null;
        // Listeners are removed through the saved references, because the fragment's own fields
        // were nulled just above. Removing them also drops each anonymous listener's reference to
        // the target fragment.
        mShoppingEditClickView.setOnClickListener(null);
        mShoppingEditClickView = null;
        mShoppingEditDoneClickView.setOnClickListener(null);
        mShoppingEditDoneClickView = null;
        mShoppingSelectAllClickView.setOnClickListener(null);
        mShoppingSelectAllClickView = null;
        mShoppingPayBtnClickView.setOnClickListener(null);
        mShoppingPayBtnClickView = null;
        mShoppingTabCollectClickView.setOnClickListener(null);
        mShoppingTabCollectClickView = null;
        mShoppingTabDelClickView.setOnClickListener(null);
        mShoppingTabDelClickView = null;
        mBtnBackClickView.setOnClickListener(null);
        mBtnBackClickView = null;
    }

    /**
     * References to the seven clickable views, kept only so unbind can detach their listeners;
     * each is set in the constructor and nulled in unbind.
     */
    private View mShoppingEditClickView;
    private View mShoppingEditDoneClickView;
    private View mShoppingSelectAllClickView;
    private View mShoppingPayBtnClickView;
    private View mShoppingTabCollectClickView;
    private View mShoppingTabDelClickView;
    private View mBtnBackClickView;
}
