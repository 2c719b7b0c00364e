/*
 * Adds SearchFragment's trip matches as a section titled by the trips menu label, using
 * TripListAdapter with the attractivity_or_trip_list_item row layout. It reads fragment.adapter
 * when it runs, so that field must already hold the search's adapter.
 */
package unnamed;

import android.app.Activity;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.List;

final class ShowAttractionMatchesRunnable implements Runnable {
    final SearchFragment fragment;
    final Activity activity;
    final List matches;
    final String title;

    ShowAttractionMatchesRunnable(SearchFragment fragment, Activity activity, List matches, String title) {
        this.fragment = fragment;
        this.activity = activity;
        this.matches = matches;
        this.title = title;
    }

    @Override
    public final void run() {
        TripListAdapter adapter = new TripListAdapter(activity, R.layout.attractivity_or_trip_list_item, matches);

        fragment.adapter.addSection(title, adapter);
    }
}
