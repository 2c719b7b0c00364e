package unnamed;

import android.app.Activity;

import java.util.List;

final class ShowSectionListRunnable implements Runnable {
    final NewsUpdateFragment controller;
    final Activity activity;
    final List items;
    final PackageInfo section;

    ShowSectionListRunnable(NewsUpdateFragment controller, Activity activity, List items, PackageInfo section) {
        this.controller = controller;
        this.activity = activity;
        this.items = items;
        this.section = section;
    }

    @Override
    public final void run() {
        // Adds one section per news group, headed by the group's label. It changes the shared
        // adapter, so post it to the UI thread.
        EventListAdapter adapter = new EventListAdapter(activity, items);

        controller.adapter.addSection(section.getName(), adapter);
    }
}
