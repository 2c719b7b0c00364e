package com.selvalix.mobileguideupgrade.android;

/**
 * Enum with preference keys for changes in system configuration in settings page.  
 * We use this enum to identify different preferences and retreive their values.
 *
 * @see ExtraKey
 * @see GuideApp
 * @see PageType
 */
public enum PreferenceKey {
    
    /** Preference for storing preferred application language */
    LANGUAGE,
    
    /** Preference for storing preferred text size */
    TEXT_SIZE

}
