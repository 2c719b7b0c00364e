/*
 * Filters TextPageAdapter's rows: TitleFilter keeps each AnnotationInfo whose label contains the
 * typed text, ignoring case.
 */
package unnamed;

import java.util.ArrayList;

/**
 * TextPageAdapter's filter, by text page label.
 */
final class TextPageFilter extends TitleFilter {

    TextPageFilter(TextPageAdapter adapter, ArrayList items) {
        super(adapter, items);
    }

    @Override
    String titleOf(Object row) {
        return ((AnnotationInfo) row).getLabel();
    }

}
