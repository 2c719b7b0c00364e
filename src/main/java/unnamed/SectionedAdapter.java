/*
 * Flattens its sections into one list in which each section takes its adapter's count plus one
 * header row. A flat position is mapped to a section by walking activeAdapters in order and
 * subtracting each section's size. adapters and headers hold every section ever added, while
 * activeAdapters and activeHeaders hold only those shown. removeSection edits only the active
 * pair, so a section can return through setActiveSection. activeHeaders must list titles in the
 * same order as activeAdapters, because getView picks a header by section index.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter that combines several adapters into sections, each preceded by a header
 * that cannot be clicked; sections can be removed and shown again.
 */
public final class SectionedAdapter extends BaseAdapter {
    /**
     * Both maps are LinkedHashMaps, so iteration follows insertion order, and that order is the
     * section order on screen.
     */
    private final Map adapters;
    private final Map activeAdapters;
    private final SectionHeaderAdapter headers;
    private final SectionHeaderAdapter activeHeaders;

    public SectionedAdapter(Context context, int headerLayoutId) {
        super();
        adapters = new LinkedHashMap();
        activeAdapters = new LinkedHashMap();
        headers = new SectionHeaderAdapter(this, context, headerLayoutId);
        activeHeaders = new SectionHeaderAdapter(this, context, headerLayoutId);
    }

    /**
     * Returns the adapters of the shown sections, in display order, as a new list.
     */
    public final List getSections() {
        List sections = new ArrayList();
        for (Iterator i = activeAdapters.keySet().iterator(); i.hasNext(); sections.add(activeAdapters.get((String)i.next())));
        return sections;
    }

    public final Map getAdapters() {
      return adapters;
    }

    /**
     * Shows a section again. activeHeaders and activeAdapters are rebuilt from headers, so both
     * follow the order in which sections were added.
     */
    public final void setActiveSection(String key) {
      // In a LinkedHashMap, removing and re-putting a key moves it to the end. Repeating that in
      // the loop for each active key, in headers order, leaves activeAdapters in that same order.
      activeAdapters.remove(key);
      activeAdapters.put(key, adapters.get(key));
      activeHeaders.clear();
      for (int i=0; i<headers.getCount(); i++) {
        String k = (String) headers.getItem(i);
        if (activeAdapters.keySet().contains(k)) {
          activeHeaders.add(k);
          activeAdapters.put(k, activeAdapters.remove(k));
        }
      }
    }

    /**
     * The title is both the map key and the header item. The new section is appended at the end of
     * both the full set and the shown set.
     */
    public final void addSection(String title, Adapter adapter) {
        headers.add(title);
        adapters.put(title, adapter);
        activeHeaders.add(title);
        activeAdapters.put(title, adapter);
    }

    public final boolean isSectionRemoved(String section) {
      return !activeAdapters.keySet().contains(section);
    }

    public final boolean areAllItemsEnabled() {
      return false;
    }

    /**
     * Headers (type 0) are never enabled. Take two shown sections with 2 and 3 items. Position 4
     * is not below the first section's size of 3, so it becomes 1 in the second section and maps
     * to that adapter's isEnabled(0). The inner adapter must be a BaseAdapter, or the cast fails.
     */
    public final boolean isEnabled(int position) {
        int type = getItemViewType(position);
        if (type == 0) {
          return false;
        }
        for (Iterator i = activeAdapters.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            Adapter adapter = (Adapter) activeAdapters.get(key);
            int size = adapter.getCount() + 1;
            if (position < size) {
                return ((BaseAdapter)adapter).isEnabled(position - 1);
            }
            position -= size;
        }
        return true;
      }

    public final void removeSection(String title) {
        activeHeaders.remove(title);
        activeAdapters.remove(title);
    }

    /**
     * Shown sections of 2 and 3 items give 3 + 4 = 7 rows. An empty section still takes one header
     * row.
     */
    public final int getCount() {
        int total = 0;
        for (Iterator i = activeAdapters.values().iterator(); i.hasNext();) {
          Adapter adapter = (Adapter) i.next();
          total += adapter.getCount() + 1;
        }
        return total;
    }

    /**
     * A header position returns the section title, which is the map key. A position past the last
     * row returns null.
     */
    public final Object getItem(int position) {
        for (Iterator i = activeAdapters.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            Adapter adapter = (Adapter) activeAdapters.get(key);
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return key;
            }
            if (position < size) {
                return adapter.getItem(position - 1);
            }
            position -= size;
        }
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Type 0 is reserved for headers. Each section's inner types are shifted by 1 plus the type
     * counts of the sections before it: a first section with 2 types uses 1 and 2, and the next
     * starts at 3. Out-of-range positions return -1.
     */
    public final int getItemViewType(int position) {
        int type = 1;
        for (Iterator i = activeAdapters.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            Adapter adapter = (Adapter) activeAdapters.get(key);
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return 0;
            }
            if (position < size) {
                return type + adapter.getItemViewType(position - 1);
            }
            position -= size;
            type += adapter.getViewTypeCount();
        }
        return -1;
    }

    /**
     * The header for the n-th shown section is drawn by activeHeaders at index n. Rows inside a
     * section are drawn by that section's own adapter at the inner position.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        int sectionNum = 0;
        for (Iterator i = activeAdapters.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            Adapter adapter = (Adapter) activeAdapters.get(key);
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return activeHeaders.getView(sectionNum, convertView, parent);
            }
            if (position < size) {
                return adapter.getView(position - 1, convertView, parent);
            }
            sectionNum++;
            position -= size;
        }
        return null;
    }
    
    public final int getViewTypeCount() {
        // One type for headers plus every shown section's own types. This matches the numbering
        // used by getItemViewType.
        int total = 1;
        for (Iterator i = activeAdapters.values().iterator(); i.hasNext();) {
            Adapter adapter = (Adapter) i.next();
            total += adapter.getViewTypeCount();
        }
        return total;
    }
}
