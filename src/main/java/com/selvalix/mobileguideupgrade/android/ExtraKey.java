package com.selvalix.mobileguideupgrade.android;

/**
 * Keys of the extras passed between application pages.
 */
public enum ExtraKey {
    
    /** URL to show in view */
    URL,
    
    /** Index of selected item (if page contains list of items) */
    ITEM_INDEX,
    
    /** Index of text page to open in text document */
    TEXT_PAGE_INDEX,
    
    /** Intent extra to indicate version of data */
    VERSION,
    
    /** Index of category to open */
    CATEGORY_INDEX,
    
    /** Item type to open */
    ITEM_TYPE,
    
    /** Search text to use */
    SEARCH_TEXT,
    
    /**
     * Extra holding custom menu data; its content is defined by the pages that put and read it.
     */
    CUSTOM_MENU_DATA
}
