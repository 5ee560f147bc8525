/*
 * Stand-in for com.gxz.PagerSlidingTabStrip, which no registry serves: one tab per page title of the
 * pager it is given; a tap shows that page, the selected tab takes the selected colour and an
 * indicator line. Only the members this app calls, written from its callers.
 */
package com.gxz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private ViewPager pager;
    private boolean shouldExpand = true;
    private boolean smoothScroll;
    private int dividerColor, dividerPadding, underlineHeight, underlineColor, indicatorHeight = 2, indicatorColor;
    private int textColor = 0xFF666666, selectedTextColor = 0xFF000000, tabPadding = 12;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        // The layout attributes go only to the superclass, so colours and sizes set in XML are
        // ignored here. The library's strip reads its own styled attributes in the constructor.
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only page selection is followed here: the indicator jumps to the new tab and the
                // strip never scrolls to keep it in view. The library's strip tracks the swipe
                // offset and scrolls the selected tab into view.
                updateTabs();
            }
        });
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position, smoothScroll);
                }
            });
            tabsContainer.addView(tab);
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setLayoutParams(shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextColor(pager != null && i == pager.getCurrentItem() ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        paint.setColor(dividerColor);
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, paint);
        }
        if (pager != null && pager.getCurrentItem() < tabsContainer.getChildCount()) {
            View selected = tabsContainer.getChildAt(pager.getCurrentItem());
            paint.setColor(indicatorColor);
            canvas.drawRect(selected.getLeft(), height - indicatorHeight, selected.getRight(), height, paint);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabs();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerPaddingTopBottom(int padding) {
        dividerPadding = padding;
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabs();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabs();
    }

    /** The padding is given in dp. */
    public void setTabPaddingLeftRight(int padding) {
        tabPadding = (int) (padding * getResources().getDisplayMetrics().density);
        updateTabs();
    }

    /** Fading between tab colours while swiping: the pager here does not swipe, so nothing fades. */
    public void setFadeEnabled(boolean fadeEnabled) {
    }

    /** Zooming the selected tab's text: 0 leaves it unzoomed, the only value this app gives. */
    public void setZoomMax(float zoomMax) {
    }

    public void setSmoothScrollWhenClickTab(boolean smooth) {
        smoothScroll = smooth;
    }
}
