package unnamed;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * ResultsAdapter's filter; entries holds every search result the adapter was given.
 * The kept rows are shown in the adapter's distance order.
 */
final class ResultsFilter extends Filter {

    private final ResultsAdapter adapter;
    final ArrayList entries;

    ResultsFilter(ResultsAdapter adapter, ArrayList entries) {
        this.adapter = adapter;
        this.entries = entries;
    }

    /**
     * Keeps the search results whose title contains the constraint, ignoring case.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList kept = new ArrayList();
        for (Object row : entries) {
            if (titleOf((DetailRef) row).toLowerCase().contains(text)) {
                kept.add(row);
            }
        }
        FilterResults results = new FilterResults();
        results.values = kept;
        results.count = kept.size();
        return results;
    }

    /**
     * Shows the kept rows. The adapter's own add and clear would change entries too, so its rows go
     * through remove and addAll.
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setNotifyOnChange(false);
        while (adapter.getCount() > 0) {
            adapter.remove(adapter.getItem(0));
        }
        adapter.addAll((ArrayList) results.values);
        adapter.sort();
    }

    /**
     * A result's title: the place's for types 1-3 (attraction, trip, service), the text page's
     * label for type 4.
     */
    private static String titleOf(DetailRef ref) {
        switch (ref.getType()) {
        case 1:
            return NewsData.getRouteRecords()[ref.getCategoryIndex()].getItems()[ref.getItemIndex()].getTitle();
        case 2:
            return NewsData.getAreaRecords()[ref.getCategoryIndex()].getItems()[ref.getItemIndex()].getTitle();
        case 3:
            return NewsData.getPointRecords()[ref.getCategoryIndex()].getItems()[ref.getItemIndex()].getTitle();
        default:
            return NewsData.getMediaEntries()[ref.getItemIndex()].getLabel();
        }
    }

}
