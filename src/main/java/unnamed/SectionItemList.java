/*
 * A list of one trip-record group's places, filled once in the constructor in the order getItems()
 * returns them.
 */
package unnamed;

import java.util.ArrayList;

final class SectionItemList extends ArrayList {
    final SectionListFragment fragment;
    final DataRecord category;

    SectionItemList(SectionListFragment fragment, DataRecord category) {
        super();

        this.fragment = fragment;
        this.category = category;

        Place[] items = category.getItems();

        for (Place place: items) {
            add(place);
        }
    }
}
