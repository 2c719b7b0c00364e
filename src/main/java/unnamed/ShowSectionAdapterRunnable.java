/*
 * Adds one trip-record group to SectionListFragment as a TripListAdapter section, titled with the
 * group's label and using the attractivity_or_trip_list_item row layout. It runs on the UI thread
 * after loadSections sets the adapter.
 */
package unnamed;

import android.app.Activity;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.List;

final class ShowSectionAdapterRunnable implements Runnable {
    final SectionListFragment fragment;
    final Activity activity;
    final List items;
    final DataRecord category;

    ShowSectionAdapterRunnable(SectionListFragment fragment, Activity activity, List items, DataRecord category) {
        this.fragment = fragment;
        this.activity = activity;
        this.items = items;
        this.category = category;
    }

    @Override
    public final void run() {
        TripListAdapter adapter = new TripListAdapter(activity, R.layout.attractivity_or_trip_list_item, items);

        fragment.adapter.addSection(category.getLabel(), adapter);
    }
}
