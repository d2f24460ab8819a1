/*
 * Shows a looping vertical ticker of invite entries, one at a time, with each entry's money text
 * drawn in a highlight color. setTextList fills the list, setTextStillTime creates the Handler,
 * and startAutoScroll sends the first tick. Each tick shows the next entry and schedules the
 * following one after that entry's showTime, until stopAutoScroll or detaching from the window
 * clears the queue. Tapping the text reports the index of the entry on screen.
 */
package com.garvolix.mall.my.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.garvolix.mall.my.model.InviteInfoModel;

import java.util.ArrayList;
import java.util.List;

public class InviteVerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final static int FLAG_START_AUTO_SCROLL = 0;
    private final static int FLAG_STOP_AUTO_SCROLL = 1;
    private final static int STATE_PAUSE = 2;
    private final static int STATE_SCROLL = 3;

    /**
     * Text sizes are in dip: mTextSize is used for single-line entries and mTextSize2 when the
     * shown entry lays out on two lines.
     */
    private float mTextSize = 16;
    private float mTextSize2 = 10;
    private Context mContext;
    private Handler handler;

    private int textColor = 0xff000000;
    private int mScrollState = STATE_PAUSE;
    private ArrayList<InviteInfoModel.DataBean> textList;
    /**
     * Counts the entries shown since the last setTextList, with -1 meaning none yet; the index on
     * screen is currentId modulo the list size.
     */
    private int currentId = -1;

    public InviteVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        textList = new ArrayList<>();
        // setFactory calls makeView for both child views here, so they take the field values in
        // force now: padding 5, black text and 16dip.
        setFactory(this);
    }

    /**
     * 设置文字的大小、padding ,颜色
     *
     * @param textSize  文字大小
     * @param padding   没有就设置为0
     * @param textColor 颜色
     */
    public void setText(float textSize, int padding, int textColor) {
        // Only stores the values; makeView has already run, so padding and color do not reach the
        // existing views, while the size is applied on the next tick.
        mTextSize = textSize;
        mPadding = padding;
        this.textColor = textColor;
    }

    /**
     * 设置文字的大小、padding ,颜色
     *
     * @param textSize  文字大小
     * @param padding   没有就设置为0
     * @param textColor 颜色
     */
    public void setText(float textSize, float textSize2, int padding, int textColor) {
        mTextSize = textSize;
        mTextSize2 = textSize2;
        mPadding = padding;
        this.textColor = textColor;
    }

    private int mPadding = 5;

    public InviteVerticalTextView(Context context) {
        this(context, null);
        mContext = context;
        // this(context, null) has already called setFactory, so the child-count check skips adding
        // a second pair of views.
        if (getChildCount() == 0) setFactory(this);
    }

    /**
     * 设置显示文字动画时间
     */
    public void setAnimTime(long animDuration) {
        // The same number sets both the duration in milliseconds and the travel in pixels: with
        // 300, incoming text starts 300px below and rises to 0, while outgoing text moves to
        // -300px, each over 300ms.
        Animation in_anim = new TranslateAnimation(0, 0, animDuration, 0);
        in_anim.setDuration(animDuration);
        in_anim.setInterpolator(new AccelerateInterpolator());

        Animation out_anim = new TranslateAnimation(0, 0, 0, -animDuration);
        out_anim.setDuration(animDuration);
        out_anim.setInterpolator(new AccelerateInterpolator());
        setInAnimation(in_anim);
        setOutAnimation(out_anim);
    }

    /**
     * 设置文字停留时间，因为每条文字停留时间不一样所以不设置
     */
    public void setTextStillTime(final long setTextStillTime) {
        // The delay between entries comes from each entry's showTime. startAutoScroll and
        // stopAutoScroll send nothing until this method has created the handler.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FLAG_START_AUTO_SCROLL:
                        if (textList.size() > 0) {
                            currentId++;
                            // With three entries, successive ticks give currentId 0, 1, 2, 3 and
                            // show indexes 0, 1, 2, 0.
                            InviteInfoModel.DataBean dataBean = textList.get(currentId % textList.size());
                            String result = dataBean.getTitle();
                            SpannableString spanString = new SpannableString(result);
                            // Colors from the first occurrence of the money string to its end; for
                            // the title "Earn 5 yuan" with money "5", the span covers index 5 to
                            // 6.
                            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe007")), result.indexOf(dataBean.getMoney())
                                    , result.indexOf(dataBean.getMoney()) + dataBean.getMoney().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // TextSwitcher.setText fills the hidden child and switches to it, so
                            // getCurrentView below returns the view now showing this entry.
                            setText(spanString);
                            TextView textView = (TextView) InviteVerticalTextView.this.getCurrentView();
                            // The listener is attached after the text is set, runs once, picks the
                            // size by line count and removes itself; returning false cancels that
                            // frame so the next one draws at the new size.
                            textView.post(() -> {
                                textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        if (textView.getLineCount() == 2) {
                                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize2);
                                        } else {
                                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
                                        }
                                        textView.getViewTreeObserver().removeOnPreDrawListener(this);
                                        return false;
                                    }
                                });
                            });
                            // showTime is in seconds, so 3 gives a 3000ms delay; 1000L keeps the
                            // product a long.
                            handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, dataBean.getShowTime() * 1000L);
                        }
                        break;
                    case FLAG_STOP_AUTO_SCROLL:
                        // Drops the pending next-entry message, which ends the loop; the text on
                        // screen stays.
                        handler.removeMessages(FLAG_START_AUTO_SCROLL);
                        break;
                }
            }
        };
    }

    /**
     * 设置要循环滚动的文字
     */
    public void setTextList(List<InviteInfoModel.DataBean> texts) {
        // Resets currentId so the next tick shows index 0; this neither starts nor stops the loop.
        textList.clear();
        textList.addAll(texts);
        currentId = -1;
    }


    /**
     * 开始自动滚动
     */
    public void startAutoScroll() {
        mScrollState = STATE_SCROLL;
        if (handler != null)
            handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        mScrollState = STATE_PAUSE;
        if (handler != null)
            handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(textColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
        t.setClickable(true);
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While currentId is -1 nothing has been shown, so no click is reported; otherwise
                // the modulo gives the index of the entry on screen.
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return t;
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(InviteVerticalTextView.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 是否处于滚动状态
     */
    public boolean isScroll() {
        return mScrollState == STATE_SCROLL;
    }

    /**
     * 是否处于暂停状态
     */
    public boolean isPause() {
        return mScrollState == STATE_PAUSE;
    }

    /**
     * window 消失 清除所有 handler
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Passing null removes every pending message, so no tick touches the view after it
            // leaves the window; mScrollState is not changed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
