/*
 * Runs the guide's main screen. It builds the sidebar menu from the loaded guide data and turns
 * sidebar choices, or actions restored from saved state or the intent, into fragments pushed onto
 * a navigator. It also keeps the action-bar buttons and the sidebar's excluded views in step with
 * the page on top. onCreate picks a FlipperNavigator (tabs plus a stack) on wide screens or a
 * StackNavigator otherwise, queues the pending actions, and then either loads the data
 * asynchronously or populates the sidebar at once. populateSidebar replays the queued actions
 * through showScreen, and each showScreen call pushes a HistoryEntry and then refreshes the
 * buttons and sidebar selection. Choosing a setting writes it to the default shared preferences
 * and restarts the activity, with the current navigation saved into the intent.
 */
package com.selvalix.mobileguideupgrade.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selvalix.mobileguideupgrade.android.sidebar.SettingItem;
import com.selvalix.mobileguideupgrade.android.sidebar.SettingItemAdapter;
import com.selvalix.mobileguideupgrade.android.sidebar.SideBarActivity;
import com.selvalix.mobileguideupgrade.android.sidebar.SideBarItem;
import com.selvalix.mobileguideupgrade.android.sidebar.SideBarItemAdapter;
import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnnotationInfo;
import unnamed.AttractivityFragment;
import unnamed.DataRecord;
import unnamed.FlipperNavigator;
import unnamed.HistoryEntry;
import unnamed.LocationListFragment;
import unnamed.DefaultFragment;
import unnamed.BaseListFragment;
import unnamed.GuideMapFragment;
import unnamed.MemberInfo;
import unnamed.NavigationController;
import unnamed.NewsData;
import unnamed.NewsUpdateFragment;
import unnamed.Place;
import unnamed.SearchFragment;
import unnamed.NearbyListFragment;
import unnamed.CategoryListFragment;
import unnamed.SectionListFragment;
import unnamed.SectionedAdapter;
import unnamed.StackNavigator;
import unnamed.VersionedNameInfo;
import unnamed.WebViewFragment;

public class MainActivity extends SideBarActivity {

	/**
	 * Assigned once in onCreate. On wide screens updateActionButtons casts it to FlipperNavigator,
	 * so the concrete type must follow isWideScreen().
	 */
	NavigationController navigator;

	/**
	 * leftFilterButton is created only on wide screens and stays null otherwise.
	 * updateActionButtons touches it only when a left page exists, and only the wide-screen branch
	 * sets one.
	 */
	private Button leftButton;
	private Button leftFilterButton;
	private Button rightButton;

	/**
	 * Page types to replay in order once the sidebar is built, paired index by index with
	 * pendingActionData. Both are reset to null after the replay, and onCreate puts a single
	 * DEFAULT entry here when nothing was restored or passed in.
	 */
	private PageType[] pendingActions = null;
	private Bundle[] pendingActionData = null;

	/**
	 * Assigned in populateSidebar, so it is null until the guide data has loaded.
	 */
	EditText searchEditText;

	private RelativeLayout flipperLayout;

	/**
	 * Raw list: onConfigurationChanged casts every element to BubbleDialog, so only BubbleDialog
	 * instances may be added.
	 */
	List configurationListeners = new ArrayList();

	/**
	 * Returns true when every entry is checked.
	 */
	static boolean allChecked(boolean[] checked) {
		// An empty array has no unchecked entry and so yields true.
		for (boolean c : checked) {
			if (!c) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true when every category that is not hidden is checked.
	 */
	static boolean allVisibleChecked(boolean[] checked, DataRecord[] categories) {
		// The loop is driven by categories.length, so checked must be at least that long.
		// Categories named "hidden" in any letter case are skipped; for example, checked
		// {true,false} with names {"Food","HIDDEN"} yields true.
		for (int i = 0; i < categories.length; i++) {
			if (!"hidden".equalsIgnoreCase(categories[i].getName()) && !checked[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true when no entry is checked.
	 */
	static boolean noneChecked(boolean[] checked) {
		// An empty array yields true, the same as allChecked, so both can be true at once.
		for (int i = 0; i < checked.length; i++) {
			if (checked[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Runs the default back handling, bypassing the exit dialog.
	 */
	void defaultBackPressed() {
		// Goes straight to the superclass, skipping this class's sidebar-closing, pop and
		// exit-dialog logic.
		super.onBackPressed();
	}

	/**
	 * Empties the app's cache folder; the folder itself stays.
	 */
	void deleteAppCache() {
		AppUtils.deleteRecursively(getCacheDir().getAbsolutePath());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Each registered dialog re-lays itself out for the new configuration before the
		// superclass handles the change.
		for (Object o : configurationListeners) {
			BubbleDialog b = (BubbleDialog) o;
			b.refreshOnLayout();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// onCreate reads restored entries under "action_data_number", "action_<i>" and "data_<i>",
		// so the navigator's saved state must use those keys.
		navigator.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Fills the sidebar's listview with items and adds listeners.
	 */
	final void populateSidebar() {
		// Without loaded data, only the root view is revealed. The sidebar stays empty and the
		// pending actions stay queued for a later call.
		if (!((GuideApp) getApplicationContext()).isDataLoaded()) {
			getRootLayout().setVisibility(View.VISIBLE);
			return;
		}

		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		SectionedAdapter sa = new SectionedAdapter(this,
				R.layout.sidebar_section_header);

		boolean hasAboutMenuItem = false;

		List<SideBarItem> items = new ArrayList<SideBarItem>();
		// Menu entry ids 1 to 9 map to page types. The ABOUT flag set for id 7 is passed to the
		// item click listener further down.
		VersionedNameInfo[] entries = NewsData.getMenuEntries();

		for (VersionedNameInfo entryInfo : entries) {
			SideBarItem item = null;
			switch (entryInfo.getId()) {
				case 1:
					item = new SideBarItem(entryInfo.getTitle(), PageType.TEXTS);
					break;
				case 2:
					item = new SideBarItem(entryInfo.getTitle(), PageType.MAP);
					break;
				case 3:
					item = new SideBarItem(entryInfo.getTitle(), PageType.POIS);
					break;
				case 4:
					item = new SideBarItem(entryInfo.getTitle(), PageType.TRIPS);
					break;
				case 5:
					item = new SideBarItem(entryInfo.getTitle(), PageType.EVENTS);
					break;
				case 6:
					item = new SideBarItem(entryInfo.getTitle(), PageType.SERVICES);
					break;
				case 7:
					item = new SideBarItem(entryInfo.getTitle(), PageType.ABOUT);
					hasAboutMenuItem = true; // menu id of about item is hardcoded as 7
					break;
				case 8:
					item = new SideBarItem(entryInfo.getTitle(), PageType.WEBVIEW);
					// showScreen's WEBVIEW case reads the URL back from the extras under this same
					// key.
					item.extras.putString(ExtraKey.URL.toString(), entryInfo.getUrl());
					item.setCustomIconPath(entryInfo.getName());
					break;
				case 9:
					item = new SideBarItem(entryInfo.getTitle(), PageType.CUSTOM_POIS);
					// The alias travels in the extras and becomes the LocationListFragment
					// argument in showScreen's CUSTOM_POIS case.
					item.extras.putString(ExtraKey.CUSTOM_MENU_DATA.toString(),
							entryInfo.getAlias());
					item.setCustomIconPath(entryInfo.getName());
					break;
			}
			items.add(item);
		}
		SideBarItemAdapter mainAdapter = new SideBarItemAdapter(this, items);
		sa.addSection(NewsData.getString("main_menu"), mainAdapter);

		// create settings sections

		List<SideBarItem> languageSettings = new ArrayList<SideBarItem>();
		// Language keys and names are parallel arrays read by the same index, so the names array
		// must be at least as long as the keys. The icon name is built from the key; for example,
		// key "de" gives "icon_de.png".
		String[] langs = NewsData.getLanguageKeys();
		for (int i = 0; i < langs.length; i++) {
			String lang = langs[i];
			String langName = NewsData.getLanguageNames()[i];
			languageSettings.add(new SettingItem(langName,
					"icon_" + lang + ".png", PreferenceKey.LANGUAGE, lang));
		}
		// The language section is added only when at least two languages exist, since a single
		// choice would change nothing.
		if (languageSettings.size() > 1) {
			SettingItemAdapter sia = new SettingItemAdapter(this, languageSettings);
			sa.addSection(NewsData.getString("languages"), sia);
		}

		List<SideBarItem> textSizeSettings = new ArrayList<SideBarItem>();
		// All three text sizes are always offered; each item stores the SizeLevel name as its
		// preference value.
		textSizeSettings.add(new SettingItem(NewsData.getString("small_text"), PreferenceKey.TEXT_SIZE,
				SizeLevel.SMALL.toString()));
		textSizeSettings.add(new SettingItem(NewsData.getString("medium_text"), PreferenceKey.TEXT_SIZE,
				SizeLevel.MEDIUM.toString()));
		textSizeSettings.add(new SettingItem(NewsData.getString("large_text"), PreferenceKey.TEXT_SIZE,
				SizeLevel.LARGE.toString()));
		SettingItemAdapter sia = new SettingItemAdapter(this, textSizeSettings);
		sa.addSection(NewsData.getString("text_size"), sia);

		View searchItem = inflater.inflate(R.layout.sidebar_search_item, null);
		searchItem.setTag("header");
		searchEditText = (EditText) searchItem.findViewById(R.id.searchEditText);
		searchEditText
				.setOnEditorActionListener(new SearchEditorActionListener(this));

		Button searchButton = (Button) searchItem.findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new SearchClickListener(this));

		View sidebarFooter = inflater.inflate(R.layout.sidebar_footer, null);
		sidebarFooter.setTag("footer");

		ListView lv = new ListView(this);
		lv.setCacheColorHint(Color.TRANSPARENT);
		lv.setDivider(null);

		if (searchItem != null) {
			// The search header is added as not selectable, while the footer below is selectable.
			lv.addHeaderView(searchItem, null, false);
		}
		if (sidebarFooter != null) {
			lv.addFooterView(sidebarFooter, null, true);

			// 14 dp is converted to pixels by the screen density; at density 2.0 this gives 28 px
			// of unselectable padding below the footer.
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
					getResources().getDisplayMetrics());
			View padding = new View(this);
			padding.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
			lv.addFooterView(padding, null, false);
		}

		lv.setAdapter(sa);
		lv.setOnItemClickListener(new SidebarItemClickListener(this, hasAboutMenuItem, lv));
		lv.setSelector(R.drawable.sidebar_listview_selector);

		// flipperLayout lives inside the sidebar view set in onCreate, so the list appears in the
		// sidebar.
		flipperLayout.addView(lv);
		getRootLayout().setVisibility(View.VISIBLE);

		// Queued actions are replayed only when both arrays exist and have the same length, each
		// in order through showScreen. Clearing them afterwards means a later call opens the
		// sidebar instead of replaying again.
		if (pendingActions != null && pendingActionData != null
				&& pendingActions.length == pendingActionData.length) {
			for (int i = 0; i < pendingActions.length; i++) {
				showScreen(pendingActions[i], pendingActionData[i]);
			}
			pendingActions = null;
			pendingActionData = null;
		} else {
			openSideBar();
		}
	}

	final void updateSidebarSelection() {
		// An empty navigator gives no current page, and null is passed on.
		PageType currentPage = (!navigator.isEmpty()) ? navigator.peek().action : null;

		int[] excludedViewIds = null;
		if (currentPage != null) {
			// The map page excludes the map fragment's view and the three detail pages exclude the
			// gallery; every other page excludes nothing.
			switch (currentPage) {
				case MAP:
					excludedViewIds = new int[] { R.id.mapFragment };
					break;
				case ATTRACTIVITY_DETAIL:
				case TRIP_DETAIL:
				case SERVICE_DETAIL:
					excludedViewIds = new int[] { R.id.gallery };
					break;
			}
		}

		setExcludedViewIds(excludedViewIds);
	}

	/**
	 * On wide screens the left page is the top tab and the right page is the top of the stack; on
	 * narrow screens only the right page exists, taken from the single stack.
	 */
	final void updateActionButtons() {
		Fragment rightPage = null;
		Fragment leftPage = null;
		if (isWideScreen()) {
			FlipperNavigator fn = (FlipperNavigator) navigator;
			// With no tabs, both left buttons are hidden and leftPage stays null, so the
			// left-filter block below is skipped.
			if (fn.tabCount() == 0) {
				leftButton.setVisibility(View.INVISIBLE);
				leftFilterButton.setVisibility(View.INVISIBLE);
			} else {
				leftButton.setVisibility(View.VISIBLE);
				leftPage = fn.peekTab().fragment;
			}

			if (fn.stackSize() > 0) {
				rightPage = fn.peekStack().fragment;
			}
		} else {
			if (!navigator.isEmpty()) {
				rightPage = navigator.peek().fragment;
			}
		}

		// Category lists get no filter button. When the adapter is still null, the left filter
		// button keeps its previous state.
		if (leftPage != null && leftPage instanceof BaseListFragment
				&& !(leftPage instanceof CategoryListFragment)) {
			BaseListFragment blf = (BaseListFragment) leftPage;
			if (blf.getListAdapter() != null) {

				// The filter is offered only when the sectioned adapter has two or more sections;
				// the cast assumes list fragments use a SectionedAdapter. The listener's flag is
				// false here and true for the right button.
				if (((SectionedAdapter) blf.getListAdapter()).getAdapters().size() > 1) {
					leftFilterButton
							.setBackgroundResource(R.drawable.actionbar_button_right_filter);
					leftFilterButton.setOnClickListener(new ListFilterClickListener(this,
							(BaseListFragment) leftPage, false));
					leftFilterButton.setVisibility(View.VISIBLE);
				} else {
					leftFilterButton.setOnClickListener(null);
					leftFilterButton.setVisibility(View.INVISIBLE);
				}
			}
		} else if (leftPage != null) {
			leftFilterButton.setOnClickListener(null);
			leftFilterButton.setVisibility(View.INVISIBLE);
		}

		// Unlike the left side, no null check is made on the adapter here. This path relies on
		// list fragments calling back through runWhenLoaded once loaded.
		if (rightPage != null && rightPage instanceof BaseListFragment
				&& !(rightPage instanceof CategoryListFragment)) {
			BaseListFragment blf = (BaseListFragment) rightPage;
			if (((SectionedAdapter) blf.getListAdapter()).getAdapters().size() > 1) {
				rightButton.setBackgroundResource(R.drawable.actionbar_button_right_filter);
				rightButton.setOnClickListener(new ListFilterClickListener(this,
						(BaseListFragment) rightPage, true));
				rightButton.setVisibility(View.VISIBLE);
			} else {
				rightButton.setOnClickListener(null);
				rightButton.setVisibility(View.INVISIBLE);
			}
		} else if (rightPage != null && rightPage instanceof AttractivityFragment) {
			AttractivityFragment af = (AttractivityFragment) rightPage;
			if (af.getAttractivity() == null) {
				rightButton.setOnClickListener(null);
				rightButton.setVisibility(View.INVISIBLE);
			} else {
				Place place = af.getAttractivity();
				// A place counts when it has a location, or when it is kind 11 with a non-empty
				// route. For example, kind 11 with a three-point route and no location passes,
				// while kind 10 with no location does not.
				boolean hasTimes = place.hasLocation()
						|| (place.getKind() == 11 && place.getRoute() != null && place
								.getRoute().length > 0);

				if (hasTimes) {
					MapItemClickListener mic = new MapItemClickListener(this, place);
					((AttractivityFragment) rightPage).setClickListener(mic);
					rightButton.setOnClickListener(mic);
					rightButton
							.setBackgroundResource(R.drawable.actionbar_button_right_map);
					if (!isWideScreen()) {
						rightButton.setVisibility(View.VISIBLE);
					} else {
						rightButton.setVisibility(View.INVISIBLE);
					}
				} else {
					rightButton.setOnClickListener(null);
					rightButton.setVisibility(View.INVISIBLE);
				}
			}
		} else if (rightPage != null && rightPage instanceof GuideMapFragment) {
			// On the map page the right button opens the category filter.
			rightButton.setBackgroundResource(R.drawable.actionbar_button_right_filter);
			rightButton.setOnClickListener(new CategoryFilterClickListener(this));
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setOnClickListener(null);
			rightButton.setVisibility(View.INVISIBLE);
		}
	}

	protected final void onSidebarItemSelected(SideBarItem item) {
		if (item.getType() == PageType.SET_VALUE) {
			SettingItem settingItem = (SettingItem) item;
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			// commit() writes synchronously, so the value is stored before the restarted activity
			// reads it.
			sp.edit().putString(settingItem.getPreferenceKey(), settingItem.getSettingValue())
					.commit();

			Intent intent = new Intent(this, MainActivity.class);
			// The current navigation is packed into the restart intent, and onCreate later reads
			// it back as pending actions.
			intent = navigator.saveToIntent(intent);

			switch (settingItem.getSettingType()) {
				case LANGUAGE:
					// The strings file is named after the setting value; for example, "en" gives
					// "<dataPath>/data.en". A failed load is ignored, and the activity restarts
					// anyway.
					String dirPath = ((GuideApp) getApplicationContext()).getDataPath();
					File stringsFile = new File(dirPath + File.separator + "data."
							+ settingItem.getSettingValue());
					try {
						NewsData.loadStrings(new FileInputStream(stringsFile));
					} catch (Exception e) {}
					finish();
					startActivity(intent);
					break;
				case TEXT_SIZE:
					startActivity(intent);
					finish();
					break;
				default:
					break;
			}
		} else {
			boolean clearStack = true;
			// With no network, a web item only shows a message, and the current page stays
			// untouched.
			if (item.getType() == PageType.WEBVIEW && !AppUtils.isNetworkAvailable(this)) {
				AppUtils.showMessageDialog(NewsData.getString("you_are_not_connected_to_the_internet"), null, this);
				clearStack = false;
			}

			if (clearStack) {
				// This is equivalent to "maps enabled or the item is not MAP". A MAP item with
				// maps disabled leaves the navigation intact, and showScreen then shows the
				// maps-unavailable message and pushes nothing.
				if ((GuideApp.mapsIndicatorEnabled)
						|| (!GuideApp.mapsIndicatorEnabled && item.getType() != PageType.MAP)) {

					if (isWideScreen()) {
						// tab actions keep the current navigation
						if (!FlipperNavigator.isTabAction(item.getType())) {
							navigator.clear();
						}
					} else {
						// there is only stack, clear it
						System.out.println("clear stack");
						navigator.clear();
					}

				}
				showScreen(item.getType(), item.extras);
			}
		}
	}

	/**
	 * Builds the fragment for a page type and pushes it onto the navigator. Detail cases compare
	 * the VERSION extra with NewsData.getAppId() and return early on a mismatch, which skips the
	 * push and all button and sidebar updates.
	 */
	protected final void showScreen(PageType type, Bundle extras) {
		Fragment f = null;
		AnnotationInfo annotation;
		Place place;

		int mediaIndex;
		int version;

		switch (type) {
			case TEXTS:
				f = new CategoryListFragment();
				((CategoryListFragment) f).addItemListener(new DetailNavigator(this));
				break;
			case TEXT_PAGE_DETAIL:
				// The extras must be non-null here; the index selects an entry of
				// NewsData.getTextPages().
				mediaIndex = extras.getInt(ExtraKey.TEXT_PAGE_INDEX.toString());
				version = extras.getInt(ExtraKey.VERSION.toString());
				if (version == NewsData.getAppId()) {
					annotation = NewsData.getTextPages()[mediaIndex];
					f = new AttractivityFragment(annotation);
					((AttractivityFragment) f).setListener(new DetailNavigator(this));
				} else {
					return;
				}
				break;
			case POIS:
				f = new LocationListFragment(null);
				((LocationListFragment) f).addItemListener(new DetailNavigator(this));
				break;
			case CUSTOM_POIS:
				String customMenuData = extras.getString(ExtraKey.CUSTOM_MENU_DATA.toString());
				f = new LocationListFragment(customMenuData);
				((LocationListFragment) f).addItemListener(new DetailNavigator(this));
				break;

			case MAP:
				{
					// Missing keys read as 0. A plain sidebar MAP item therefore has item type 0,
					// which matches no case, so the map opens with no item selected.
					int itemType = extras.getInt(ExtraKey.ITEM_TYPE.toString());
					int cat = extras.getInt(ExtraKey.CATEGORY_INDEX.toString());
					int idx = extras.getInt(ExtraKey.ITEM_INDEX.toString());
					int appVer = extras.getInt(ExtraKey.VERSION.toString());
					place = null;
					if (appVer == NewsData.getAppId()) {
						// Item types 10, 11 and 12 select attraction, trip and service records. Any other
						// type, or a version mismatch, leaves place null, and the map opens with
						// no item selected.
						switch (itemType)
						{
							case 10:
								place = NewsData.getAttractionRecords()[cat].getItems()[idx];
								break;
							case 11:
								place = NewsData.getTripRecords()[cat].getItems()[idx];
								break;
							case 12:
								place = NewsData.getServiceRecords()[cat].getItems()[idx];
								break;
						}
					}

					// The check comes after the lookup, but it returns before anything is pushed,
					// so the current page stays on screen.
					if (!GuideApp.mapsIndicatorEnabled) {
						AppUtils.showMessageDialog(NewsData.getString("maps_unavailable"), null, this);
						return;
					}
					f = new GuideMapFragment(place);
					((GuideMapFragment) f).setItemListener(new DetailNavigator(this));
					break;
				}
			case EVENTS:
				f = new NewsUpdateFragment();
				((NewsUpdateFragment) f).addItemListener(new DetailNavigator(this));
				break;
			case SERVICES:
				f = new NearbyListFragment();
				((NearbyListFragment) f).addItemListener(new DetailNavigator(this));
				break;
			case TRIPS:
				f = new SectionListFragment();
				((SectionListFragment) f).addItemListener(new DetailNavigator(this));
				break;
			case WEBVIEW:
				String url = null;
				// This is the only case that tolerates null extras; the URL may then be null.
				if (extras != null) {
					url = extras.getString(ExtraKey.URL.toString());
				}
				f = new WebViewFragment(url);
				break;
			case ATTRACTIVITY_DETAIL:
				// cat and idx are declared in the switch's scope here and reused by the later
				// detail cases.
				int cat = extras.getInt(ExtraKey.CATEGORY_INDEX.toString());
				int idx = extras.getInt(ExtraKey.ITEM_INDEX.toString());
				version = extras.getInt(ExtraKey.VERSION.toString());
				if (version == NewsData.getAppId()) {
					place = NewsData.getAttractionRecords()[cat].getItems()[idx];
					f = new AttractivityFragment(place);
					((AttractivityFragment) f).setListener(new DetailNavigator(this));
				} else {
					return;
				}
				break;
			case TRIP_DETAIL:
				cat = extras.getInt(ExtraKey.CATEGORY_INDEX.toString());
				idx = extras.getInt(ExtraKey.ITEM_INDEX.toString());
				version = extras.getInt(ExtraKey.VERSION.toString());
				if (version == NewsData.getAppId()) {
					place = NewsData.getTripRecords()[cat].getItems()[idx];
					f = new AttractivityFragment(place);
					((AttractivityFragment) f).setListener(new DetailNavigator(this));
				} else {
					return;
				}
				break;
			case SERVICE_DETAIL:
				cat = extras.getInt(ExtraKey.CATEGORY_INDEX.toString());
				idx = extras.getInt(ExtraKey.ITEM_INDEX.toString());
				version = extras.getInt(ExtraKey.VERSION.toString());
				if (version == NewsData.getAppId()) {
					place = NewsData.getServiceRecords()[cat].getItems()[idx];
					f = new AttractivityFragment(place);
					((AttractivityFragment) f).setListener(new DetailNavigator(this));
				} else {
					return;
				}
				break;
			case NEWS_PAGE_DETAIL:
				cat = extras.getInt(ExtraKey.CATEGORY_INDEX.toString());
				idx = extras.getInt(ExtraKey.ITEM_INDEX.toString());
				version = extras.getInt(ExtraKey.VERSION.toString());
				if (version == NewsData.getAppId()) {
					// News detail indices address group entries instead of place records, and they
					// pass the same version check.
					MemberInfo member = NewsData.getGroups()[cat].getEntries()[idx];
					f = new AttractivityFragment(member);
					((AttractivityFragment) f).setListener(new DetailNavigator(this));
				} else {
					return;
				}
				break;

			case DEFAULT:
				f = new DefaultFragment();
				break;

			case ABOUT:
				boolean clearStack = true;
				if (extras != null) {
					// A missing "do_not_clear" key reads as false, so the navigation is cleared
					// unless the caller set it to true.
					clearStack = !extras.getBoolean("do_not_clear", false);
				}
				if (clearStack) {
					navigator.clear();
				}

				// Unlike the other detail pages, the about page gets no DetailNavigator listener.
				annotation = GuideApp.loadVendorContent(this);
				f = new AttractivityFragment(annotation);
				break;

			case SEARCH:
				// Narrow screens start a fresh stack for search results, while wide screens keep
				// their navigation. The extras must carry the search text.
				if (!isWideScreen()) {
					navigator.clear();
				}
				String text = extras.getString(ExtraKey.SEARCH_TEXT.toString());
				f = new SearchFragment(text);
				((SearchFragment) f).addItemListener(new DetailNavigator(this));
				break;
		}

		// Every case that did not return reaches this push, with the type and extras kept beside
		// the fragment.
		navigator.push(new HistoryEntry(type, extras, f));
		// The sidebar is left open for DEFAULT, so the sidebar that onCreate opens for the initial
		// page stays visible.
		if (isSideBarOpen() && type != PageType.DEFAULT) {
			closeSideBar();
		}

		// list fragments update the action buttons once loaded
		if (f instanceof BaseListFragment) {
			((BaseListFragment) f).runWhenLoaded(new MainActivityCallback(this));
		} else {
			// Pages that are not lists update the buttons at once, since they have nothing to wait
			// for.
			updateActionButtons();
		}
		updateSidebarSelection();

	}

	@Override
	public void onBackPressed() {
		// Narrow screens keep at least one page, while wide screens can pop down to zero. For
		// example, on a narrow screen two entries pop to one, and one entry brings up the exit
		// prompt.
		int minLevel = isWideScreen() ? 0 : 1;
		if (!isWideScreen() && isSideBarOpen()) {
			closeSideBar();
		} else if (navigator.size() <= minLevel) {
			// Before the data has loaded there is no prompt: default back handling runs, and then
			// the process is killed.
			if (!((GuideApp) getApplicationContext()).isDataLoaded()) {
				super.onBackPressed();
				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(this,
						android.R.style.Theme_Holo_Light_Dialog));
				alert.setTitle(NewsData.getString("exit_application?"));
				alert.setPositiveButton(NewsData.getString("exit"),
						new ExitConfirmListener(this));
				alert.setNegativeButton(NewsData.getString("cancel"),
						new NoOpDialogListener(this));
				alert.create().show();
			}
		} else {
			// After a pop, the buttons and exclusions are recomputed for the newly exposed page.
			navigator.pop();
			updateActionButtons();
			updateSidebarSelection();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass receives no saved state. Pages are rebuilt instead from
		// savedInstanceState through pendingActions below.
		super.onCreate(null);

		// The root stays hidden until populateSidebar makes it visible.
		getRootLayout().setVisibility(View.INVISIBLE);
		setContentView(R.layout.activity_main);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View sidebarView = inflater.inflate(R.layout.sidebar, null);
		flipperLayout = (RelativeLayout) sidebarView.findViewById(R.id.viewFlipper);
		flipperLayout.setBackgroundResource(R.drawable.sidebar_bg);
		setSideBarView(sidebarView);

		// attach event listeners

		leftButton = (Button) findViewById(R.id.leftButton);
		// On wide screens the action bar is moved to the top of the root layout, and the left
		// filter button is created in code and appended to its right-hand area.
		if (isWideScreen()) {
			// change layout of action bar
			View actionBar = findViewById(R.id.actionBar);
			((ViewGroup) actionBar.getParent()).removeView(actionBar);
			getRootLayout().addView(actionBar, 0);

			LinearLayout sbRightLayout = (LinearLayout) actionBar.findViewById(R.id.tabletSidebarRightLayout);

			leftFilterButton = new Button(this);
			leftFilterButton.setBackgroundDrawable(null);
			leftFilterButton.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			sbRightLayout.addView(leftFilterButton);
			navigator = new FlipperNavigator(this);

			leftButton.setOnClickListener(new MainClickListener(this));
		} else {
			navigator = new StackNavigator(this);
			leftButton.setOnClickListener(new OptionalClickListener(this));
		}

		rightButton = (Button) findViewById(R.id.rightButton);

		// Restored state takes precedence over the intent. Both are read under the same keys used
		// when saving or restarting.
		if (savedInstanceState != null) {
			int len = savedInstanceState.getInt("action_data_number");
			pendingActions = new PageType[len];
			pendingActionData = new Bundle[len];

			for (int i = 0; i < len; i++) {
				PageType action = (PageType) savedInstanceState.getSerializable("action_" + i);
				Bundle bundle = savedInstanceState.getBundle("data_" + i);
				pendingActions[i] = action;
				pendingActionData[i] = bundle;
			}
		} else {
			// -1 means the intent carries no navigation.
			int len = getIntent().getIntExtra("action_data_number", -1);
			if (len != -1) {
				pendingActions = new PageType[len];
				pendingActionData = new Bundle[len];

				for (int i = 0; i < len; i++) {
					PageType action = (PageType) getIntent().getSerializableExtra("action_" + i);
					Bundle bundle = getIntent().getBundleExtra("data_" + i);
					pendingActions[i] = action;
					pendingActionData[i] = bundle;

					// The extras are removed after being read, so a later read of the same intent
					// finds no actions to replay.
					getIntent().removeExtra("action_" + i);
					getIntent().removeExtra("data_" + i);
				}
				getIntent().removeExtra("action_data_number");
			}
		}

		// With nothing to restore, a single DEFAULT page is queued and the sidebar is opened.
		if (pendingActions == null || pendingActions.length == 0) {
			pendingActions = new PageType[1];
			pendingActionData = new Bundle[1];
			pendingActionData[0] = null;
			pendingActions[0] = PageType.DEFAULT;
			openSideBar();
		}

		// bind data

		GuideApp app = (GuideApp) getApplicationContext();

		if (!app.isDataLoaded()) {

			LoadingDialog dialog = new LoadingDialog(new ContextThemeWrapper(this,
					android.R.style.Theme_Holo_Light_Dialog));
			// The dialog cannot be cancelled, so the user waits for the load to finish.
			dialog.setCancelable(false);
			dialog.show();

			// load asynchronously, on finish dismiss dialog
			DismissHandler dh = new DismissHandler(this, dialog);
			AppInitTask task = new AppInitTask(this, app, dh);
			task.execute();

		} else {
			// The data is already loaded, so the sidebar is built, and the queue replayed, right
			// away.
			populateSidebar();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// menu button clicked, toggle the sidebar
		System.out.println("create options menu");
		// Returning false keeps the options menu from appearing, so the menu key only acts as a
		// sidebar toggle. On wide screens it triggers the left button's own listener instead.
		if (isWideScreen()) {
			leftButton.performClick();
		} else if (isSideBarOpen()) {
			closeSideBar();
			return false;
		} else {
			openSideBar();
		}
		return false;
	}
}
