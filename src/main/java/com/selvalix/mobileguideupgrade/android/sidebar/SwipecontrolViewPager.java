package com.selvalix.mobileguideupgrade.android.sidebar;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for view pager with custom swipe control options.
 * <p>
 * Pager can be disabled to not handle swipe gestures either generally or on
 * specific views.
 */
public class SwipecontrolViewPager extends ViewPager {

    /** Flag indicating if swipe is disabled */
    boolean swipeDisabled = false;

    /**
     * List of view IDs where swipe is disabled only for the
     * specific view
     */
    private List excludedViewIds = new ArrayList();

    /** Interceptor asked first whether a touch event should be ignored by the pager */
    private TouchInterceptor touchInterceptor = null;

    /** ViewPager scroll state. */
    int scrollState;

    /** Constructor for use in code */
    public SwipecontrolViewPager(final Context context) {
        super(context);
        this.initPageListener();
    }

    /** Constructor for inflating from layout XML */
    public SwipecontrolViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.initPageListener();
    }

    /**
     * The listener keeps scrollState current and blocks swipes while a page settles.
     */
    private void initPageListener() {
        this.setOnPageChangeListener(new PagerChangeListener(this));
    }

    /**
     * Getter method that gets view pager scroll state.
     * 
     * @return The scroll state.
     */
    public final int getScrollState() {
        // Written by PagerChangeListener; starts at 0, which is SCROLL_STATE_IDLE, so the side bar
        // can be opened before any scroll.
        return this.scrollState;
    }

    /**
     * Setter for touchInterceptor property.
     * 
     * @param touchInterceptor the TouchInterceptor value to set
     */
    public final void setTouchInterceptor(final TouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    /**
     * Setter for swipeDisabled property.
     * 
     * @param swipeDisabled the swipeDisabled value to set
     */
    public final void setSwipeDisabled(final boolean swipeDisabled) {
        this.swipeDisabled = swipeDisabled;
    }

    /**
     * Sets view IDs where swipe is disabled only for
     * specific views.
     * 
     * @param viewIds
     *            the exluded IDs to set
     */
    public final void setExcludedViewIds(final int[] viewIds) {
        // Replaces the previous set rather than adding to it; null clears all exclusions.
        this.excludedViewIds.clear();
        if (viewIds != null) {
            for (final int id : viewIds) {
                this.excludedViewIds.add(id);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        boolean result = false;

        // Not intercepting leaves the touch to children, and onTouchEvent refuses it too, so no
        // swipe starts.
        if (this.swipeDisabled) {
            result = false;
        } else if (this.touchInterceptor != null && this.touchInterceptor.onSideBarTouch(event)) {
            result = false;
        } else {
            if (this.excludedViewIds != null && !this.excludedViewIds.isEmpty()) {
                for (final Integer excludedId : (List<Integer>) this.excludedViewIds) {
                    // Searches only views inside the pager.
                    final View excludedView = this.findViewById(excludedId);
                    if (excludedView != null && excludedView.getVisibility() == View.VISIBLE) {
                        final Rect excludedRect = new Rect();
                        // Only the visible part of the excluded view blocks the swipe; hidden
                        // views were skipped above.
                        if (excludedView.getGlobalVisibleRect(excludedRect, null)
                                && excludedRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                            // result is still false here, so the touch goes to the excluded view.
                            return result;
                        }
                    }
                }
            }
            result = super.onInterceptTouchEvent(event);
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return this.swipeDisabled ? false : super.onTouchEvent(event);
    }

}
