/*
 * Adds SearchFragment's service matches as a section titled by the services menu label, using
 * NearbyServiceAdapter so the rows get location updates through setLocation.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

final class ShowCategoryMatchesRunnable implements Runnable {
    final SearchFragment fragment;
    final Activity activity;
    final List matches;
    final String title;

    ShowCategoryMatchesRunnable(SearchFragment fragment, Activity activity, List matches, String title) {
        this.fragment = fragment;
        this.activity = activity;
        this.matches = matches;
        this.title = title;
    }

    @Override
    public final void run() {
        NearbyServiceAdapter adapter = new NearbyServiceAdapter(activity, matches);
        fragment.adapter.addSection(title, adapter);
    }
}
