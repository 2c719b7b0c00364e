/*
 * A row list that holds a section record's places in their order, along with the fragment and
 * record it was built from.
 */
package unnamed;

import java.util.ArrayList;

final class SectionRows extends ArrayList {
    final LocationListFragment  fragment;
    final DataRecord           section;
    SectionRows(LocationListFragment fragment, DataRecord section) {
        this.fragment = fragment;
        this.section = section;
        for (Place place : section.getItems()) {
          add(place);
        }
      }
  }
