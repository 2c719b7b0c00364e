/*
 * List adapter for AnnotationInfo rows of three kinds, chosen by each item's getType value. Kind 0
 * is a category row, 1 an item and 2 a sub-item, each with its own layout. Category rows are
 * disabled. The TextPageFilter's items list is kept in step with the adapter's list through add
 * and clear.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.ArrayList;
import java.util.List;

public final class TextPageAdapter extends ArrayAdapter {

  private TextPageFilter filter;

  public TextPageAdapter(Context context, List objects) {
    super(context, android.R.layout.simple_list_item_1, objects);

    // The filter gets a shallow clone of the initial list, and objects must be an ArrayList.
    filter = new TextPageFilter(this, (ArrayList) ((ArrayList) objects).clone());
  }

  public final void add(Object object) {
    AnnotationInfo annotation = (AnnotationInfo) object;
    super.add(annotation);
    filter.items.add(annotation);
  }

  public final void clear() {
    super.clear();
    filter.items.clear();
  }

  public final Filter getFilter() {
    return filter;
  }

  public final boolean isEnabled(int position) {
    int type = getItemViewType(position);
    // category rows are not clickable
    if (type == 0) {
      return false;
    }
    return true;
  }

  public final boolean areAllItemsEnabled() {
    return false;
  }

  public final int getItemViewType(int position) {
    AnnotationInfo annotationInfo = (AnnotationInfo) getItem(position);
    // The item's type is used directly as the view type, so it must lie in 0 to 2 to fit the count
    // of 3 from getViewTypeCount.
    return annotationInfo.getType();
  }

  public final int getViewTypeCount() {
    return 3;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    AnnotationInfo annotationInfo = (AnnotationInfo) getItem(position);
    // A layout is inflated only when no view is recycled. The list recycles by view type, so a
    // reused view already has the layout for this row's kind.
    if (view == null) {
      LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
      switch (annotationInfo.getType()) {

        case 0:
          view = vi.inflate(R.layout.text_page_category_list_item, null);
          break;

        case 1:
          view = vi.inflate(R.layout.text_page_list_item, null);
          break;

        case 2:
          view = vi.inflate(R.layout.text_page_subitem_list_item, null);
          break;
      }
    }
    // All three layouts must contain a titleView. Its text is set on every call, so recycled views
    // show the current label.
    TextView titleView = (TextView) view.findViewById(R.id.titleView);
    titleView.setText(annotationInfo.getLabel());
    return view;
  }
}
