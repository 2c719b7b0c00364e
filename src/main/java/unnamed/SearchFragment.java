/*
 * Builds a sectioned list of search results for one query. The constructor folds the query to
 * ASCII once. loadSections then reads the menu entries to choose which sources to search, matches
 * each source's text by substring after the same folding and lower-casing, and posts one Runnable
 * per non-empty result list to the UI thread, where it adds a section to the shared adapter.
 * Attraction and service searches also start GPS updates, onLocationChanged hands each fix to the
 * location-aware sections, and onDestroy removes the listener.
 */
package unnamed;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches attractions, services, trips, text pages and news for the query, in that fixed order. Each
 * source with at least one match becomes one section.
 */
public final class SearchFragment
        extends BaseListFragment
        implements LocationListener
{
    /**
     * Kept in its original case and lower-cased again at each comparison, while item texts get the
     * same NFD and non-ASCII folding.
     */
    private String searchQuery;
    /**
     * Package-private so StartLocationUpdatesRunnable can set it. Null until an attractions or
     * services search has started location updates.
     */
    LocationManager locationManager = null;

    /**
     * Example: "Café" decomposes under NFD to "Cafe" plus a combining accent, which the regex
     * drops, so the query becomes "Cafe" and matches a title "CAFE" after lower-casing. An empty
     * query matches every item, because contains("") is always true.
     */
    public SearchFragment(String query) {
        searchQuery = NormalizerFacade.normalize(query, NormalizationForm.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    /**
     * Registration is posted to the UI thread, so locationManager is set there and not on the
     * thread that runs loadSections.
     */
    private void startLocationOnUiThread(final Activity activity) {
        activity.runOnUiThread(new StartLocationUpdatesRunnable(this));
    }

    @Override
    protected final void loadSections() {
        Activity activity = getActivity();

        // With no activity, nothing is searched and the adapter stays as it was.
        if (activity != null) {

            String attractionsLabel = null;
            String tripsLabel = null;
            String servicesLabel = null;
            String textPagesLabel = null;
            String newsLabel = null;

            VersionedNameInfo[] sections = NewsData.getMenuEntries();

            // Section ids map to searches: 3 attractions, 6 services, 4 trips, 1 text pages, 5 news.
            // Unknown ids are ignored, and an absent id leaves its label null, which skips that
            // search. If an id repeats, the last label wins.
            for (VersionedNameInfo section: sections) {
                switch (section.getId()) {
                    case 1:
                        textPagesLabel = section.getTitle();
                        break;
                    case 6:
                        servicesLabel = section.getTitle();
                        break;
                    case 4:
                        tripsLabel = section.getTitle();
                        break;
                    case 5:
                        newsLabel = section.getTitle();
                        break;
                    case 3:
                        attractionsLabel = section.getTitle();
                        break;
                }
            }

            // Created before any Runnable is posted, because each Runnable calls addSection on
            // fragment.adapter when it runs.
            adapter = new SectionedAdapter(activity, R.layout.separated_list_section_header);

            if (attractionsLabel != null) {
                // Attractions and services both call this. StartLocationUpdatesRunnable checks for
                // null, so updates are registered only once.
                startLocationOnUiThread(activity);
                // The title is tested first. Descriptions are checked only when the title misses,
                // and the break stops at the first matching description, so a place is added once
                // for each time it appears.
                List filtered = new ArrayList();

                DataRecord[] places = NewsData.getAttractionRecords();
                // Null records mean no matches, so no section is added.
                if (places != null) {
                    for (DataRecord group: places) {
                        Place[] placeItems = group.getItems();

                        for (Place place: placeItems) {
                            if (NormalizerFacade.normalize(place.getTitle(), NormalizationForm.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(searchQuery.toLowerCase())) {
                                filtered.add(place);
                            } else {
                                for (String key: place.getDescriptions()) {
                                    if (NormalizerFacade.normalize(key, NormalizationForm.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(searchQuery.toLowerCase())) {
                                        filtered.add(place);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Nothing is posted for an empty result, so no header without rows appears.
                if (!filtered.isEmpty()) {
                    // Attraction matches go to a TripListAdapter2, which onLocationChanged updates
                    // through setLastLocation.
                    activity.runOnUiThread(new ShowSearchMatchesRunnable(this, activity, filtered, attractionsLabel));
                }
            }

            if (servicesLabel != null) {
                startLocationOnUiThread(activity);

                List filtered = new ArrayList();

                DataRecord[] services = NewsData.getServiceRecords();
                if (services != null) {
                    for (DataRecord group: services) {
                        Place[] items = group.getItems();

                        for (Place place: items) {
                            if (NormalizerFacade.normalize(place.getTitle(), NormalizationForm.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(searchQuery.toLowerCase())) {
                                filtered.add(place);
                            } else {
                                for (String key: place.getDescriptions()) {
                                    if (NormalizerFacade.normalize(key, NormalizationForm.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(searchQuery.toLowerCase())) {
                                        filtered.add(place);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                if (!filtered.isEmpty()) {
                    // Service matches go to a NearbyServiceAdapter, which onLocationChanged
                    // updates through setLocation.
                    activity.runOnUiThread(new ShowCategoryMatchesRunnable(this, activity, filtered, servicesLabel));
                }
            }

            // The trip search starts no location updates, and its TripListAdapter section is not
            // one of the types onLocationChanged updates.
            if (tripsLabel != null) {
                List filtered = new ArrayList();

                DataRecord[] trips = NewsData.getTripRecords();
                if (trips != null) {
                    for (DataRecord group: trips) {
                        Place[] items = group.getItems();

                        for (Place place: items) {
                            if (NormalizerFacade.normalize(place.getTitle(), NormalizationForm.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(searchQuery.toLowerCase())) {
                                filtered.add(place);
                            } else {
                                for (String key: place.getDescriptions()) {
                                    if (NormalizerFacade.normalize(key, NormalizationForm.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(searchQuery.toLowerCase())) {
                                        filtered.add(place);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                if (!filtered.isEmpty()) {
                    activity.runOnUiThread(new ShowAttractionMatchesRunnable(this, activity, filtered, tripsLabel));
                }
            }

            if (textPagesLabel != null) {
                List filtered = new ArrayList();

                AnnotationInfo[] textPages = NewsData.getTextPages();
                if (textPages != null) {
                    for (int i = 0; i < textPages.length; i++) {
                        AnnotationInfo textPage = textPages[i];

                        // Only pages of type 1 or 2 are searched. The entry keeps the array index
                        // i, not the text page, so it only stays valid while that array keeps its
                        // order.
                        if ((textPage.getType() == 1 || textPage.getType() == 2) &&
                                NormalizerFacade.normalize(textPage.getLabel(), NormalizationForm.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(searchQuery.toLowerCase())) {
                            filtered.add(new DetailRef(4, 0, i));
                        }
                    }
                }

                if (!filtered.isEmpty()) {
                    activity.runOnUiThread(new ShowTripMatchesRunnable(this, activity, filtered, textPagesLabel));
                }
            }

            if (newsLabel != null) {
                GuideApp app = (GuideApp) activity.getApplicationContext();

                // attempt to open news
                try {
                    // Reloads the news from news.data in the news directory before searching. Any
                    // failure, such as a missing file or bad data, is ignored, and the search uses
                    // whatever NewsData already holds, so getGroups() may be null.
                    InputStream input = new FileInputStream(app.getNewsDir() + File.separator + "news.data");
                    NewsData.loadNews(input);
                } catch (Exception ignored) {
                }

                List list = new ArrayList();
                PackageInfo[] groups = NewsData.getGroups();

                if (groups != null) {
                    // The language setting defaults to the first language key, so
                    // getLanguageKeys() must return at least one entry.
                    String language = PreferenceManager.getDefaultSharedPreferences(activity).getString("language", NewsData.getLanguageKeys()[0]);

                    for (PackageInfo group: groups) {
                        // Only groups whose language equals the setting, ignoring case, are
                        // searched. For example, "EN" matches "en". Only item names are compared,
                        // not descriptions.
                        if (!group.getLanguage().equalsIgnoreCase(language)) continue;

                        for (MemberInfo item: group.getEntries()) {
                            if (NormalizerFacade.normalize(item.getName(), NormalizationForm.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase().contains(searchQuery.toLowerCase())) {
                                list.add(item);
                            }
                        }
                    }
                }

                if (!list.isEmpty()) {
                    activity.runOnUiThread(new ShowNewsMatchesRunnable(this, activity, list, newsLabel));
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shown by the list when no section has been added.
        setEmptyText(NewsData.getString("nothing_found"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Location updates are not requested here. They start only when loadSections runs an
        // attraction or service search.
        super.onCreate(savedInstanceState);
    }

    /**
     * Chooses the setter by section type: TripListAdapter2 for attractions, ResultsAdapter for
     * text pages and NearbyServiceAdapter for services. Other sections, such as trips and news,
     * are left unchanged.
     */
    @Override
    public final void onLocationChanged(Location location) {
        for (Object section: adapter.getSections()) {
            if (section instanceof TripListAdapter2) {
                TripListAdapter2 tripListAdapter2 = (TripListAdapter2) section;
                tripListAdapter2.setLastLocation(location);
            } else {

                if (section instanceof ResultsAdapter) {
                    ResultsAdapter resultsAdapter = (ResultsAdapter) section;
                    resultsAdapter.setLocation(location);
                } else {

                    if (section instanceof NearbyServiceAdapter) {
                        NearbyServiceAdapter nearbyServiceAdapter = (NearbyServiceAdapter) section;
                        nearbyServiceAdapter.setLocation(location);
                    }
                }
            }
        }

        // Redrawn only while attached, because the ListView belongs to the fragment's view.
        if (isAdded()) {
            ListView listView = getListView();
            listView.invalidateViews();
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onDestroy() {
        // Null when no attractions or services search ran, so there is nothing to unregister.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }

        super.onDestroy();
    }
}
