/*
 * Turns a request to open an item into a screen change on MainActivity. Each method picks a
 * PageType and fills a Bundle with the item's position indexes, plus NewsData.getAppId() under
 * VERSION, then calls activity.showScreen. Places, news entries and text pages are located by
 * scanning NewsData's arrays with equals; a DetailRef already carries its indexes.
 * openAttractivity and openDetail return early while the side bar is open.
 */
package com.selvalix.mobileguideupgrade.android;

import android.os.Bundle;

import unnamed.AnnotationInfo;
import unnamed.DataRecord;
import unnamed.DetailRef;
import unnamed.MemberInfo;
import unnamed.NewsData;
import unnamed.PackageInfo;
import unnamed.Place;
import unnamed.VersionedNameInfo;

public final class DetailNavigator implements ItemOpenListener {
    final MainActivity activity;

    public DetailNavigator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void openAttractivity(Place place) {
        if (activity.isSideBarOpen()) {
            return;
        }
        // Kind 10 is looked up in the attraction records, 11 in the trip records and 12 in the
        // service records. Any other kind opens nothing.
        switch (place.getKind()) {
            case 10: {
                Bundle bundle = new Bundle();
                // Every category and item is scanned with equals, and each match overwrites the
                // indexes, so the last match is kept. For a place at item 4 of category 2, the
                // bundle holds CATEGORY_INDEX 2 and ITEM_INDEX 4. With no match the bundle stays
                // empty and the detail screen is still requested.
                for (int i = 0; i < NewsData.getAttractionRecords().length; i++) {
                    DataRecord category = NewsData.getAttractionRecords()[i];
                    for (int j = 0; j < category.getItems().length; j++) {
                        if (category.getItems()[j].equals(place)) {
                            bundle.putInt(ExtraKey.CATEGORY_INDEX.toString(), i);
                            bundle.putInt(ExtraKey.VERSION.toString(), NewsData.getAppId());
                            bundle.putInt(ExtraKey.ITEM_INDEX.toString(), j);
                        }
                    }
                }
                activity.showScreen(PageType.ATTRACTIVITY_DETAIL, bundle);
                break;
            }
            case 11: {
                Bundle bundle = new Bundle();
                // Same scan as for kind 10, over the trip records, leading to TRIP_DETAIL.
                for (int i = 0; i < NewsData.getTripRecords().length; i++) {
                    DataRecord category = NewsData.getTripRecords()[i];
                    for (int j = 0; j < category.getItems().length; j++) {
                        if (category.getItems()[j].equals(place)) {
                            bundle.putInt(ExtraKey.CATEGORY_INDEX.toString(), i);
                            bundle.putInt(ExtraKey.VERSION.toString(), NewsData.getAppId());
                            bundle.putInt(ExtraKey.ITEM_INDEX.toString(), j);
                        }
                    }
                }
                activity.showScreen(PageType.TRIP_DETAIL, bundle);
                break;
            }
            case 12: {
                Bundle bundle = new Bundle();
                // Same scan, over the service records, leading to SERVICE_DETAIL.
                for (int i = 0; i < NewsData.getServiceRecords().length; i++) {
                    DataRecord category = NewsData.getServiceRecords()[i];
                    for (int j = 0; j < category.getItems().length; j++) {
                        if (category.getItems()[j].equals(place)) {
                            bundle.putInt(ExtraKey.CATEGORY_INDEX.toString(), i);
                            bundle.putInt(ExtraKey.VERSION.toString(), NewsData.getAppId());
                            bundle.putInt(ExtraKey.ITEM_INDEX.toString(), j);
                        }
                    }
                }
                activity.showScreen(PageType.SERVICE_DETAIL, bundle);
                break;
            }
        }
    }

    @Override
    public final void openDetail(DetailRef ref) {
        if (activity.isSideBarOpen()) {
            return;
        }
        /** Nastavim atributy
         * Bundle je asociativni pole */
        switch (ref.getType()) {
            // Types 1 to 3 pass the reference's category and item indexes straight through, with
            // no lookup, to attraction, trip and service detail.
            case 1: {
                Bundle bundle = new Bundle();
                bundle.putInt(ExtraKey.CATEGORY_INDEX.toString(), ref.getCategoryIndex());
                bundle.putInt(ExtraKey.VERSION.toString(), NewsData.getAppId());
                bundle.putInt(ExtraKey.ITEM_INDEX.toString(), ref.getItemIndex());
                activity.showScreen(PageType.ATTRACTIVITY_DETAIL, bundle);
                break;
            }
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putInt(ExtraKey.CATEGORY_INDEX.toString(), ref.getCategoryIndex());
                bundle.putInt(ExtraKey.VERSION.toString(), NewsData.getAppId());
                bundle.putInt(ExtraKey.ITEM_INDEX.toString(), ref.getItemIndex());
                activity.showScreen(PageType.TRIP_DETAIL, bundle);
                break;
            }
            case 3: {
                Bundle bundle = new Bundle();
                bundle.putInt(ExtraKey.CATEGORY_INDEX.toString(), ref.getCategoryIndex());
                bundle.putInt(ExtraKey.VERSION.toString(), NewsData.getAppId());
                bundle.putInt(ExtraKey.ITEM_INDEX.toString(), ref.getItemIndex());
                activity.showScreen(PageType.SERVICE_DETAIL, bundle);
                break;
            }
            // A text page needs only one index: the item index is stored as TEXT_PAGE_INDEX and no
            // CATEGORY_INDEX is set. Any type outside 1 to 4 opens nothing.
            case 4: {
                Bundle bundle = new Bundle();
                bundle.putInt(ExtraKey.TEXT_PAGE_INDEX.toString(), ref.getItemIndex());
                bundle.putInt(ExtraKey.VERSION.toString(), NewsData.getAppId());
                activity.showScreen(PageType.TEXT_PAGE_DETAIL, bundle);
                break;
            }
        }
    }

    @Override
    public final void openMenuItem(VersionedNameInfo menuItem) {
        // Unlike the two methods above, this has no side bar check. Only ids 7, 8 and 9 add
        // extras: do_not_clear for ABOUT, the entry's URL for WEBVIEW and its alias for
        // CUSTOM_POIS. An id outside 1 to 9 leaves pageType null, and nothing is shown.
        Bundle bundle = new Bundle();
        PageType pageType = null;
        switch (menuItem.getId()) {
            case 1:
                pageType = PageType.TEXTS;
                break;
            case 2:
                pageType = PageType.MAP;
                break;
            case 3:
                pageType = PageType.POIS;
                break;
            case 4:
                pageType = PageType.TRIPS;
                break;
            case 5:
                pageType = PageType.EVENTS;
                break;
            case 6:
                pageType = PageType.SERVICE_DETAIL;
                break;
            case 7:
                pageType = PageType.ABOUT;
                bundle.putBoolean("do_not_clear", true);
                break;
            case 8:
                pageType = PageType.WEBVIEW;
                bundle.putString(ExtraKey.URL.toString(), menuItem.getUrl());
                break;
            case 9:
                pageType = PageType.CUSTOM_POIS;
                bundle.putString(ExtraKey.CUSTOM_MENU_DATA.toString(), menuItem.getAlias());
                break;
        }
        if (pageType != null) {
            activity.showScreen(pageType, bundle);
        }
    }

    @Override
    public final void openNews(MemberInfo newsEntry) {
        Bundle bundle = new Bundle();
        // The group index becomes CATEGORY_INDEX and the entry index within the group becomes
        // ITEM_INDEX. A later match overwrites an earlier one, and with no match an empty bundle
        // is sent.
        for (int i = 0; i < NewsData.getGroups().length; i++) {
            PackageInfo group = NewsData.getGroups()[i];
            for (int j = 0; j < group.getEntries().length; j++) {
                if (group.getEntries()[j].equals(newsEntry)) {
                    bundle.putInt(ExtraKey.CATEGORY_INDEX.toString(), i);
                    bundle.putInt(ExtraKey.VERSION.toString(), NewsData.getAppId());
                    bundle.putInt(ExtraKey.ITEM_INDEX.toString(), j);
                }
            }
        }
        activity.showScreen(PageType.NEWS_PAGE_DETAIL, bundle);
    }

    @Override
    public final void openTextPage(AnnotationInfo textPage) {
        Bundle bundle = new Bundle();
        AnnotationInfo[] textPages = NewsData.getTextPages();
        // The page index is the entry's position in the text pages. VERSION is set only when a
        // match is found.
        for (int j = 0; j < textPages.length; j++) {
            if (textPages[j].equals(textPage)) {
                bundle.putInt(ExtraKey.VERSION.toString(), NewsData.getAppId());
                bundle.putInt(ExtraKey.TEXT_PAGE_INDEX.toString(), j);
            }
        }
        // The text page screen is requested whether or not a match set the index.
        activity.showScreen(PageType.TEXT_PAGE_DETAIL, bundle);
    }
}
