/*
 * Robolectric test of the about page. It opens the page from the sidebar and checks its texts in
 * order, the logo drawable of the first content child and the divider background of the seventh.
 * It then goes to the City page, opens the about page from the sidebar footer, and checks that the
 * navigator holds only the about page.
 */
package com.selvalix.mobileguideupgrade.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.selvalix.projects.XXXZZZXXX.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.TextPagesTest;

/** J12: the about page from assets/vendor.xml, from the menu and from the sidebar footer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-normal")
public class AboutPageTest {

	/** The view of the page on top, once it is laid out (and so shows its content). */
	static View page(MainActivity activity) {
		// Runs the main looper's pending tasks, so a page pushed by the tap is on top before peek.
		shadowOf(activity.getMainLooper()).idle();
		Fragment f = activity.navigator.peek().fragment;
		// A width above zero shows the view has been laid out, not just created.
		GuideRun.idleUntil(() -> f.getView() != null && f.getView().getWidth() > 0);
		return f.getView();
	}

	@Test
	public void aboutPage() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity activity = run.start();
		ListView sidebar = TextPagesTest.list(activity.findViewById(R.id.viewFlipper));
		TextPagesTest.tap(sidebar, "About");
		View about = page(activity);
		// The expected list fixes both the texts and the order they appear in.
		assertEquals("[Sample City Guide, Your guide to the city, This guide shows the sights, trips, services and news "
				+ "of the city., Works offline, Data are updated from time to time., www.example.org, +420 123 456 789, "
				+ "guide@example.org, Main Street 1, Prague, Version, 1.0, - Attractions and trips, - Opening hours and prices]",
				GuideRun.texts(about).toString());
		ViewGroup content = about.findViewById(R.id.contentLayout);
		// getCreatedFromResId tells which drawable resource a view's image or background was built
		// from.
		assertEquals(R.drawable.vendor_logo, shadowOf(((ImageView) content.getChildAt(0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.attractivity_sections_divider, shadowOf(content.getChildAt(6).getBackground()).getCreatedFromResId());

		TextPagesTest.tap(sidebar, "City");
		// The footer is the second-to-last row; its view is built here so performItemClick has one
		// to pass.
		int footer = sidebar.getCount() - 2;
		sidebar.performItemClick(sidebar.getAdapter().getView(footer, null, sidebar), footer, footer);
		page(activity);
		assertEquals(PageType.ABOUT, activity.navigator.peek().action);
		// A size of one means the City page opened before is not kept beneath the about page.
		assertEquals(1, activity.navigator.size());
		run.stop();
	}
}
