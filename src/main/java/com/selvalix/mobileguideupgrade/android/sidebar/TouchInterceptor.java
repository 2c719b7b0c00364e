package com.selvalix.mobileguideupgrade.android.sidebar;

import android.view.MotionEvent;

/**
 * Asked by SwipecontrolViewPager before it intercepts a touch; SideBarActivity implements it.
 */
public interface TouchInterceptor {

    /**
     * Called when touch is intercepted.
     * 
     * @param event Motion event to intercept
     * @return <code>true</code> if the pager should not handle the event
     */
    boolean onSideBarTouch(MotionEvent event);

}
