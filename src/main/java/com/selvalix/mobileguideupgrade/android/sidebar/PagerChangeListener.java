/*
 * Listens to a SwipecontrolViewPager and writes each scroll state into the pager's scrollState
 * field, which getScrollState reports to callers. It locks swiping while a page settles and
 * restores the earlier swipe setting once the pager is idle. On every page selection it hides the
 * soft keyboard when some view holds focus.
 */
package com.selvalix.mobileguideupgrade.android.sidebar;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

final class PagerChangeListener implements ViewPager.OnPageChangeListener {
    
    final SwipecontrolViewPager pager;
    
    /**
     * Swipe setting captured when settling starts and put back at idle; it is false until the
     * first settle.
     */
    boolean previousSwipeDisabled;
    
    PagerChangeListener(final SwipecontrolViewPager pager) {
        this.pager = pager;
    }
    
    @Override
    public final void onPageScrollStateChanged( final int state ) {
        // Stored before the switch so that openSideBar and closeSideBar, which only move the pager
        // when the state reads idle, see the current state.
        this.pager.scrollState = state;
        switch ( this.pager.scrollState ) {
            case ViewPager.SCROLL_STATE_SETTLING:
                // Saved before disabling, so idle restores the setting the caller had rather than
                // always turning swiping back on.
                this.previousSwipeDisabled = this.pager.swipeDisabled;
                this.pager.setSwipeDisabled( true );
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                // scrolling stopped, restore previous swipe state
                this.pager.setSwipeDisabled( this.previousSwipeDisabled );
                break;
        }
    }
    
    @Override
    public final void onPageScrolled( final int position, final float positionOffset, final int positionOffsetPixels ) {
    }
    
    @Override
    public final void onPageSelected( final int position ) {
        // hide keyboard if opened during switching pages
        final Activity activity = (Activity) this.pager.getContext();
        if ( activity.getCurrentFocus() != null ) {
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
            imm.hideSoftInputFromWindow( activity.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
        }
    }
}
