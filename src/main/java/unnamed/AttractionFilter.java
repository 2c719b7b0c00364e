package unnamed;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * TripListAdapter2's filter; items holds every place the adapter was given.
 * The kept rows are shown in the adapter's distance order.
 */
final class AttractionFilter extends Filter {

    private final TripListAdapter2 adapter;
    final ArrayList items;

    AttractionFilter(TripListAdapter2 adapter, ArrayList items) {
        this.adapter = adapter;
        this.items = items;
    }

    /**
     * Keeps the places whose title contains the constraint, ignoring case.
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
        adapter.sortItems();
    }

}
