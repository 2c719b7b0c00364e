/*
 * Provides the pages of SideBarActivity's pager, with the side bar at position 0 and the content
 * at position 1 when both are set. The activity assigns sideBarView and contentView directly and
 * then calls notifyDataSetChanged. Page widths are fractions of the pager width and depend on
 * activity.isWideScreen. On a wide screen they add up to one, so both pages show side by side.
 */
package com.selvalix.mobileguideupgrade.android.sidebar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter holding the side bar page and the content page.
 */
final class SidePagerAdapter extends PagerAdapter {
    
    protected View sideBarView = null;
    
    protected View contentView = null;
    
    private float narrowScreenSideBarWidth = 0.8f;
    
    private float wideScreenSideBarWidth = 0.3f;
    
    final SideBarActivity activity;

    public SidePagerAdapter( final SideBarActivity activity ) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void destroyItem( final ViewGroup container, final int position, final Object object ) {
        container.removeView( (View) object );
    }
    
    @Override
    public final int getCount() {
        // The count is 0, 1 or 2; when only one view is set, that view is the page at position 0.
        int count = 0;
        if ( this.sideBarView != null ) {
            count++;
        }
        if ( this.contentView != null ) {
            count++;
        }
        return count;
    }
    
    @Override
    public final float getPageWidth( final int position ) {
        System.out.println( "GET PAGE WIDTH: " + position );
        float width = 1;
        switch ( position ) {
            case 0:
                // On a narrow screen the open side bar takes 0.8 of the width, leaving 0.2 of the
                // content visible; on a wide screen it takes 0.3. With no side bar, page 0 is the
                // content and spans the full width.
                width =
                        this.sideBarView == null ? 1 : !this.activity.isWideScreen() ? this.narrowScreenSideBarWidth
                                : this.wideScreenSideBarWidth;
                break;
            case 1:
                // On a wide screen this gives 1 - 0.3 = 0.7, so the side bar and the content
                // together fill exactly 1.0.
                width = !this.activity.isWideScreen() ? 1 : 1 - this.wideScreenSideBarWidth;
                break;
        }
        return width;
    }
    
    @Override
    public final Object instantiateItem( final ViewGroup container, final int position ) {
        View result = null;
        switch ( position ) {
            case 0:
                // With no side bar, the content moves to position 0 so that a count of 1 still
                // maps to it.
                if ( this.sideBarView != null ) {
                    container.addView( this.sideBarView );
                    result = this.sideBarView;
                } else {
                    container.addView( this.contentView );
                    result = this.contentView;
                }
                break;
            case 1:
                if ( this.contentView != null ) {
                    container.addView( this.contentView );
                    result = this.contentView;
                }
                break;
        }
        return result;
    }
    
    @Override
    public final boolean isViewFromObject( final View view, final Object object ) {
        // Each page's key object is the view itself, as returned by instantiateItem.
        return view == object;
    }
}
