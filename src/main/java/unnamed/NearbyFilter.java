package unnamed;

import java.util.ArrayList;

/**
 * NearbyServiceAdapter's filter; the kept services are shown in the adapter's distance order.
 */
final class NearbyFilter extends TitleFilter {

    private final NearbyServiceAdapter adapter;

    NearbyFilter(NearbyServiceAdapter adapter, ArrayList items) {
        super(adapter, items);
        this.adapter = adapter;
    }

    @Override
    String titleOf(Object row) {
        return ((Place) row).getTitle();
    }

    @Override
    void show() {
        adapter.sortByDistance();
    }
}
