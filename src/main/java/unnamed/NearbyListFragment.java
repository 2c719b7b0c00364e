/*
 * Lists each non-hidden service category as its own section and refreshes the rows on each GPS
 * fix. loadSections copies a category's items into a CategoryItemList and posts a
 * ShowCategoryListRunnable, which adds a NearbyServiceAdapter section to the shared adapter on the
 * UI thread. onCreate registers this fragment for GPS updates and onDestroy removes it, so updates
 * arrive only between those two calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ListView;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.List;

/**
 * One section per non-hidden category, in the order of getServiceRecords(). Every location update
 * is passed to all of these sections.
 */
public final class NearbyListFragment extends BaseListFragment implements LocationListener {
    /**
     * Set in onCreate and used in onDestroy, so onDestroy depends on onCreate having run.
     */
    private LocationManager locationManager;

    @Override
    protected final void loadSections() {
        Activity activity = getActivity();
        if (activity != null) {
            // A new adapter for each load, so sections from an earlier load do not remain.
            adapter = new SectionedAdapter(activity, R.layout.separated_list_section_header);

            DataRecord[] categories = NewsData.getServiceRecords();
            // Null records leave the new adapter with no sections.
            if (categories != null) {
                for (DataRecord category: categories) {
                    if (!"hidden".equalsIgnoreCase(category.getName())) {
                        List items = new CategoryItemList(this, category);
                        activity.runOnUiThread(new ShowCategoryListRunnable(this, activity, items, category));
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Provider "gps", with at most one update per 60000 ms (one minute) and only after a move
        // of at least 1 metre.
        locationManager.requestLocationUpdates("gps", 60000, 1, this);
    }

    @Override
    public final void onLocationChanged(Location location) {
        for (Object section: adapter.getSections()) {
            NearbyServiceAdapter nearbyServiceAdapter = (NearbyServiceAdapter) section;
            nearbyServiceAdapter.setLocation(location);
        }

        // Rows are redrawn only while the fragment is attached, because the ListView belongs to
        // its view.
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
        locationManager.removeUpdates(this);
        super.onDestroy();
    }
}
