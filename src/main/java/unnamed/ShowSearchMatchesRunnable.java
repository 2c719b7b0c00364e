/*
 * Adds SearchFragment's attraction matches as a section titled by the attractions menu label,
 * shown by TripListAdapter2. onLocationChanged later passes each fix to that adapter through
 * setLastLocation.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

final class ShowSearchMatchesRunnable implements Runnable {
    final SearchFragment fragment;
    final Activity activity;
    final List matches;
    final String title;

    ShowSearchMatchesRunnable(SearchFragment fragment, Activity activity, List matches, String title) {
        this.fragment = fragment;
        this.activity = activity;
        this.matches = matches;
        this.title = title;
    }

    @Override
    public final void run() {
        TripListAdapter2 adapter = new TripListAdapter2(activity, matches);
        fragment.adapter.addSection(title, adapter);
    }
}
