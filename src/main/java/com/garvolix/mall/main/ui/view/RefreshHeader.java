/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a 50 dp image above a loading text and
 * plays a 31-frame animation while active. startAnimation subscribes to an RxJava interval that
 * moves to the next frame every 40 ms on the main thread, so one cycle takes 1240 ms;
 * stopAnimation disposes that subscription. A finger drag starts the animation, and finishing or
 * returning to the None state stops it. mSubscribe doubles as the running flag, and mRunOnAttach
 * carries a running animation across a detach and reattach.
 */
package com.garvolix.mall.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garvolix.mall.R;
import com.garvolix.mall.main.utils.ResourceUtils;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RefreshHeader extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {
    private ImageView imageView;
    /**
     * Frames in display order; after the last frame the index wraps back to 0.
     */
    private int[] imgs = new int[]{R.mipmap.frame_0, R.mipmap.frame_1, R.mipmap.frame_2
            , R.mipmap.frame_3, R.mipmap.frame_4, R.mipmap.frame_5, R.mipmap.frame_6, R.mipmap.frame_7,
            R.mipmap.frame_8, R.mipmap.frame_9, R.mipmap.frame_10, R.mipmap.frame_11, R.mipmap.frame_12,
            R.mipmap.frame_13, R.mipmap.frame_14, R.mipmap.frame_15, R.mipmap.frame_16, R.mipmap.frame_17,
            R.mipmap.frame_18, R.mipmap.frame_19, R.mipmap.frame_20, R.mipmap.frame_21, R.mipmap.frame_22,
            R.mipmap.frame_23, R.mipmap.frame_24, R.mipmap.frame_25, R.mipmap.frame_26, R.mipmap.frame_27,
            R.mipmap.frame_28, R.mipmap.frame_29, R.mipmap.frame_30};
    /**
     * Index of the frame last shown; startAnimation sets it to -1 before the first tick.
     */
    private int mIndex;
    /**
     * Non-null exactly while the animation runs; callers test it before starting so that only one
     * interval is active.
     */
    private Disposable mSubscribe;
    private boolean mRunOnAttach;

    public RefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Leaves 15 dp above the image and 30 dp below the text.
        setPadding(0, AutoSizeUtils.dp2px(context, 15f), 0, AutoSizeUtils.dp2px(context, 30f));
        setOrientation(VERTICAL);
        imageView = new ImageView(context);

        LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(AutoSizeUtils.dp2px(context, 50f), AutoSizeUtils.dp2px(context, 50f));
        pl.gravity = Gravity.CENTER_HORIZONTAL;
        addView(imageView, pl);
        // The first frame is shown before any animation runs.
        imageView.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.frame_0));

        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#cccccc"));
        // The size is in sp, the unit setTextSize uses by default.
        textView.setTextSize(16);
        textView.setText(ResourceUtils.hcString(R.string.loading_refresh));

        LinearLayout.LayoutParams pl_tv = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pl_tv.gravity = Gravity.CENTER_HORIZONTAL;
        addView(textView, pl_tv);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header down together with the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Only a finger drag starts the animation, and the null check keeps repeated move events
        // from starting a second interval.
        if (isDragging && mSubscribe == null) {
            startAnimation();
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopAnimation();
        // 0 asks the layout for no extra delay after finishing.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // A drag released before refreshing goes back to None without an onFinish call, so the
        // frames are stopped here.
        if (newState == RefreshState.None) {
            stopAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A spinner that ran when the view left the window (a load-more footer scrolled away and
        // back without a new bind) runs again.
        if (mRunOnAttach && mSubscribe == null) {
            startAnimation();
        }
        // Cleared so that one detach leads to at most one restart.
        mRunOnAttach = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Captured before stopAnimation, which clears mRunOnAttach, so the flag records whether
        // the interval was running.
        boolean running = mSubscribe != null;
        stopAnimation();
        mRunOnAttach = running;
        super.onDetachedFromWindow();
    }


    /**
     * Call only when mSubscribe is null; a second call would overwrite the handle and leave the
     * earlier interval undisposed.
     */
    public void startAnimation() {
        // Starting at -1 makes the first tick show frame 0; the interval's first tick comes 40 ms
        // after subscribing.
        mIndex = -1;
        //使用Rxjava 达到间隔更换图片的效果
        mSubscribe = Observable.interval(40, TimeUnit.MILLISECONDS)//每隔40毫秒发送一个事件
                .observeOn(AndroidSchedulers.mainThread())//放到主线程中运行
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mIndex++;
                        // After frame 30 the next tick shows frame 0 again.
                        if (mIndex < 0 || mIndex >= imgs.length) {
                            mIndex = 0;
                        }
                        imageView.setImageDrawable(ResourceUtils.hcMipmap(imgs[mIndex]));
                    }
                });
    }

    public void stopAnimation() {
        // Clearing the flag keeps an explicit stop in place across a later reattach;
        // onDetachedFromWindow sets the flag again after calling this method.
        mRunOnAttach = false;
        if (mSubscribe != null) {
            mSubscribe.dispose();
            mSubscribe = null;
        }

    }
}
