package unnamed;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * The list adapters' filters; items holds every row the adapter was given. Filtering keeps the rows
 * whose title contains the constraint, ignoring case, and shows them in the adapter.
 */
abstract class TitleFilter extends Filter {

    private final ArrayAdapter adapter;
    final ArrayList items;

    TitleFilter(ArrayAdapter adapter, ArrayList items) {
        this.adapter = adapter;
        this.items = items;
    }

    /**
     * The row's title.
     */
    abstract String titleOf(Object row);

    /**
     * Shows the adapter's new rows; adapters that sort their rows sort them here.
     */
    void show() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList kept = new ArrayList();
        for (Object row : items) {
            if (titleOf(row).toLowerCase().contains(text)) {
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
        show();
    }

}
