/*
 * Adds one news package's items to NewsUpdateFragment's adapter as an EventListAdapter section,
 * titled with the package's name and run on the UI thread.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

final class ShowSectionListRunnable implements Runnable {
    final NewsUpdateFragment fragment;
    final Activity activity;
    final List items;
    final PackageInfo section;

    ShowSectionListRunnable(NewsUpdateFragment fragment, Activity activity, List items, PackageInfo section) {
        this.fragment = fragment;
        this.activity = activity;
        this.items = items;
        this.section = section;
    }

    @Override
    public final void run() {
        EventListAdapter adapter = new EventListAdapter(activity, items);

        fragment.adapter.addSection(section.getName(), adapter);
    }
}
