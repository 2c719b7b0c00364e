package unnamed;

import java.util.ArrayList;

/**
 * TripListAdapter2's filter; the kept places are shown in the adapter's distance order.
 */
final class AttractionFilter extends TitleFilter {

    private final TripListAdapter2 adapter;

    AttractionFilter(TripListAdapter2 adapter, ArrayList items) {
        super(adapter, items);
        this.adapter = adapter;
    }

    @Override
    String titleOf(Object row) {
        return ((Place) row).getTitle();
    }

    @Override
    void show() {
        adapter.sortItems();
    }
}
