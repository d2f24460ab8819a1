/*
 * Draws a horizontal row of text tabs with a rounded indicator under the selected one and a
 * shadowed line along the bottom edge. Tabs come either from a ViewPager adapter's page titles
 * through setViewPager or from a string array through setTabs, and each is an inflated layout
 * added to mTabsContainer. The indicator's x position comes from mCurrentPosition, a fractional
 * tab index. Pager scroll callbacks update it, or a 200 ms animator does after a click, and onDraw
 * places the indicator assuming every tab is as wide as the first. A selection change goes through
 * onTabClickListener, which restyles the new and previous tab text and notifies the listener.
 * Padding, weight and text-size setters must be called before the tabs are built, since addTextTab
 * reads them only at that point.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garvolix.mall.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PagerSlidingTabStrip extends LinearLayout {

    /**
     * Both callbacks default to no-ops. onTabClick fires only when the selected index differs from
     * the previous one, while onTabSelector fires on every restyle, including a repeated selection
     * of the same tab.
     */
    public interface onTabClickListener {

        default void onTabClick(int position) {

        }

        default void onTabSelector(int position) {

        }
    }

    private Paint mIndicatorPaint;//指示器画笔
    private Paint mUnderLinePaint;//底部阴影画笔
    private Context mContext;
    private onTabClickListener mOnTabClickListener;
    private ViewPager mViewPager = null;
    private LinearLayout mTabsContainer;
    /**
     * Index of the last selected tab, stored as a float but cast to int when used as a child
     * index; it starts at 0, matching the tab that addTextTab styles as selected.
     */
    private float mLastPosition = 0;//记录点击最后的tab位置
    private boolean mSmoothScroll = false;//点击position后是否切换使用动画
    /**
     * Defaults in this group are dp and are converted to pixels in initView; values passed later
     * through the setters are used as pixels.
     */
    private int mIndicatorHeight = 2;// 指示器高度
    private int mUnderLineWidth = 21;// 指示器宽度
    /**
     * Fractional tab index that positions the indicator: 1.5 puts it halfway between tab 1 and tab
     * 2.
     */
    private float mCurrentPosition = 0.0f;//ViewPage滑动前坐标0,1,2,3.....
    private float mImageOffset = 0;//机型尺寸适配，暂未使用
    private boolean mAutoHideBadge = true;// 默认动态设置显示隐藏数字
    private boolean mDrawShadow = true;//是否绘制指示器底部水平线
    private int mTabAboutPadding;//tab左右边距

    private int mSelectTabTextColor = 0xFF07AF39;//选中的tab的文字颜色
    private int mSelectTabTextSize;//选中的tab的文字大小
    private int mUnSelectTabTextColor = 0xFF080808;//未选中的tab的文字颜色
    private int mIndicatorColor = 0xFF3960E2;//指示器颜色
    private int mUnderIndicatorRound = 2;//指示器圆角角度
    private int mUnderLineHeight = 2;//底部阴影线宽度
    private int mUnderLineColor = 0xFFEFEFEF;//底部阴影色
    private int mUnderShadowColor = 0xFFEFEFEF;//底部阴影发光色
    private int mUnderRadius = 5;//阴影发光半径
    private int mUnderDx = 0;//阴影偏移量x
    private int mUnderDy = 2;//阴影偏移量y

    /**
     * Text sizes are applied with COMPLEX_UNIT_PX, so 14 means 14 pixels, not 14 sp.
     */
    private int mTabTextSize = 14;//tab的文字大小
    /**
     * Size of this view in pixels, cached on the first draw where either value is zero and not
     * refreshed once both are non-zero.
     */
    private int SCREEN_HEIGHT = 0;
    private int SCREEN_WIDTH = 0;
    /**
     * Taken once from the first tab's laid-out width; every tab is assumed to share it when the
     * indicator is positioned.
     */
    private int mTabWidth = 0;//tabcell的宽度
    /**
     * 1 gives each tab zero width and weight 1 so the tabs split the row equally; any other value
     * lets each tab wrap its content.
     */
    private int mLayoutWeight = 0;//1个为布局平均宽度，0宽度根据内容自适应
    private int mLineBottomPadding = 0;//指示下的底部高度

    public PagerSlidingTabStrip(Context context) {
        super(context);
        initView(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // LinearLayout skips onDraw by default, and the indicator and bottom line are drawn there,
        // so drawing has to be switched on.
        setWillNotDraw(false);
        mContext = context;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts the dp defaults to pixels: at density 3 the 21 dp indicator width becomes 63 px
        // and the 2 dp indicator height becomes 6 px.
        mUnderLineWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, mUnderLineWidth, dm);
        mImageOffset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, mImageOffset, dm);
        mIndicatorHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, mIndicatorHeight, dm);
        mUnderRadius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, mUnderRadius, dm);
        mUnderDx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, mUnderDx, dm);
        mUnderDy = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, mUnderDy, dm);
        mUnderIndicatorRound = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, mUnderIndicatorRound, dm);
        mUnderLineHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, mUnderLineHeight, dm);
        setOrientation(HORIZONTAL);
        mTabsContainer = new LinearLayout(mContext);
        mTabsContainer.setOrientation(HORIZONTAL);//设置内部View对其水平排列
        mTabsContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);
        //指示器
        mIndicatorPaint = new Paint();
        mIndicatorPaint.setColor(mIndicatorColor);
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        //阴影
        mUnderLinePaint = new Paint();
        mUnderLinePaint.setColor(mUnderLineColor);
        // The shadow layer gives the bottom line a soft glow in mUnderShadowColor, offset downward
        // by mUnderDy.
        mUnderLinePaint.setShadowLayer(mUnderRadius, mUnderDx, mUnderDy, mUnderShadowColor);
        mLineBottomPadding = AutoSizeUtils.dp2px(mContext, 10);
        // The selected size starts equal to the normal size, and calling setmTabTextSize
        // afterwards does not change it.
        mSelectTabTextSize = mTabTextSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (SCREEN_HEIGHT == 0 || SCREEN_WIDTH == 0) {
            SCREEN_HEIGHT = getHeight();
            SCREEN_WIDTH = getWidth();
        }
        // Read lazily because a child has no width until it is laid out; the value is kept once it
        // is positive.
        if (mTabWidth <= 0 && mTabsContainer != null && mTabsContainer.getChildCount() > 0) {
            mTabWidth = mTabsContainer.getChildAt(0).getWidth();
        }
        float tabCellCenter = mTabWidth / 2.0f;
        float cellIndicatorCenter = mUnderLineWidth / 2.0f;
        if (mIndicatorPaint == null) {
            mIndicatorPaint = new Paint();
            mIndicatorPaint.setColor(mIndicatorColor);
            mIndicatorPaint.setAntiAlias(true);
            mIndicatorPaint.setStyle(Paint.Style.FILL);
        }
        //TabX+TabCell宽度一半-指示器宽度一半
        RectF rect = new RectF(mTabWidth * mCurrentPosition + tabCellCenter - cellIndicatorCenter,
                SCREEN_HEIGHT - mIndicatorHeight - mUnderLineHeight - mLineBottomPadding,
                mTabWidth * mCurrentPosition + tabCellCenter + cellIndicatorCenter,
                SCREEN_HEIGHT - mUnderLineHeight - mLineBottomPadding);
        // With mTabWidth 200, mCurrentPosition 1.5 and indicator width 42, the rect spans x 379 to
        // 421. With view height 100, indicator height 6, line height 6 and bottom padding 30, it
        // spans y 58 to 64, so mLineBottomPadding lifts it clear of the bottom line.
        canvas.drawRoundRect(rect, mUnderIndicatorRound, mUnderIndicatorRound, mIndicatorPaint);
        if (mDrawShadow) {
            // mUnderLinePaint carries the shadow layer set in initView.
            canvas.drawLine(0, SCREEN_HEIGHT - mUnderLineHeight, SCREEN_WIDTH, SCREEN_HEIGHT, mUnderLinePaint);
        }
    }

    public void setViewPager(ViewPager pager) {
        this.mViewPager = pager;
        // The pager is stored before this check, so a pager without an adapter still replaces the
        // previous one before the exception is thrown.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        int tabCount = mViewPager.getAdapter().getCount();

        mTabsContainer.removeAllViews();
        // A null title throws only after the tabs before it have already been added.
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = mViewPager.getAdapter().getPageTitle(i);
            if (title != null) {
                String content = title.toString();
                addTextTab(i, content);
            } else {
                throw new IllegalStateException("ViewPager does not Override getPageTitle().");
            }
        }
        // Each call registers one more listener on the pager.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows the finger: position 2 with offset 0.25 gives
                // mCurrentPosition 2.25.
                move(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // A selection from a swipe, a click or setCurrentItem restyles the tabs here.
                onTabClickListener(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setTabs(String[] tabs) {
        setTabs(tabs, null);
    }

    public void setTabs(String[] tabs, onTabClickListener listener) {
        // The container is emptied before validation, so a null or empty array leaves no tabs and
        // then throws.
        mTabsContainer.removeAllViews();
        if (tabs == null || tabs.length == 0) {
            throw new IllegalStateException("titles is null.");
        }
        // A null listener keeps whichever listener was already set.
        if (listener != null) {
            this.mOnTabClickListener = listener;
        }
        for (int i = 0; i < tabs.length; i++) {
            addTextTab(i, tabs[i]);
        }
    }

    /**
     * 添加数字标记
     */
    public void addBadge(int position) {
        // With mAutoHideBadge set, tab 0 has its badge hidden rather than shown.
        if (mAutoHideBadge && position == 0)//首页不显示
        {
            setBadge(position, false);
        } else {
            setBadge(position, true);
        }

    }

    /**
     * 移除数字标记
     */
    public void hideBadge(int position) {
        setBadge(position, false);
    }

    public void hideAllBadge() {
        int tabCount = mTabsContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            setBadge(i, false);
        }
    }

    /**
     * position must be an existing tab index, and the tab layout must contain the iv_msg view.
     * Showing the badge sets its number to 1 and hiding it sets 0 and GONE.
     */
    private void setBadge(int position, boolean visitable) {
        View tabView = mTabsContainer.getChildAt(position);
        if (visitable) {
            BadgeView bv = tabView.findViewById(R.id.iv_msg);
            bv.setBadgeNumber(1);
            bv.setVisibility(View.VISIBLE);
        } else {
            BadgeView bv = tabView.findViewById(R.id.iv_msg);
            bv.setBadgeNumber(0);
            bv.setVisibility(View.GONE);
        }
    }


    /**
     * 滑动
     */
    private void move(int position, float positionOffset, int positionOffsetPixels) {
        //滑动后的坐标
        mCurrentPosition = position + positionOffset;
        invalidate();
    }

    /**
     * 点击移动
     */
    private void move(int position, boolean smoothScroll) {
        // When smoothScroll is false, or there is no pager, the indicator is animated here over
        // 200 ms from its current position. Otherwise it is left to the pager's scroll callbacks.
        if (!smoothScroll || mViewPager == null) {
            // The animation starts from wherever the indicator currently is, so a click during a
            // swipe continues from the current fraction.
            ValueAnimator animator = ValueAnimator.ofFloat(mCurrentPosition, position);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    mCurrentPosition = (Float) animator.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }
        if (mViewPager != null) {
            // When a pager is set, text styling happens through its onPageSelected callback rather
            // than in this method.
            mViewPager.setCurrentItem(position, smoothScroll);
        }
    }


    private void addTextTab(final int position, String title) {

        // Inflated without a parent, so the layout params set below are the ones the container
        // uses.
        View layout = inflate(getContext(), R.layout.foundation_sliding_tab_layout, null);
        layout.setPadding(mTabAboutPadding, 0, mTabAboutPadding, 0);
        // Each tab captures its own position. Without a pager there is no onPageSelected callback,
        // so the click restyles the tabs itself.
        layout.setOnClickListener(v -> {
            move(position, mSmoothScroll);
            if (mViewPager == null) {
                onTabClickListener(position);
            }
        });
        if (mLayoutWeight == 1) {
            //平均布置宽高
            layout.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        } else {
            layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView tv_content = layout.findViewById(R.id.tv_content);
        tv_content.setGravity((Gravity.CENTER));
        // Tab 0 starts in the selected color and size, matching the initial mLastPosition of 0; it
        // is not bold until changeTabTextStatus or setStartIndex runs.
        if (position == 0) {
            tv_content.setTextColor(mSelectTabTextColor);
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTabTextSize);

        } else {
            tv_content.setTextColor(mUnSelectTabTextColor);
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        }
        tv_content.setText(title);
        tv_content.setSingleLine();
        mTabsContainer.addView(layout);
    }

    /**
     * 点击Tab，自动更新TabView的字体
     */
    private void onTabClickListener(final int position) {
        // mLastPosition is updated only after the restyle, so the previously selected tab can be
        // reset first.
        changeTabTextStatus(position, (int) mLastPosition, mAutoHideBadge);
        // Selecting the same tab again restyles it but does not fire onTabClick.
        if (mOnTabClickListener != null && mLastPosition != position) {
            mOnTabClickListener.onTabClick(position);
        }
        mLastPosition = position;
    }


    //修改选中与上一个Tab的字体大小与颜色
    private void changeTabTextStatus(final int selectIndex, int lastIndex, final boolean autoHideBadge) {
        // Both indices must be existing tabs.
        View selectTab = mTabsContainer.getChildAt(selectIndex);
        View lastTab = mTabsContainer.getChildAt(lastIndex);
        TextView tv_content_select = selectTab.findViewById(R.id.tv_content);
        if (autoHideBadge) {
            View view = selectTab.findViewById(R.id.iv_msg);
            if (view != null) {
                // findViewById returns the view itself when its own id matches, so this hides the
                // badge found above.
                view.findViewById(R.id.iv_msg).setVisibility(View.GONE);
            }

        }

        TextView tv_content_last = lastTab.findViewById(R.id.tv_content);

        tv_content_select.setTextColor(mSelectTabTextColor);
        tv_content_select.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTabTextSize);
        tv_content_select.setTypeface(Typeface.DEFAULT_BOLD);

        tv_content_last.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        tv_content_last.setTextColor(mUnSelectTabTextColor);
        tv_content_last.setTypeface(Typeface.DEFAULT);
        // The indicator width follows the selected text's width from the last layout pass, which
        // is before the new size or bold face has been laid out. Nothing is invalidated here, so
        // the change appears on the next draw.
        setmUnderLineWidth(tv_content_select.getWidth());
        if (mOnTabClickListener != null) {
            mOnTabClickListener.onTabSelector(selectIndex);
        }
    }

    /**
     * 初始化TAB的索引
     */
    public void setStartIndex(int index) {
        // Only restyles the text and sizes the indicator for index; mCurrentPosition and
        // mLastPosition are left unchanged. index must be an existing tab.
        TextView tv_content_select = mTabsContainer.getChildAt(index).findViewById(R.id.tv_content);
        // Delayed 100 ms so the width is read after layout has had time to run.
        tv_content_select.postDelayed(() -> {
            setmUnderLineWidth(tv_content_select.getWidth());
            invalidate();
        }, 100);

        tv_content_select.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public onTabClickListener getOnTabClickListener() {
        return mOnTabClickListener;
    }

    public void setOnTabClickListener(onTabClickListener mOnTabClickListener) {
        this.mOnTabClickListener = mOnTabClickListener;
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

    /**
     * Read only when tabs are created, so call this before setTabs or setViewPager.
     */
    public void setLayoutWeight(int mLayoutWeight) {
        this.mLayoutWeight = mLayoutWeight;
    }

    public int getmTabTextSize() {
        return mTabTextSize;
    }

    /**
     * Used by addTextTab and changeTabTextStatus, so tabs already built keep their old size until
     * they are restyled.
     */
    public void setmTabTextSize(int mTabTextSize) {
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
        // The paint is updated here because onDraw only creates a paint when none exists.
        if (mIndicatorPaint != null) {
            mIndicatorPaint.setColor(mIndicatorColor);
        }
        invalidate();
    }

    public int getmIndicatorHeight() {
        return mIndicatorHeight;
    }

    /**
     * Taken as pixels, with no dp conversion and no redraw.
     */
    public void setmIndicatorHeight(int mIndicatorHeight) {
        this.mIndicatorHeight = mIndicatorHeight;
    }

    public int getmUnderLineWidth() {
        return mUnderLineWidth;
    }

    /**
     * Taken as pixels; changeTabTextStatus and setStartIndex overwrite it with the selected text's
     * width.
     */
    public void setmUnderLineWidth(int mUnderLineWidth) {
        this.mUnderLineWidth = mUnderLineWidth;
    }

    public boolean ismDrawShadow() {
        return mDrawShadow;
    }

    public void setmDrawShadow(boolean mDrawShadow) {
        this.mDrawShadow = mDrawShadow;
    }

    public void setLineBottomPadding(int mLineBottomPadding) {
        this.mLineBottomPadding = mLineBottomPadding;
    }

    /**
     * Applied as left and right padding when each tab is inflated, so call this before the tabs
     * are built.
     */
    public void setTabAboutPadding(int tabAboutPadding) {
        mTabAboutPadding = tabAboutPadding;
    }
}
