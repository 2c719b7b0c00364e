package com.selvalix.mobileguideupgrade.android.sidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.mobileguideupgrade.android.PageType;
import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;

/**
 * Item shown in the side bar menu.
 */
public class SideBarItem {
    
    private int iconResId;
    
    private String title;
    
    private String customIconPath = null;
    
    private PageType type;
    
    /**
     * Extras for the page this item opens; it starts as an empty Bundle.
     */
    public Bundle extras;
    
    /** Creates an item with the default icon of the page type */
    public SideBarItem(final String title, final PageType type) {
        super();
        this.title = title;
        this.type = type;
        // type must not be null; a switch on a null enum throws NullPointerException.
        switch (type) {
            case TEXTS:
                this.iconResId = R.drawable.icon_city;
                break;
            case MAP:
                this.iconResId = R.drawable.icon_map;
                break;
            case POIS:
                this.iconResId = R.drawable.icon_attractivities;
                break;
            case TRIPS:
                this.iconResId = R.drawable.icon_trips;
                break;
            case EVENTS:
                this.iconResId = R.drawable.icon_events;
                break;
            case SERVICES:
                this.iconResId = R.drawable.icon_services;
                break;
            case ABOUT:
                this.iconResId = R.drawable.icon_about_app;
                break;
            // Types without their own icon, such as SET_VALUE or SEARCH, get the generic icon.
            default:
                this.iconResId = R.drawable.icon;
                break;
        }
        this.extras = new Bundle();
    }

    /**
     * Loads the custom icon from the application data directory.
     *
     * @return the loaded drawable
     */
    public final Drawable loadIcon( final Context context ) {
        // The path is relative to the app data directory; createFromPath returns null when no
        // image can be read there.
        return Drawable.createFromPath( ((GuideApp) context.getApplicationContext()).getDataPath() + File.separator
                + this.customIconPath );
    }
    
    /**
     * Getter method that gets type
     *
     * @return The type
     */
    public final PageType getType() {
        return this.type;
    }

    /**
     * Switches the icon to the "setting on" icon.
     */
    public final void useOnIcon() {
        this.iconResId = R.drawable.icon_settings_on;
    }

    /**
     * Setter for customIconPath property.
     *
     * @param customIconPath The customIconPath to set
     */
    public final void setCustomIconPath( String customIconPath ) {
        this.customIconPath = customIconPath;
    }

    /**
     * Checks whether a custom icon path is set
     *
     * @return <code>true</code> if the item has a custom icon
     */
    public final boolean hasCustomIcon() {
        return this.customIconPath != null;
    }

    /**
     * Getter method that gets iconResId
     *
     * @return Returns the iconResId
     */
    public final int getIconResId() {
        return this.iconResId;
    }

    /**
     * Getter method that gets title
     *
     * @return Returns the title
     */
    public final String getTitle() {
        return this.title;
    }

    /**
     * ArrayAdapter puts toString() into the row text, so this is what shows the title.
     */
    @Override
    public final String toString() {
        return this.title;
    }

}
