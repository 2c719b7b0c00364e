package com.selvalix.mobileguideupgrade.android;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvalix.mobileguideupgrade.android.sidebar.SideBarItem;

import unnamed.NewsData;

//CHECKSTYLE:OFF

/**
 * Listener for clicks on the sidebar.  When main section is clicked, toggle expanded/collapsed.
 *
 */
final class SidebarItemClickListener implements AdapterView.OnItemClickListener {

	/** Boolean for lists with an about footer. */
	final boolean about;

	/** Activity that owns listener. */
	final MainActivity activity;

	/** List view of side bar. */
	final ListView listView;

	/**
	 * @param mainActivity the activity
	 * @param about about boolean
	 * @param listView list view that this listener is on
	 */
	SidebarItemClickListener(final MainActivity mainActivity, final boolean about,
							 final ListView listView) {
		activity = mainActivity;
		this.about = about;
		this.listView = listView;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position,
								  final long id) {
		// Header and footer are not regular items
		if (view.getTag() != null &&
				(view.getTag().equals("header") || view.getTag().equals("footer"))) {
			// The footer opens the about page or the website
			if (view.getTag().equals("footer")) {
				// The about flag decides whether the footer opens the about page or the website.
				if (about) {
					activity.showScreen(PageType.ABOUT, null);
				} else {
					final String lwiUrl = NewsData.getString("lwi_website");
					try {
						String url = lwiUrl;
						if (!lwiUrl.startsWith("http://") && !lwiUrl.startsWith("https://")) {
							url = "http://" + lwiUrl;
						}
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(url)));
					} catch (Exception e) {
					}
				}
			}
		} else { // not clicking the footer
			final SideBarItem item = (SideBarItem) parent.getAdapter().getItem(position);
			activity.onSidebarItemSelected(item);

			// Redraws every row so the new selection shows at once.
			listView.invalidateViews();
		}

	}
}
