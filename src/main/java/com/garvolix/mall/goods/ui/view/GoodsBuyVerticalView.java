/*
 * Runs a vertical ticker of buyer entries, each an avatar and a line of text, by switching between
 * two row views built in code. setAnimTime installs this class as the view factory, which creates
 * the two rows, and sets the slide animations. setTextStillTime then starts a Handler loop: on
 * each tick it fills the hidden row with the next entry from the setData list and switches to it.
 * The loop reschedules itself after each tick, so it runs until its messages are removed, which
 * onDetachedFromWindow does.
 */
package com.garvolix.mall.goods.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvolix.mall.R;
import com.garvolix.mall.goods.model.GoodsInfoModel;
import com.garvolix.mall.main.utils.ResourceUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsBuyVerticalView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private static final int FLAG_START_AUTO_SCROLL = 0;
    private static final int FLAG_STOP_AUTO_SCROLL = 1;
    /**
     * Counts ticks since the loop began; taken modulo the list size it gives the index of the
     * entry to show, so the ticker wraps around at the end of the list.
     */
    private int currentId = 0;
    private List<GoodsInfoModel.DataBean.BuyListBean> mDataList;
    private Handler handler;
    private boolean mIsInit;

    public GoodsBuyVerticalView(Context context) {
        super(context);
    }

    public GoodsBuyVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<GoodsInfoModel.DataBean.BuyListBean> data) {
        mDataList = data;
    }

    /**
     * Must run after setAnimTime, because each tick casts the current and next child to
     * LinearLayout, and those children exist only once setFactory has created them. The Handler
     * binds to the looper of the calling thread, so call this from the main thread, where the
     * views live.
     */
    public void setTextStillTime(final long time) {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FLAG_START_AUTO_SCROLL:
                        // With no data a tick only reschedules itself, so entries supplied later
                        // through setData start showing on a following tick.
                        if (mDataList != null && !mDataList.isEmpty()) {
                            LinearLayout currentView = (LinearLayout) getCurrentView();
                            // Example with three entries: when currentId is 2, the shown entry is
                            // index 2, currentId becomes 3 and the next entry is index 3 % 3 = 0.
                            GoodsInfoModel.DataBean.BuyListBean curData = mDataList.get(currentId % mDataList.size());
                            currentId++;
                            GoodsInfoModel.DataBean.BuyListBean nextData = mDataList.get(currentId % mDataList.size());
                            LinearLayout nextView = (LinearLayout) getNextView();
                            initView(nextData, nextView);
                            nextView.setBackground(ResourceUtils.hcDrawable(R.drawable.shape_goods_info_notice_bg));
                            showNext();
                        }
                        // Rescheduling happens here even when the list is empty, which keeps the
                        // loop alive with a pause of time milliseconds between switches.
                        handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time);
                        break;
                    // Removing the queued start messages ends the loop, since each start message
                    // is what schedules the next one.
                    case FLAG_STOP_AUTO_SCROLL:
                        handler.removeMessages(FLAG_START_AUTO_SCROLL);
                        break;
                    default:
                        break;
                }
            }
        };
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    /**
     * Puts the entry text into every TextView child and loads the avatar, circle-cropped, into
     * every ImageView child. The default avatar is shown when the load fails or the address is
     * null.
     */
    private void initView(GoodsInfoModel.DataBean.BuyListBean data, LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setText(data.getStr());
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                Glide.with(getContext())
                        .load(data.getAvatar())
                        .apply(new RequestOptions()
                                .circleCrop()
                                .error(R.mipmap.plh_avatar_default)
                                .fallback(R.mipmap.plh_avatar_default))
                        .into(imageView);
            }
        }
    }

    public boolean isIsInit() {
        return mIsInit;
    }

    /**
     * setFactory makes ViewSwitcher call makeView twice to build its two rows, which is why this
     * must come before setTextStillTime.
     */
    public void setAnimTime(long animDuration) {
        mIsInit = true;
        //设置填充
        setFactory(this);
        // The incoming row rises from animDuration pixels below its place, so the same number sets
        // both distance and duration: 300 gives a 300 px rise over 300 ms.
        Animation rIn = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, animDuration, Animation.ABSOLUTE, 0.0f);
        rIn.setDuration(animDuration);
        rIn.setInterpolator(new AccelerateInterpolator());

        Animation rOut = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 100,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -animDuration);
        rOut.setDuration(animDuration);
        rOut.setInterpolator(new AccelerateInterpolator());

        //设置动画 (进出)
        setInAnimation(rIn);
        setOutAnimation(rOut);
    }

    @Override
    public View makeView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setPadding(AutoSizeUtils.dp2px(getContext(), 5f), AutoSizeUtils.dp2px(getContext(), 3f),
                AutoSizeUtils.dp2px(getContext(), 5f), AutoSizeUtils.dp2px(getContext(), 3f));
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);


        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(AutoSizeUtils.dp2px(getContext(), 25f),
                AutoSizeUtils.dp2px(getContext(), 25f));
        imageParams.gravity = Gravity.CENTER_VERTICAL;
        layout.addView(imageView, imageParams);

        TextView textView = new TextView(getContext());
        textView.setTextSize(14f);
        textView.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        textParams.leftMargin = AutoSizeUtils.dp2px(getContext(), 5);
        layout.addView(textView, textParams);
        textView.setMaxLines(1);

        layout.setClickable(true);
        return layout;
    }

    /**
     * Clears every pending tick so the self-rescheduling loop stops once the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
