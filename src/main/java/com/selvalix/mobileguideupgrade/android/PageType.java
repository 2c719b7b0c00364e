package com.selvalix.mobileguideupgrade.android;

/**
 * Enum containing type of application pages.  
 * We use this enum to identify pages and special content they might have.
 *
 * @see ExtraKey
 * @see GuideApp
 */
public enum PageType {
    
    /** Texts page */
    TEXTS,
    
    /** Map of locations page */
    MAP,
    
    /** List of attractivities page */
    POIS,
    
    /** List of trips page */
    TRIPS,
    
    /** Events browsing page */
    EVENTS,
    
    /** Services list page */
    SERVICES,
    
    /** Generic WebView page */
    WEBVIEW,
    
    /** App information page */
    ABOUT,

    /** Page to change setting value */
    SET_VALUE,
    
    /** Page displaying trip detail */
    TRIP_DETAIL,
    
    /** Service detail page */
    SERVICE_DETAIL,
    
    /** News item detail page */
    NEWS_PAGE_DETAIL,
    
    /** Page for unified search */
    SEARCH,
    
    /** List of items returned from custom request */
    CUSTOM_POIS,
    
    /**
     * SideBarItem has no icon case for this type, so it gets the generic icon.
     */
    ATTRACTIVITY_DETAIL,
    
    /**
     * Also falls to the generic icon in SideBarItem, as do SET_VALUE and SEARCH.
     */
    DEFAULT,
    
    /** Texts item details page */
    TEXT_PAGE_DETAIL

}
