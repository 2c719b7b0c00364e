package com.selvalix.mobileguideupgrade.android.sidebar;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.mobileguideupgrade.android.SizeLevel;
import com.selvalix.projects.XXXZZZXXX.R;

/**
 * Activity whose content is shown in a view pager together with a side bar.
 */
public abstract class SideBarActivity extends FragmentActivity implements TouchInterceptor {
    
    /** View pager containing side bar and content */
    private SwipecontrolViewPager viewPager;
    
    /** Adapter for view pager */
    private SidePagerAdapter pagerAdapter;
    
    /** Flag indicating if screen is wide enough for permanent side bar */
    private boolean wideScreen;
    
    /** Root layout of the activity */
    private LinearLayout rootLayout;

    /**
     * Getter method that gets root layout of the activity
     *
     * @return The root layout of the activity
     */
    protected final LinearLayout getRootLayout() {
        return rootLayout;
    }
    
    /**
     * Opens the side bar when the pager is not scrolling.
     */
    public final void openSideBar() {
        // A request made while the pager is dragging or settling is dropped, not queued.
        if ( viewPager.getScrollState() == ViewPager.SCROLL_STATE_IDLE ) {
            // Page 0 holds the side bar whenever one is set.
            this.viewPager.setCurrentItem( 0, true );
        }
    }
    
    /**
     * Sets side bar view to display when it is opened
     * 
     * @param sideBarView  view to open in side bar
     */
    public final void setSideBarView( final View sideBarView ) {
        // Selecting page 1 without animation keeps the content in front, so setting the side bar
        // never opens it.
        this.pagerAdapter.sideBarView = sideBarView;
        this.pagerAdapter.notifyDataSetChanged();
        this.viewPager.setCurrentItem( 1, false );
    }
    
    /**
     * Sets IDs of views on which swiping the pager is ignored.
     *
     * @param viewIds IDs of the excluded views
     */
    protected final void setExcludedViewIds( final int[] viewIds ) {
        this.viewPager.setExcludedViewIds( viewIds );
    }
    
    /**
     * Getter method that gets wide screen flag
     *
     * @return The wide screen flag
     */
    protected final boolean isWideScreen() {
        return this.wideScreen;
    }
    
    /**
     * Closes the side bar when the touch hits the content view while the side bar is visible.
     * 
     * @param event touch event
     * 
     * @return  <code>true</code> if event would be consumed, <code>false</code> otherwise
     */
    @Override
    public final boolean onSideBarTouch( final MotionEvent event ) {
        boolean consume = false;
        // On wide screens the side bar is always visible and isSideBarOpen() is false, so the wide
        // flag is checked on its own.
        if ( this.wideScreen || this.isSideBarOpen() ) {
            final Rect rect = new Rect();
            // Raw screen coordinates are compared with the content's global visible rect, so only
            // the visible part of the content counts.
            if ( this.pagerAdapter.contentView.getGlobalVisibleRect( rect ) && rect
                    .contains( (int) event.getRawX(), (int) event.getRawY() ) ) {
                this.closeSideBar();
                // Returning true stops SwipecontrolViewPager from starting a drag for this touch.
                consume = true;
            }
        }
        return consume;
    }
    
    /**
     * Closes the side bar when the pager is not scrolling.
     */
    protected final void closeSideBar() {
        if ( this.viewPager.getScrollState() == ViewPager.SCROLL_STATE_IDLE ) {
            this.viewPager.setCurrentItem( 1, true );
        }
    }
    
    /**
     * Getter method that gets opened flag of side bar
     *
     * @return The opened flag of side bar
     */
    public final boolean isSideBarOpen() {
        // On wide screens both pages fit side by side, so the side bar never counts as open.
        return wideScreen ? false : this.viewPager.getCurrentItem() == 0;
    }
    
    /**
     * Lookup order is content page, then side bar, then window; an ID present in both pages
     * resolves to the content view. Requires setContentView(int) to have run first.
     */
    @Override
    public View findViewById( final int id ) {
        View result = this.pagerAdapter.contentView.findViewById( id );
        if ( result == null ) {
            result = null;
            if ( this.pagerAdapter.sideBarView != null ) {
                result = this.pagerAdapter.sideBarView.findViewById( id );
            }
            if ( result == null ) {
                result = super.findViewById( id );
            }
        }
        return result;
    }
    
    @Override
    public void onBackPressed() {
        // Back closes an open side bar before it leaves the activity.
        if ( this.pagerAdapter.sideBarView != null ) {
            if ( isSideBarOpen() ) {
                this.closeSideBar();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        
        // The theme is set before any layout is inflated so that inflated views use it. The stored
        // value must name a SizeLevel constant, or valueOf throws IllegalArgumentException.
        final SizeLevel sizeLevel = SizeLevel.valueOf( PreferenceManager.getDefaultSharedPreferences( this )
                .getString( "text_size", GuideApp.defaultTextSize ) );
        switch ( sizeLevel ) {
            case SMALL:
                this.setTheme( R.style.appTheme_small );
                break;
            case MEDIUM:
                this.setTheme( R.style.appTheme_medium );
                break;
            case LARGE:
                this.setTheme( R.style.appTheme_large );
                break;
        }
        
        // Large and xlarge screens keep the side bar visible, as getPageWidth splits them 0.3 and
        // 0.7.
        final int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        this.wideScreen = size == Configuration.SCREENLAYOUT_SIZE_LARGE || size == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        
        this.viewPager = new SwipecontrolViewPager( this );
        this.viewPager.setId( R.id.viewPager );
        this.pagerAdapter = new SidePagerAdapter( this );
        this.viewPager.setTouchInterceptor( this );
        this.viewPager.setAdapter( this.pagerAdapter );
        // A limit of 2 keeps both pages attached, so neither view is destroyed and re-added while
        // paging.
        this.viewPager.setOffscreenPageLimit( 2 );
        this.viewPager.setClipChildren( true );
        this.rootLayout = new LinearLayout( this );
        this.rootLayout.setOrientation( LinearLayout.VERTICAL );
        this.rootLayout.addView( this.viewPager );
        // The root goes straight to the window; subclass calls to setContentView(int) fill the
        // pager's content page instead.
        super.setContentView( this.rootLayout );
    }
    
    @Override
    public void setContentView( final int resource ) {
        final LayoutInflater inflater = (LayoutInflater) this.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Inflating with a null parent ignores the layout params of the XML root.
        this.pagerAdapter.contentView = inflater.inflate( resource, null );
        this.pagerAdapter.notifyDataSetChanged();
        this.viewPager.setCurrentItem( 1, false );
    }
}
