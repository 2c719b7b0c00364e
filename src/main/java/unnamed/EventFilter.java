package unnamed;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * EventListAdapter's filter; items holds every news item the adapter was given.
 */
final class EventFilter extends Filter {

    private final EventListAdapter adapter;
    final ArrayList items;

    EventFilter(EventListAdapter adapter, ArrayList items) {
        this.adapter = adapter;
        this.items = items;
    }

    /**
     * Keeps the news items whose title contains the constraint, ignoring case.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList kept = new ArrayList();
        for (Object row : items) {
            if (((MemberInfo) row).getName().toLowerCase().contains(text)) {
                kept.add(row);
            }
        }
        FilterResults results = new FilterResults();
        results.values = kept;
        results.count = kept.size();
        return results;
    }

    /**
     * Shows the kept rows. The adapter's own add and clear would change items too, so its rows go
     * through remove and addAll.
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setNotifyOnChange(false);
        while (adapter.getCount() > 0) {
            adapter.remove(adapter.getItem(0));
        }
        adapter.addAll((ArrayList) results.values);
        adapter.notifyDataSetChanged();
    }

}
