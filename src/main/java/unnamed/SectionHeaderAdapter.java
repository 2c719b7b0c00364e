/*
 * Supplies header rows for SectionedAdapter, where each item is a section title. A title is drawn
 * with the given layout and its text1 view, or as an empty View when it is null or empty.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.selvalix.projects.XXXZZZXXX.R;

final class SectionHeaderAdapter extends ArrayAdapter {

  final SectionedAdapter owner;

  @Override
  public final int getItemViewType(int position) {
      String title = (String) getItem(position);
      // Type 0 is a real header. Type 1 covers a null or empty title, or disabled headers, and is
      // drawn as a blank placeholder.
      return ((title != null) && !title.equals("") && headerEnabled) ? 0 : 1;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
      View v;
      switch (getItemViewType(position)) {
      case 0:
          // convertView is ignored and a fresh view is built each time, so margin visibility never
          // carries over from a recycled row. Only the first header, at position 0, hides its top
          // margin.
          v = super.getView(position, null, parent);
          View marginView = v.findViewById(R.id.topMarginView);
          if (marginView != null) {
            if (position==0) {
              marginView.setVisibility(View.GONE);
            } else {
              marginView.setVisibility(View.VISIBLE);
            }
          }
          break;

      case 1:
          v = new View(getContext());
          break;
          
      default:
          v = convertView;
          break;
      }
      return v;
  }

  private boolean headerEnabled = true;

  public SectionHeaderAdapter(SectionedAdapter owner, Context ctx, int layoutId) {
      super(ctx, layoutId, R.id.text1);
      this.owner = owner;
  }
}
