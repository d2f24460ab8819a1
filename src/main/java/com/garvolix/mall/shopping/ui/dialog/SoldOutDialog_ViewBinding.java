/*
 * Connects a SoldOutDialog's views to its fields and sends clicks on the close, left and right
 * buttons to the dialog's onViewClicked. The constructor looks up each view by id under a root
 * view and stores it on the dialog. It keeps the three clickable views so that unbind can later
 * detach their listeners and clear the dialog's fields. unbind may run only once per binding.
 */
package com.garvolix.mall.shopping.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class SoldOutDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the bindings were already cleared.
     */
    private SoldOutDialog target;

    /**
     * Kept only so unbind can remove the click listener that was set on it.
     */
    private View closeView;
    private View leftView;
    private View rightView;

    public SoldOutDialog_ViewBinding(SoldOutDialog target) {
        // Searches from the dialog window's decor view, so the dialog must already have a window
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SoldOutDialog_ViewBinding(final SoldOutDialog target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not found under source; the description string
        // names the field and method in that error message.
        View view = Utils.findRequiredView(source, R.id.dialog_iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.dialog_iv_close, "field 'mIvClose'", ImageView.class);
        closeView = view;
        // The debouncing listener drops clicks that follow another click too quickly, so a double
        // tap reaches onViewClicked only once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'mTvTitle'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.soul_out_rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.dialog_btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
        target.mBtnLeft = Utils.castView(view, R.id.dialog_btn_left, "field 'mBtnLeft'", TextView.class);
        leftView = view;
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_btn_right, "field 'mBtnRight' and method 'onViewClicked'");
        target.mBtnRight = Utils.castView(view, R.id.dialog_btn_right, "field 'mBtnRight'", TextView.class);
        rightView = view;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'mLayoutLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SoldOutDialog target = this.target;
        // A second call to unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mTvTitle = null;
        target.mRv = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mLayoutLoading = null;

        // Clearing the listeners stops the views from holding the dialog through the anonymous
        // listener objects.
        closeView.setOnClickListener(null);
        closeView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
