package unnamed;

import java.util.ArrayList;

/**
 * ResultsAdapter's filter; the kept search results are shown in the adapter's distance order.
 */
final class ResultsFilter extends TitleFilter {

    private final ResultsAdapter adapter;
    final ArrayList entries;

    ResultsFilter(ResultsAdapter adapter, ArrayList entries) {
        super(adapter, entries);
        this.adapter = adapter;
        this.entries = entries;
    }

    @Override
    void show() {
        adapter.sort();
    }

    /**
     * A result's title: the place's for types 1-3 (attraction, trip, service), the text page's
     * label for type 4.
     */
    @Override
    String titleOf(Object row) {
        DetailRef ref = (DetailRef) row;
        switch (ref.getType()) {
        case 1:
            return NewsData.getAttractionRecords()[ref.getCategoryIndex()].getItems()[ref.getItemIndex()].getTitle();
        case 2:
            return NewsData.getTripRecords()[ref.getCategoryIndex()].getItems()[ref.getItemIndex()].getTitle();
        case 3:
            return NewsData.getServiceRecords()[ref.getCategoryIndex()].getItems()[ref.getItemIndex()].getTitle();
        default:
            return NewsData.getTextPages()[ref.getItemIndex()].getLabel();
        }
    }

}
