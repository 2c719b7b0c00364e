package unnamed;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * TripListAdapter's filter; items holds every trip the adapter was given.
 */
final class TripFilter extends Filter {

    private final TripListAdapter adapter;
    final ArrayList items;

    TripFilter(TripListAdapter adapter, ArrayList items) {
        this.adapter = adapter;
        this.items = items;
    }

    /**
     * Keeps the trips whose title contains the constraint, ignoring case.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList kept = new ArrayList();
        for (Object row : items) {
            if (((Place) row).getTitle().toLowerCase().contains(text)) {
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
