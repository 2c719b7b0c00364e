package com.selvalix.mobileguideupgrade.android;

import unnamed.AnnotationInfo;
import unnamed.DetailRef;
import unnamed.MemberInfo;
import unnamed.Place;
import unnamed.VersionedNameInfo;

/**
 * Callbacks for opening a place, a detail reference, a menu entry, a news entry or a text page.
 */
public interface ItemOpenListener {

    void openAttractivity(Place place);

    void openDetail(DetailRef dr);

    void openMenuItem(VersionedNameInfo mi);

    void openNews(MemberInfo pi);

    void openTextPage(AnnotationInfo ai);
}
