/*
 * A horizontal scrolling tab strip that builds one inflated tab view per title inside a horizontal
 * LinearLayout, then draws a rounded indicator under the selected tab and an optional line along
 * the bottom edge. Tabs come either from a ViewPager adapter's page titles (setViewPager) or from
 * a plain title array (setTabs). While the pager scrolls, its listener stores the page index and
 * offset that onDraw uses to slide the indicator, and keeps the strip scrolled to the active tab.
 * A selection restyles every tab's text, sizes the indicator to the selected text and notifies
 * onTabClickListener. Text size, padding and weight setters must run before tabs are added,
 * because addTextTab reads them only when each tab is created.
 */
package com.garvolix.mall.main.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garvolix.mall.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 文件描述：内容居中下划线自适应滚动控件
 */
public class PagerScrollSlidingTabStrip extends HorizontalScrollView {

    private Context mContext;

    private ViewPager mViewPager = null;
    /**
     * Index of the last selected tab, held as a float and cast to int when passed on; it starts at
     * 0, so tab 0 counts as the previous selection before any callback.
     */
    private float mLastPosition = 0;
    private boolean mSmoothScroll = false; //是否平滑滚动
    private boolean mAutoHideBadge = true;//每次点击Tab后是否隐藏角标
    private boolean mDrawShadow = true;     //是否显示
    private int mSelectTabTextColor = 0xFF07AF39;//文本选中颜色
    private int mSelectTabTextSize;//文本选中大小
    private int mUnSelectTabTextColor = 0xFF080808;//文本未选中颜色
    private int mIndicatorColor = 0xFF3960E2;//指示器颜色
    /**
     * The dp defaults for indicator, underline and shadow sizes here are turned into pixels by
     * initView, so values passed to their setters afterwards are taken as pixels.
     */
    private int mIndicatorHeight = 2;   //指示器的高度
    private int mUnderLineWidth = 21;//指示器的默认宽度
    private int mUnderIndicatorRound = 2;//指示器的圆角
    private int mUnderLineHeight = 2;//下划线高度
    private int mUnderLineColor = 0xFFEFEFEF;//下划线颜色
    private int mUnderShadowColor = 0xFFEFEFEF;//阴影颜色
    private int mUnderRadius = 5;//模糊半径
    private int mUnderDx = 0;   //阴影X方向偏移量
    private int mUnderDy = 2;   //阴影Y方向偏移量
    /**
     * Applied with COMPLEX_UNIT_PX and never converted, so this default means 14 pixels rather
     * than 14 sp.
     */
    private int mTabTextSize = 14;
    //文字指示器
    private Paint mIndicatorPaint;
    //Tab容器
    private LinearLayout mTabsContainer;
    /**
     * View height and width, cached by onDraw only while either is still zero, so after the first
     * nonzero reading they do not follow later size changes.
     */
    private int SCREEN_HEIGHT = 0;
    private int SCREEN_WIDTH = 0;
    /**
     * Recomputed on every onDraw from the current tab's laid-out width and used to centre the
     * indicator.
     */
    private int mTabWidth = 0;  //每个宽度
    /**
     * Only the value 1 has an effect: addTextTab then gives each tab zero width and weight 1, so
     * tabs share the strip equally; any other value makes each tab wrap its content.
     */
    private int mLayoutWeight = 0;//LAYOUT的权重
    private int mLineBottomPadding = 0;
    private int mTabAboutPadding = 0;//单个Tab左右间距

    //实现下划线阴影
    private Paint mUnderLinePaint;//底部下划线画笔
    /**
     * Page index and fraction toward the next page, as reported by onPageScrolled; onDraw
     * interpolates the indicator position from these two values.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private onTabClickListener mOnTabClickListener;
    /**
     * Last x position passed to scrollTo, so scrollToChild skips the call when the target has not
     * changed.
     */
    private int lastScrollX;

    public PagerScrollSlidingTabStrip(Context context) {
        super(context);
        initView(context);
    }

    public PagerScrollSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Fractional tab position, set from pager scrolling and used as the start value of the click
     * animation in move(int, boolean).
     */
    private float mCurrentPosition = 0;
    private float mImageOffset = 0;

    private void initView(Context context) {
        // HorizontalScrollView is a ViewGroup, which by default skips onDraw; without this line
        // the indicator and the bottom line would never be drawn.
        setWillNotDraw(false);

        this.mContext = context;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mUnderLineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mUnderLineWidth, dm);
        mImageOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mImageOffset, dm);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mIndicatorHeight, dm);
        mUnderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mUnderRadius, dm);
        mUnderDx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mUnderDx, dm);
        mUnderDy = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mUnderDy, dm);
        mUnderIndicatorRound = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mUnderIndicatorRound, dm);
        mUnderLineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mUnderLineHeight, dm);
        // All tab views live in this one container, which is the scroll view's single child; every
        // index lookup in this class goes through it.
        mTabsContainer = new LinearLayout(mContext);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);
        //初始化指示器
        mIndicatorPaint = new Paint();
        // The paint takes its colour here. setmIndicatorColor updates it later, and onDraw reads
        // mIndicatorColor if the paint has to be recreated.
        mIndicatorPaint.setColor(mIndicatorColor);
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        //初始化底部下划线
        mUnderLinePaint = new Paint();
        mUnderLinePaint.setColor(mUnderLineColor);
        // The underline paint carries a blurred shadow whose radius and offsets were converted to
        // pixels just above.
        mUnderLinePaint.setShadowLayer(mUnderRadius, mUnderDx, mUnderDy, mUnderShadowColor);
        // Fixed 10 dp gap between the indicator's bottom and the underline; setLineBottomPadding
        // can replace it with a pixel value.
        mLineBottomPadding = AutoSizeUtils.dp2px(mContext, 10);
        // The selected size starts equal to the unselected size, so selection changes only colour
        // and weight unless setmSelectTabTextSize is called.
        mSelectTabTextSize = mTabTextSize;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The whole drawing pass sits in a try block; if any step throws, for example when no tabs
        // exist yet and getChildAt returns null, the stack trace is printed and the rest of that
        // frame's drawing is skipped.
        super.onDraw(canvas);
        try {
            if (SCREEN_HEIGHT == 0 || SCREEN_WIDTH == 0) {
                SCREEN_HEIGHT = getHeight();
                SCREEN_WIDTH = getWidth();
            }
            if (mTabsContainer != null && mTabsContainer.getChildCount() > 0) {
                // Uses the width of the ViewPager's current item, or of currentPosition when no
                // ViewPager has been set.
                mTabWidth = mTabsContainer.getChildAt(mViewPager != null ? mViewPager.getCurrentItem() : currentPosition).getWidth();
            }
            // The indicator is centred on the tab: its left edge is the tab start plus half the
            // tab width minus half the indicator width.
            float tabCenter = (float) mTabWidth / 2;
            float modifyWidth = (float) mUnderLineWidth / 2;
            if (null == mIndicatorPaint) {
                mIndicatorPaint = new Paint();
                mIndicatorPaint.setColor(mIndicatorColor);
                mIndicatorPaint.setAntiAlias(true);
                mIndicatorPaint.setStyle(Paint.Style.FILL);
            }
            float currenTabStart = mTabsContainer.getChildAt(currentPosition).getLeft();
            // Between two pages the start x is blended linearly toward the next tab's left edge.
            // For example, with the current tab's left at 100, the next tab's left at 200 and
            // offset 0.25, the start is 125. With a tab width of 80 and an indicator width of 40,
            // the indicator then spans 145 to 185.
            if (currentPositionOffset > 0.0f && currentPosition < mTabsContainer.getChildCount() - 1) {
                float lNextTabLeft = mTabsContainer.getChildAt(currentPosition + 1).getLeft();
                currenTabStart = currentPositionOffset * lNextTabLeft
                        + (1.0f - currentPositionOffset) * currenTabStart;
            }

            // Vertically, the indicator ends mUnderLineHeight plus mLineBottomPadding above the
            // view's bottom and is mIndicatorHeight tall.
            RectF rectF = new RectF(currenTabStart - modifyWidth + tabCenter, (SCREEN_HEIGHT - mIndicatorHeight - mUnderLineHeight - mLineBottomPadding), currenTabStart + modifyWidth + tabCenter, SCREEN_HEIGHT - mUnderLineHeight - mLineBottomPadding);
            canvas.drawRoundRect(rectF, mUnderIndicatorRound, mUnderIndicatorRound, mIndicatorPaint);


            //绘制底部下划线阴影
            if (mDrawShadow) {
                // Runs from the left edge to the right edge of the cached view size at the bottom,
                // and is drawn with the shadowed underline paint.
                canvas.drawLine(0, SCREEN_HEIGHT - mUnderLineHeight, SCREEN_WIDTH, SCREEN_HEIGHT, mUnderLinePaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The pager must already have an adapter, and every page must return a non-null title; either
     * failure throws IllegalStateException. Existing tabs are removed first. Each call registers
     * one more page change listener on the pager.
     */
    public void setViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        if (mViewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        int tabCount = mViewPager.getAdapter().getCount();
        mTabsContainer.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            CharSequence pageTitle = mViewPager.getAdapter().getPageTitle(i);
            if (pageTitle == null)
                throw new IllegalStateException("ViewPager does not Override getPageTitle().");
            addTextTab(i, pageTitle.toString());
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // These fields feed the indicator interpolation in onDraw. The scroll offset in
                // pixels is the offset fraction times the current tab's width, so the strip
                // follows the swipe.
                currentPosition = i;
                currentPositionOffset = v;
                move(i, v, i1);
                scrollToChild(i, (int) (v * mTabsContainer.getChildAt(i).getWidth()));
            }

            @Override
            public void onPageSelected(int i) {
                // A page becoming selected, whether by swipe or by a tab click through
                // setCurrentItem, goes through the same restyling and notification path.
                onTabClickListener(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When scrolling stops, the strip snaps to the selected tab with no extra offset.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scrollToChild(mViewPager.getCurrentItem(), 0);
                }
            }
        });
    }

    /***
     * 设置指示器标题
     *
     * @param titles
     */
    public void setTabs(String[] titles) {
        setTabs(titles, null);
    }

    /***
     * 设置指示器标题
     *
     * @param titles
     * @param onTabClickListener
     */
    public void setTabs(String[] titles, onTabClickListener onTabClickListener) {
        // The container is cleared before the titles are checked, so a null or empty array leaves
        // the strip with no tabs and then throws.
        mTabsContainer.removeAllViews();
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("titles is null.");
        }
        // A null listener keeps the one already set instead of clearing it.
        if (onTabClickListener != null) {
            this.mOnTabClickListener = onTabClickListener;
        }
        for (int i = 0; i < titles.length; i++) {
            String pageTitle = titles[i];
            addTextTab(i, pageTitle);
        }
    }

    /**
     * 为TAB显示内部角标
     *
     * @param position
     */
    public void addBadge(int position) {
        // With auto hide on, position 0 is hidden rather than shown.
        if (mAutoHideBadge && position == 0) {  //为0 自动隐藏角标
            setBadge(position, false);
        } else {
            setBadge(position, true);
        }
    }

    /**
     * 隐藏单个角标
     *
     * @param position
     */
    public void hideBadge(int position) {
        setBadge(position, false);
    }


    /**
     * 隐藏所有角标
     */
    public void hideAllBadge() {
        int size = mTabsContainer.getChildCount();
        for (int i = 0; i < size; i++) {
            setBadge(i, false);
        }
    }


    /**
     * Expects each inflated tab to contain a BadgeView with id iv_msg. Showing sets its number to
     * 1 and makes it visible; hiding sets 0 and GONE, which takes it out of layout.
     */
    private void setBadge(int position, boolean isShow) {
        View tabView = mTabsContainer.getChildAt(position);
        if (isShow) {
            BadgeView badgeView = tabView.findViewById(R.id.iv_msg);
            badgeView.setBadgeNumber(1);
            badgeView.setVisibility(VISIBLE);
        } else {
            BadgeView badgeView = tabView.findViewById(R.id.iv_msg);
            badgeView.setBadgeNumber(0);
            badgeView.setVisibility(GONE);
        }

    }

    /**
     * 指示器移动
     *
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    private void move(int position, float positionOffset, int positionOffsetPixels) {
        // Records the fractional position for the click animation's starting point, then requests
        // a redraw.
        mCurrentPosition = position + positionOffset;
        invalidate();
    }

    /**
     * 指示器移动
     *
     * @param endPosition
     */
    private void move(final int endPosition, boolean smoothScroll) {
        // Without smooth scrolling, the pager jumps to the page at once, so mCurrentPosition is
        // animated over 200 ms to the target instead. With smooth scrolling, the pager's own
        // scroll callbacks drive the movement.
        if (!smoothScroll) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(mCurrentPosition, (float) endPosition);
            valueAnimator.setDuration(200);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mCurrentPosition = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.start();
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(endPosition, smoothScroll);
        }
    }

    /**
     * 文字Tab
     *
     * @param position
     * @param title
     */
    private void addTextTab(final int position, final String title) {
        // Each tab is inflated from the tab layout, which must contain the tv_content text and the
        // iv_msg badge used elsewhere in this class.
        View tabView = View.inflate(getContext(), R.layout.foundation_sliding_tab_layout, null);
        tabView.setPadding(mTabAboutPadding, 0, mTabAboutPadding, 0);
        tabView.setOnClickListener(view -> {
            move(position, mSmoothScroll);
            // With a pager attached, selection arrives through onPageSelected after
            // setCurrentItem. Without one, nothing else would fire, so the click handles selection
            // directly.
            if (mViewPager == null) {
                onTabClickListener(position);
            }
        });
        if (mLayoutWeight == 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            tabView.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabView.setLayoutParams(layoutParams);
        }
        TextView mTextView = tabView.findViewById(R.id.tv_content);
        mTextView.setGravity(Gravity.CENTER);
        // At creation only tab 0 gets the selected colour and size; no tab is bolded here.
        if (position == 0) {
            mTextView.setTextColor(mSelectTabTextColor);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTabTextSize);
        } else {
            mTextView.setTextColor(mUnSelectTabTextColor);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        }
        mTextView.setText(title);
        mTextView.setSingleLine();
        mTabsContainer.addView(tabView);
    }

    /**
     * tab 点击监听
     *
     * @param position
     */
    private void onTabClickListener(int position) {
        // Restyles tabs first, then calls onTabClick only when the index differs from the previous
        // selection, so repeated clicks on the same tab do not fire it.
        changeTabTextStatus(position, (int) mLastPosition, mAutoHideBadge);
        if (mOnTabClickListener != null && mLastPosition != position) {
            mOnTabClickListener.onTabClick(position);
        }
        mLastPosition = position;
    }

    /**
     * 改变Tab字体
     *
     * @param position
     */
    private void changeTabTextStatus(int position, int l, boolean autoHide) {
        // The previous index is resolved to a view, but restyling below loops over every tab, so
        // the result does not depend on it.
        Log.i("mytest", "current = " + position + " , l = " + l);
        View selectTabView = mTabsContainer.getChildAt(position);
        View lastTabView = mTabsContainer.getChildAt(l);
        TextView tabText = selectTabView.findViewById(R.id.tv_content);
        // When auto hide is on, the selected tab's iv_msg view is set to GONE.
        if (autoHide) {
            View view = selectTabView.findViewById(R.id.iv_msg);
            if (view != null) {
                View badgeView = view.findViewById(R.id.iv_msg);
                badgeView.setVisibility(GONE);  //隐藏选中Tab的角标
            }
        }
        TextView lastTabText = lastTabView.findViewById(R.id.tv_content);
        tabText.setTextColor(mSelectTabTextColor);
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTabTextSize);
        tabText.setTypeface(Typeface.DEFAULT_BOLD);
        // The indicator takes the selected text's width from its last layout, which is the width
        // before this size change is measured.
        setmUnderLineWidth(tabText.getWidth());
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            if (i != position) {
                View tabView = mTabsContainer.getChildAt(i);
                TextView unSelectTabText = tabView.findViewById(R.id.tv_content);
                unSelectTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
                unSelectTabText.setTextColor(mUnSelectTabTextColor);
                unSelectTabText.setTypeface(Typeface.DEFAULT);
            }
        }
        // onTabSelector fires on every selection, including a reselection of the same tab.
        if (mOnTabClickListener != null) {
            mOnTabClickListener.onTabSelector(position);
        }
    }


    /**
     * 设置初始化选中索引
     *
     * @param index
     */
    public void setStartIndex(int index) {
        // Indexes outside the container are ignored. The 100 ms delay lets the text be laid out so
        // its width is nonzero when the indicator width is taken; colours, currentPosition and the
        // pager are left unchanged.
        if (mTabsContainer.getChildCount() > index) {
            TextView tabText = mTabsContainer.getChildAt(index).findViewById(R.id.tv_content);
            tabText.postDelayed(() -> {
                setmUnderLineWidth(tabText.getWidth());
                invalidate();
            }, 100);
            tabText.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }


    public void scrollToChild(int position, int offset) {
        if (mTabsContainer.getChildCount() == 0) {
            return;
        }
        // Aims the scroll at the tab's left edge plus the offset, then subtracts a fixed 52 pixels
        // except for the first tab at rest. For example, a tab at left 300 with offset 40 scrolls
        // to 288.
        int newScrollX = mTabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= 52;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    public onTabClickListener getOnTabClickListener() {
        return mOnTabClickListener;
    }

    /**
     * Replaces the listener directly, unlike setTabs, which also accepts null here.
     */
    public void setOnTabClickListener(onTabClickListener onTabClickListener) {
        this.mOnTabClickListener = onTabClickListener;
    }


    public boolean isSmoothScroll() {
        return mSmoothScroll;
    }

    public void setSmoothScroll(boolean mSmoothScroll) {
        this.mSmoothScroll = mSmoothScroll;
    }

    public boolean isAutoHideBadge() {
        return mAutoHideBadge;
    }

    public void setAutoHideBadge(boolean mAutoHideBadge) {
        this.mAutoHideBadge = mAutoHideBadge;
    }

    public int getLayoutWeight() {
        return mLayoutWeight;
    }

    public void setLayoutWeight(int mLayoutWeight) {
        // Read only when tabs are added, so call it before setTabs or setViewPager.
        this.mLayoutWeight = mLayoutWeight;
    }

    public int getmTabTextSize() {
        return mTabTextSize;
    }

    public void setmTabTextSize(int mTabTextSize) {
        // Taken as pixels and applied only to tabs created or restyled afterwards.
        this.mTabTextSize = mTabTextSize;
    }


    public int getmSelectTabTextColor() {
        return mSelectTabTextColor;
    }

    public void setmSelectTabTextColor(int mSelectTabTextColor) {
        this.mSelectTabTextColor = mSelectTabTextColor;
    }

    public int getmSelectTabTextSize() {
        return mSelectTabTextSize;
    }

    public void setmSelectTabTextSize(int mSelectTabTextSize) {
        this.mSelectTabTextSize = mSelectTabTextSize;
    }

    public int getmUnSelectTabTextColor() {
        return mUnSelectTabTextColor;
    }

    public void setmUnSelectTabTextColor(int mUnSelectTabTextColor) {
        this.mUnSelectTabTextColor = mUnSelectTabTextColor;
    }

    public int getmIndicatorColor() {
        return mIndicatorColor;
    }

    public void setmIndicatorColor(int mIndicatorColor) {
        this.mIndicatorColor = mIndicatorColor;
        // Unlike the other style setters, this updates the live paint and redraws at once.
        mIndicatorPaint.setColor(mIndicatorColor);
        invalidate();
    }

    public int getmIndicatorHeight() {
        return mIndicatorHeight;
    }

    public void setmIndicatorHeight(int mIndicatorHeight) {
        // Read by onDraw as pixels; no redraw is requested, so the change shows on the next draw.
        this.mIndicatorHeight = mIndicatorHeight;
    }

    public int getmUnderLineWidth() {
        return mUnderLineWidth;
    }

    public void setmUnderLineWidth(int mUnderLineWidth) {
        // Also written by changeTabTextStatus and setStartIndex with the selected text's pixel
        // width, so a value set here is replaced on the next selection.
        this.mUnderLineWidth = mUnderLineWidth;
    }

    public boolean ismDrawShadow() {
        return mDrawShadow;
    }

    public void setmDrawShadow(boolean mDrawShadow) {
        this.mDrawShadow = mDrawShadow;
    }


    public void setLineBottomPadding(int mLineBottomPadding) {
        // Pixel gap between the indicator and the underline, read by the next onDraw.
        this.mLineBottomPadding = mLineBottomPadding;
    }

    public void setTabAboutPadding(int mTabAboutPadding) {
        // Left and right padding in pixels, applied only to tabs added after this call.
        this.mTabAboutPadding = mTabAboutPadding;
    }

    /**
     * Both methods default to no-ops, so a listener can implement just one. onTabClick fires only
     * when the selection changes; onTabSelector fires on every selection.
     */
    public interface onTabClickListener {
        default void onTabClick(int position) {
        }

        default void onTabSelector(int position) {
        }
    }

}
