/*
 * Adds one service category to NearbyListFragment as a NearbyServiceAdapter section titled with
 * the category's label. That is the type onLocationChanged there casts each section to.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

final class ShowCategoryListRunnable implements Runnable {
    final NearbyListFragment fragment;
    final Activity activity;
    final List items;
    final DataRecord category;

    ShowCategoryListRunnable(NearbyListFragment fragment, Activity activity, List items, DataRecord category) {
        this.fragment = fragment;
        this.activity = activity;
        this.items = items;
        this.category = category;
    }

    @Override
    public final void run() {
        NearbyServiceAdapter adapter = new NearbyServiceAdapter(activity, items);

        fragment.adapter.addSection(category.getLabel(), adapter);
    }
}
