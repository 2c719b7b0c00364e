/*
 * List adapter for MemberInfo items. Each row shows an event icon and the member's name, and the
 * snippet line is hidden. Besides ArrayAdapter's own list, it keeps the items list held by an
 * EventFilter; add and clear change both lists, keeping them in step.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.ArrayList;
import java.util.List;

public final class EventListAdapter extends ArrayAdapter {
    private int layoutResId = R.layout.attractivity_or_trip_list_item;

    private EventFilter filter;

    public EventListAdapter(Context context, List objects) {
        super(context, android.R.layout.simple_list_item_1, objects);

        // The filter receives a shallow clone of the initial list, so later changes reach it only
        // through add and clear below. The cast requires objects to be an ArrayList; any other
        // List throws ClassCastException.
        filter = new EventFilter(this, (ArrayList) ((ArrayList) objects).clone());
    }

    public final void add(Object object) {
        // Only MemberInfo objects are accepted. Anything else fails this cast before either list
        // is touched.
        MemberInfo member = (MemberInfo) object;
        super.add(member);
        filter.items.add(member);
    }

    public final void clear() {
        super.clear();
        filter.items.clear();
    }

    public final Filter getFilter() {
        return filter;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when the list supplies one, and the layout is inflated only
        // otherwise. Icon, title and snippet visibility are all set on every call, so a recycled
        // row shows nothing left over from its previous item.
        View view = convertView;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(layoutResId, null);
        }
        MemberInfo member = (MemberInfo) getItem(position);
        ImageView iconView = (ImageView) view.findViewById(R.id.imageView);
        TextView titleView = (TextView) view.findViewById(R.id.titleView);
        TextView descriptionView = (TextView) view.findViewById(R.id.snippetView);
        iconView.setImageResource(R.drawable.icon_event);
        titleView.setText(member.getName());
        descriptionView.setVisibility(View.GONE);
        
        return view;
    }
}
