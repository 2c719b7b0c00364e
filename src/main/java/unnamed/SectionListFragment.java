/*
 * Lists the trip-record groups, one section per group. loadSections wraps each group's places in a
 * SectionItemList and posts a ShowSectionAdapterRunnable, which adds a TripListAdapter section
 * under the group's label on the UI thread.
 */
package unnamed;

import android.app.Activity;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.List;

public final class SectionListFragment extends BaseListFragment {
    @Override
    protected final void loadSections() {
        Activity activity = getActivity();
        // Detached fragments skip loading, and the previous adapter is kept.
        if (activity != null) {
            adapter = new SectionedAdapter(activity, R.layout.separated_list_section_header);

            DataRecord[] areas = NewsData.getTripRecords();

            // Null records leave the new adapter with no sections.
            if (areas != null) {
                for (DataRecord category: areas) {
                    // "hidden" is compared case-insensitively. Each remaining area group becomes
                    // its own section, in the order getTripRecords() returns them.
                    if (!"hidden".equalsIgnoreCase(category.getName())) {
                        List items = new SectionItemList(this, category);
                        activity.runOnUiThread(new ShowSectionAdapterRunnable(this, activity, items, category));
                    }
                }
            }
        }
    }
}
