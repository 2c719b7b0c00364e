/*
 * Callbacks for opening a screen for a map place, a detail reference, a menu entry, a news entry
 * or a text page. DetailNavigator implements all five.
 */
package com.selvalix.mobileguideupgrade.android;

import unnamed.AnnotationInfo;
import unnamed.DetailRef;
import unnamed.MemberInfo;
import unnamed.Place;
import unnamed.VersionedNameInfo;

public interface ItemOpenListener {

    void openAttractivity(Place place);

    void openDetail(DetailRef ref);

    void openMenuItem(VersionedNameInfo menuItem);

    void openNews(MemberInfo newsEntry);

    void openTextPage(AnnotationInfo textPage);
}
