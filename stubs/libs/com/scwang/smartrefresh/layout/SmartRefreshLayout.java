// SmartRefreshLayout v1 API on the served v2 kernel (com.scwang.smart.refresh.layout), which does the work.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.lang.reflect.Proxy;

/**
 * Unlike the library's v1 layout, which is a ViewGroup of its own, this class extends the v2
 * layout and only adds the v1 types on top of it, so all layout and gesture work is the v2
 * layout's.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The v2 kernel builds its header through this creator, wrapped as a v2 header. */
    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> new Header(creator.createRefreshHeader(context, (RefreshLayout) layout)));
    }

    /** Hands the v2 kernel's calls on to a v1 header. */
    private static class Header implements com.scwang.smart.refresh.layout.api.RefreshHeader {
        private final RefreshHeader mHeader;

        Header(RefreshHeader header) {
            mHeader = header;
        }

        @NonNull
        @Override
        public View getView() {
            return mHeader.getView();
        }

        @NonNull
        @Override
        public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
            return com.scwang.smart.refresh.layout.constant.SpinnerStyle.values[mHeader.getSpinnerStyle().ordinal()];
        }

        @Override
        public void setPrimaryColors(int... colors) {
            mHeader.setPrimaryColors(colors);
        }

        @Override
        public void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
            RefreshKernel v1 = (RefreshKernel) Proxy.newProxyInstance(RefreshKernel.class.getClassLoader(),
                    new Class<?>[]{RefreshKernel.class}, (proxy, method, args) -> method.invoke(kernel, args));
            mHeader.onInitialized(v1, height, maxDragHeight);
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            mHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }

        @Override
        public void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            mHeader.onReleased((RefreshLayout) layout, height, maxDragHeight);
        }

        @Override
        public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            mHeader.onStartAnimator((RefreshLayout) layout, height, maxDragHeight);
        }

        @Override
        public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
            return mHeader.onFinish((RefreshLayout) layout, success);
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
            mHeader.onHorizontalDrag(percentX, offsetX, offsetMax);
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return mHeader.isSupportHorizontalDrag();
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                   @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                   @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
            mHeader.onStateChanged((RefreshLayout) layout, RefreshState.valueOf(oldState.name()), RefreshState.valueOf(newState.name()));
        }
    }
}
