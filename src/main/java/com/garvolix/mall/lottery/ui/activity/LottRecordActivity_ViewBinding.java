/*
 * Wires the activity's view fields by looking each id up under a root view and casting the result
 * to the field's type, then clears those fields again in unbind. The one-argument constructor uses
 * the window's decor view as that root. unbind may run only once per binding.
 */
package com.garvolix.mall.lottery.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.view.PagerSlidingTabStrip;

public class LottRecordActivity_ViewBinding implements Unbinder {
    private LottRecordActivity target;

    /**
     * The decor view only holds the activity's views after setContentView, so this constructor has
     * to run after it.
     */
    public LottRecordActivity_ViewBinding(LottRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LottRecordActivity_ViewBinding(LottRecordActivity target, View source) {
        this.target = target;

        // A missing id or a view of a different type fails here, with the quoted field name in the
        // error.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lotteryRecordTab = Utils.findRequiredViewAsType(source, R.id.lottery_record_tab, "field 'lotteryRecordTab'", PagerSlidingTabStrip.class);
        target.lotteryRecordViewpager = Utils.findRequiredViewAsType(source, R.id.lottery_record_viewpager, "field 'lotteryRecordViewpager'", ViewPager.class);
        target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.lottery_record_main, "field 'mLayoutMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LottRecordActivity target = this.target;
        // Nulling target right after this check makes a second unbind throw rather than clear the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be collected even while the activity object
        // is still held.
        target.btnBack = null;
        target.tvTitle = null;
        target.lotteryRecordTab = null;
        target.lotteryRecordViewpager = null;
        target.mLayoutMain = null;
    }
}
