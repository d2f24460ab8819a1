/*
 * Connects CommentSuccessActivity to its layout: it looks up eight views under a root view, stores
 * them in the activity's fields, and sends clicks on the back button, the return button and the
 * banner layout to the activity's onViewClicked. The three clickable views are also kept here so
 * unbind can detach their listeners. unbind may run only once, and afterwards every bound field on
 * the activity is null.
 */
package com.garvolix.mall.order.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class CommentSuccessActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private CommentSuccessActivity target;

    /**
     * Held only so unbind can remove this view's click listener; the two view fields below serve
     * the same purpose for the other clickable views.
     */
    private View view7f08007e;

    private View view7f0800bf;

    private View view7f0800bd;

    /**
     * Uses the activity's window decor view as the lookup root, so every id is searched for in the
     * whole window content.
     */
    @UiThread
    public CommentSuccessActivity_ViewBinding(CommentSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentSuccessActivity_ViewBinding(final CommentSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field if the id is absent under source,
        // and castView throws on a type mismatch, so the layout must supply every view bound here.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        view7f08007e = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap reaches onViewClicked once; all three clickable views share that
        // handler, which tells them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.commentSuccessIvTip = Utils.findRequiredViewAsType(source, R.id.comment_success_iv_tip, "field 'commentSuccessIvTip'", ImageView.class);
        target.commentSuccessTvTip = Utils.findRequiredViewAsType(source, R.id.comment_success_tv_tip, "field 'commentSuccessTvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comment_success_btn_back, "field 'commentSuccessBtnBack' and method 'onViewClicked'");
        target.commentSuccessBtnBack = Utils.castView(view, R.id.comment_success_btn_back, "field 'commentSuccessBtnBack'", TextView.class);
        view7f0800bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_success_banner_layout, "field 'commentSuccessBannerLayout' and method 'onViewClicked'");
        target.commentSuccessBannerLayout = Utils.castView(view, R.id.comment_success_banner_layout, "field 'commentSuccessBannerLayout'", LinearLayout.class);
        view7f0800bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.commentSuccessBottomTvTip = Utils.findRequiredViewAsType(source, R.id.comment_success_bottom_tv_tip, "field 'commentSuccessBottomTvTip'", TextView.class);
        target.commentSuccessRv = Utils.findRequiredViewAsType(source, R.id.comment_success_rv, "field 'commentSuccessRv'", RecyclerView.class);
        target.commentSuccessTopBg = Utils.findRequiredViewAsType(source, R.id.comment_success_top_bg, "field 'commentSuccessTopBg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentSuccessActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.commentSuccessIvTip = null;
        target.commentSuccessTvTip = null;
        target.commentSuccessBtnBack = null;
        target.commentSuccessBannerLayout = null;
        target.commentSuccessBottomTvTip = null;
        target.commentSuccessRv = null;
        target.commentSuccessTopBg = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // handlers.
        view7f08007e.setOnClickListener(null);
        view7f08007e = null;
        view7f0800bf.setOnClickListener(null);
        view7f0800bf = null;
        view7f0800bd.setOnClickListener(null);
        view7f0800bd = null;
    }
}
