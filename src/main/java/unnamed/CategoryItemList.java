/*
 * A list of one category's places, filled once in the constructor in the order getItems() returns
 * them.
 */
package unnamed;

import java.util.ArrayList;

final class CategoryItemList extends ArrayList {
    final NearbyListFragment fragment;
    final DataRecord category;

    CategoryItemList(NearbyListFragment fragment, DataRecord category) {
        super();

        this.fragment = fragment;
        this.category = category;

        Place[] items = category.getItems();

        for (Place place: items) {
            add(place);
        }
    }
}
