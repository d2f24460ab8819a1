/*
 * Connects LotteryActivity to its layout: the constructor looks up each required view under a root
 * view and stores sixteen of them in the activity's fields. It also attaches a debouncing click
 * listener to thirteen views, and every one of those listeners forwards to the activity's single
 * onViewClicked(View). The views that carry listeners are also kept in this object's own fields,
 * so that unbind can detach them later. Construct this once after the activity's content view
 * exists, then call unbind once; a second call to unbind throws.
 */
package com.garvolix.mall.lottery.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.orient.tea.barragephoto.ui.BarrageView;

public class LotteryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and later cleared. unbind sets this to null, which is how a
   * repeated unbind is detected.
   */
  private LotteryActivity target;

  /**
   * Each view field below holds a view that received a click listener and is kept only so unbind
   * can remove that listener. The pointer and the go-buy button are the same objects that are also
   * stored in the activity's fields.
   */
  private View view7f09041b;

  private View view7f0905be;

  private View view7f090501;

  private View view7f09065c;

  private View view7f0907ab;

  private View view7f09080b;

  private View view7f09082d;

  private View view7f0908e8;

  private View view7f09096e;

  private View view7f090975;

  private View view7f09051f;

  private View view7f090520;

  private View view7f090522;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set;
   * otherwise every required lookup fails.
   */
  public LotteryActivity_ViewBinding(LotteryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing, Utils.findRequiredView throws IllegalStateException and includes the
   * description string in the message. A view of the wrong class makes the cast step throw as
   * well, so the layout and the activity's fields must match.
   */
  public LotteryActivity_ViewBinding(final LotteryActivity target, View source) {
    this.target = target;

    View view;
    target.mTvLuckyNum = Utils.findRequiredViewAsType(source, R.id.lottery_tv_lucky_num, "field 'mTvLuckyNum'", TextView.class);
    target.mLayoutBarrage = Utils.findRequiredViewAsType(source, R.id.lottery_layout_barrage, "field 'mLayoutBarrage'", BarrageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.lottery_tv_count, "field 'mTvCount'", TextView.class);
    target.mBuyTips = Utils.findRequiredViewAsType(source, R.id.lottery_buy_tips, "field 'mBuyTips'", TextView.class);
    target.mIvTurntableBg = Utils.findRequiredViewAsType(source, R.id.lottery_iv_turntable_bg, "field 'mIvTurntableBg'", ImageView.class);
    target.mIvTurntableLight = Utils.findRequiredViewAsType(source, R.id.lottery_iv_turntable_light, "field 'mIvTurntableLight'", ImageView.class);
    target.mIvTurntablePrizePic = Utils.findRequiredViewAsType(source, R.id.lottery_iv_turntable_prize_pic, "field 'mIvTurntablePrizePic'", ImageView.class);
    // The pointer is both a field and a click target, so it is looked up untyped once and cast for
    // the field. The same instance then gets the listener.
    view = Utils.findRequiredView(source, R.id.lottery_iv_turntable_pointer, "field 'mIvTurntablePointer' and method 'onViewClicked'");
    target.mIvTurntablePointer = Utils.castView(view, R.id.lottery_iv_turntable_pointer, "field 'mIvTurntablePointer'", ImageView.class);
    view7f09065c = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls this same method, so the activity can tell the views apart only by
        // the view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.mIvTurntablePointerLight = Utils.findRequiredViewAsType(source, R.id.lottery_iv_turntable_pointer_light, "field 'mIvTurntablePointerLight'", ImageView.class);
    target.mLayoutTurntable = Utils.findRequiredViewAsType(source, R.id.lottery_layout_turntable, "field 'mLayoutTurntable'", RelativeLayout.class);
    // Uses the same field-plus-listener pattern as the pointer: one lookup, a typed cast for the
    // field, and the listener on that same instance.
    view = Utils.findRequiredView(source, R.id.lottery_btn_go_buy, "field 'mBtnGoBuy' and method 'onViewClicked'");
    target.mBtnGoBuy = Utils.castView(view, R.id.lottery_btn_go_buy, "field 'mBtnGoBuy'", TextView.class);
    view7f0905be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListTvTitle = Utils.findRequiredViewAsType(source, R.id.lottery_list_tv_title, "field 'mListTvTitle'", TextView.class);
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.lottery_list_rv, "field 'mListRv'", RecyclerView.class);
    target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.lottery_layout_success, "field 'mLayoutSuccess'", NestedScrollView.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.lottery_share_layout, "field 'mLayoutShare'", RelativeLayout.class);
    // From here on, views are bound for clicks only and are never stored in the activity; their
    // references live only in this object's fields.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f09041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view7f090501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_iv_close, "method 'onViewClicked'");
    view7f0907ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five share-target views and the dialog close button all feed the same handler as the
    // other buttons.
    view = Utils.findRequiredView(source, R.id.share_goods_layout_wechat, "method 'onViewClicked'");
    view7f09096e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_layout_wechat_friend, "method 'onViewClicked'");
    view7f090975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_layout_qq, "method 'onViewClicked'");
    view7f0908e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_layout_weibo, "method 'onViewClicked'");
    view7f09080b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_layout_more, "method 'onViewClicked'");
    view7f09082d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The record, check-all and rule buttons are the last three click-only views, and each is also
    // released in unbind.
    view = Utils.findRequiredView(source, R.id.lottery_btn_record, "method 'onViewClicked'");
    view7f09051f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lottery_btn_check_all, "method 'onViewClicked'");
    view7f090520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lottery_btn_rule, "method 'onViewClicked'");
    view7f090522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up, in two steps: the activity's fields first, then
   * the listeners on the retained views.
   */
  @Override
  public void unbind() {
    LotteryActivity target = this.target;
    // A second call fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means any later call hits the check above.
    this.target = null;

    // Nulls each field the constructor filled, so the activity keeps no view references after
    // unbinding.
    target.mTvLuckyNum = null;
    target.mLayoutBarrage = null;
    target.mTvCount = null;
    target.mBuyTips = null;
    target.mIvTurntableBg = null;
    target.mIvTurntableLight = null;
    target.mIvTurntablePrizePic = null;
    target.mIvTurntablePointer = null;
    target.mIvTurntablePointerLight = null;
    target.mLayoutTurntable = null;
    target.mBtnGoBuy = null;
    target.mListTvTitle = null;
    target.mListRv = null;
    target.mLayoutSuccess = null;
    target.includeStateLayout = null;
    target.mLayoutShare = null;

    // Each listener is an anonymous object that holds the activity. Removing the listener drops
    // that reference from the view, and nulling the field drops this object's reference to the
    // view.
    view7f09065c.setOnClickListener(null);
    view7f09065c = null;
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
    view7f09041b.setOnClickListener(null);
    view7f09041b = null;
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f0907ab.setOnClickListener(null);
    view7f0907ab = null;
    view7f09096e.setOnClickListener(null);
    view7f09096e = null;
    view7f090975.setOnClickListener(null);
    view7f090975 = null;
    view7f0908e8.setOnClickListener(null);
    view7f0908e8 = null;
    view7f09080b.setOnClickListener(null);
    view7f09080b = null;
    view7f09082d.setOnClickListener(null);
    view7f09082d = null;
    view7f09051f.setOnClickListener(null);
    view7f09051f = null;
    view7f090520.setOnClickListener(null);
    view7f090520 = null;
    view7f090522.setOnClickListener(null);
    view7f090522 = null;
  }
}
