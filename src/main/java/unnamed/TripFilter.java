/*
 * Filters TripListAdapter's rows: TitleFilter keeps each Place whose title contains the typed
 * text, ignoring case.
 */
package unnamed;

import java.util.ArrayList;

/**
 * TripListAdapter's filter, by trip title.
 */
final class TripFilter extends TitleFilter {

    TripFilter(TripListAdapter adapter, ArrayList items) {
        super(adapter, items);
    }

    @Override
    String titleOf(Object row) {
        return ((Place) row).getTitle();
    }

}
