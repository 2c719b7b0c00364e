/*
 * Filters EventListAdapter's rows by name: TitleFilter keeps each MemberInfo whose name contains
 * the typed text, ignoring case.
 */
package unnamed;

import java.util.ArrayList;

/**
 * EventListAdapter's filter, by news item name.
 */
final class EventFilter extends TitleFilter {

    EventFilter(EventListAdapter adapter, ArrayList items) {
        super(adapter, items);
    }

    @Override
    String titleOf(Object row) {
        return ((MemberInfo) row).getName();
    }

}
