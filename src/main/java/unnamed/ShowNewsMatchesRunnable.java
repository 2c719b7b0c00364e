/*
 * Adds SearchFragment's news matches as a section titled by the news menu label. It is posted only
 * when at least one news item's name matched the query, and it runs on the UI thread.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

final class ShowNewsMatchesRunnable implements Runnable {
    final SearchFragment fragment;
    final Activity activity;
    final List matches;
    final String title;

    ShowNewsMatchesRunnable(SearchFragment fragment, Activity activity, List matches, String title) {
        this.fragment = fragment;
        this.activity = activity;
        this.matches = matches;
        this.title = title;
    }

    @Override
    public final void run() {
        // News matches are MemberInfo objects shown by EventListAdapter. This section receives no
        // location updates.
        EventListAdapter adapter = new EventListAdapter(activity, matches);

        fragment.adapter.addSection(title, adapter);
    }
}
