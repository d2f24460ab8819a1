/*
 * Cycles the names of a list of menu items through a TextSwitcher, one at a time, driven by a
 * main-looper Handler. setTextStillTime creates that Handler, so startAutoScroll and
 * stopAutoScroll do nothing until it has run. Each start tick shows the next name and schedules
 * the following tick after the still time. currentId counts ticks, and currentId modulo the list
 * size picks both the shown name and the position reported to the click listener.
 */
package com.garvolix.mall.main.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.garvolix.mall.home.model.HomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页资讯垂直滚动文字，每条停留相同时间。
 */
public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final static int FLAG_START_AUTO_SCROLL = 0;
    private final static int FLAG_STOP_AUTO_SCROLL = 1;

    private float mTextSize = 16;
    private int mPadding = 5;
    private int textColor = 0xff000000;
    private Context mContext;
    private Handler handler;
    private ArrayList<HomeModel.DataBean.MenuBean.ListBean> textList;
    /**
     * Tick count of the last shown name; -1 means nothing shown since the list was last set.
     */
    private int currentId = -1;
    private OnItemClickListener itemClickListener;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        textList = new ArrayList<>();
        setFactory(this);
    }

    /**
     * 设置文字的大小、padding ,颜色，作用于已生成的两个文字控件
     */
    public void setText(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        this.textColor = textColor;
        // TextSwitcher holds the two views made by makeView; views made later pick up the updated
        // fields.
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
            t.setPadding(mPadding, mPadding, mPadding, mPadding);
            t.setTextColor(textColor);
        }
    }

    /**
     * 设置显示文字动画时间
     */
    public void setAnimTime(long animDuration) {
        // The same value sets the duration and the vertical travel in pixels: the incoming view
        // slides up from animDuration below to rest, and the outgoing one rises by animDuration.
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
     * 设置每条文字停留时间(毫秒)
     */
    public void setTextStillTime(final long time) {
        if (handler != null) {
            // Drops ticks queued on the previous handler; scrolling then stays stopped until
            // startAutoScroll is called again.
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FLAG_START_AUTO_SCROLL:
                        // Removing any queued tick first keeps repeated starts from running two
                        // tick chains at once.
                        removeMessages(FLAG_START_AUTO_SCROLL);
                        if (textList.size() > 0) {
                            // With three items currentId goes 0, 1, 2, 3 and the shown item goes
                            // 0, 1, 2, 0; with an empty list no tick is rescheduled.
                            currentId++;
                            setText(textList.get(currentId % textList.size()).getName());
                            sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time);
                        }
                        break;
                    case FLAG_STOP_AUTO_SCROLL:
                        // Only cancels the pending tick, keeping the text and currentId, so a
                        // later start moves on to the next item.
                        removeMessages(FLAG_START_AUTO_SCROLL);
                        break;
                }
            }
        };
    }

    /**
     * 设置要循环滚动的文字
     */
    public void setTextList(List<HomeModel.DataBean.MenuBean.ListBean> texts) {
        textList.clear();
        textList.addAll(texts);
        // Reset so the next tick shows the first item and clicks are ignored until it does.
        currentId = -1;
    }

    public void startAutoScroll() {
        if (handler != null)
            handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    public void stopAutoScroll() {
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
        t.setOnClickListener(v -> {
            // currentId -1 means no item has been shown yet, so the click is dropped.
            if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                itemClickListener.onItemClick(currentId % textList.size());
            }
        });
        return t;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks that would otherwise keep updating and rescheduling after the view leaves
        // the window.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
