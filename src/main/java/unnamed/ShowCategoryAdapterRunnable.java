/*
 * Adds every text page as one section with an empty title, shown by TextPageAdapter.
 * CategoryListFragment posts it to the UI thread after filling the list.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

final class ShowCategoryAdapterRunnable implements Runnable {
    final CategoryListFragment fragment;
    final Activity activity;
    final List items;

    ShowCategoryAdapterRunnable(CategoryListFragment fragment, Activity activity, List items) {
        this.fragment = fragment;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        TextPageAdapter adapter = new TextPageAdapter(activity, items);

        fragment.adapter.addSection("", adapter);
    }
}
