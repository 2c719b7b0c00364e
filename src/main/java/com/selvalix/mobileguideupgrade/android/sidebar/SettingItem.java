/*
 * Side bar item that opens PageType.SET_VALUE and pairs a preference type with one value it can
 * take. SettingItemAdapter reads the stored value through the key and fallback that GuideApp
 * derives from settingType, and compares it with settingValue to pick the on or off look. One
 * constructor uses the built-in on and off icons. The other uses a custom icon file and has no off
 * icon.
 */
package com.selvalix.mobileguideupgrade.android.sidebar;

import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.mobileguideupgrade.android.PageType;
import com.selvalix.mobileguideupgrade.android.PreferenceKey;
import com.selvalix.projects.XXXZZZXXX.R;

/**
 * Side bar item that sets a value of a preference.
 */
public final class SettingItem extends SideBarItem {
    
    private String settingValue;
    
    private int offIconResId;
    
    private PreferenceKey settingType;
    
    /** Constructor for items using the built-in on/off setting icons */
    public SettingItem(final String title, final PreferenceKey settingType, final String settingValue) {
        super(title, PageType.SET_VALUE);
        // The base constructor gives SET_VALUE the default icon, and this call replaces it with
        // the "on" icon; the off icon is kept in its own field.
        this.useOnIcon();
        this.offIconResId = R.drawable.icon_settings_off;
        this.settingType = settingType;
        this.settingValue = settingValue;
    }

    /** Constructor for user defined item */
    public SettingItem(final String title, final String iconPath, final PreferenceKey settingType,
            final String settingValue) {
        super(title, PageType.SET_VALUE);
        this.setCustomIconPath(iconPath);
        // -1 means there is no off icon; for an unselected row the adapter dims the custom icon to
        // alpha 100 instead.
        this.offIconResId = -1;
        this.settingType = settingType;
        this.settingValue = settingValue;
    }
    
    public final int getOffIconResId() {
        return this.offIconResId;
    }
    
    public final PreferenceKey getSettingType() {
        return this.settingType;
    }
    
    public final String getSettingValue() {
        return this.settingValue;
    }
    
    /**
     * Key under which SettingItemAdapter reads the stored value from the default shared
     * preferences.
     */
    public final String getPreferenceKey() {
        return GuideApp.getPreferenceKey(this.settingType);
    }
    
    /**
     * Used when nothing is stored yet, so an item whose settingValue equals this default shows as
     * selected before any choice is made.
     */
    public final String getPreferenceFallback() {
        return GuideApp.getDefaultValue(this.settingType);
    }

}
