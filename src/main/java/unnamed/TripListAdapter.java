/*
 * List adapter for trip Places using a row layout supplied by the caller. Each row shows a trip
 * icon, replaced by the logo that TripImageLoader loads, plus the title and a snippet of the trip
 * length with a coloured difficulty label. A TripFilter holds a second items list, kept in step by
 * addTrip and clear. add routes through addTrip, so both entry points update both lists.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

public final class TripListAdapter extends ArrayAdapter {

    private int layoutResId;
    private TripFilter filter;

    /**
     * Every row uses layoutResId, so that layout must contain imageView, titleView and
     * snippetView. The filter gets a shallow clone of objects, which must be an ArrayList.
     */
    public TripListAdapter(Context context, int layoutResId, List objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
        this.layoutResId = layoutResId;
        filter = new TripFilter(this, (ArrayList) ((ArrayList) objects).clone());
    }

    public final void addTrip(Place trip) {
        super.add(trip);
        filter.items.add(trip);
    }

    public final void add(Object object) {
        addTrip((Place) object);
    }

    public final void clear() {
        super.clear();
        filter.items.clear();
    }

    public final Filter getFilter() {
        return filter;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(layoutResId, null);
        }
        Place tripInfo = (Place) getItem(position);
        ImageView iconView = (ImageView) view.findViewById(R.id.imageView);
        TextView titleView = (TextView) view.findViewById(R.id.titleView);
        TextView descriptionView = (TextView) view.findViewById(R.id.snippetView);
        AsyncTask loader = new TripImageLoader(this, tripInfo, iconView);
        // The view remembers its newest loader, so an older one for a recycled row is ignored.
        iconView.setTag(loader);

        // The placeholder is set before the load starts, so a recycled row never shows the
        // previous trip's logo while this trip's loads.
        iconView.setImageResource(R.drawable.icon_trip);

        loader.execute();

        titleView.setText(tripInfo.getTitle());
        String difficulty = null;
        int color = Color.WHITE;
        // Each difficulty from 1 to 5 picks a label key and a text colour. Any other value leaves
        // difficulty null, and the snippet then shows only the length.
        switch (tripInfo.getDifficulty()) {
            case 1:
                difficulty = NewsData.getString("difficulty_very_easy");
                color = Color.parseColor("#000080");
                break;
            case 2:
                difficulty = NewsData.getString("difficulty_easy");
                color = Color.parseColor("#008000");
                break;
            case 3:
                difficulty = NewsData.getString("difficulty_medium");
                color = Color.parseColor("#d0d000");
                break;
            case 4:
                difficulty = NewsData.getString("difficulty_hard");
                color = Color.parseColor("#ffa500");
                break;
            case 5:
                difficulty = NewsData.getString("difficulty_very_hard");
                color = Color.RED;
                break;
        }
        if (difficulty != null) {
            // Only the difficulty label is coloured, because the span starts just after the length
            // and ", ". For example, length "5 km" and label "easy" give "5 km, easy", and the
            // span covers characters 6 to 10.
            Spannable span = new SpannableString(tripInfo.getLength() + ", " + difficulty);
            span.setSpan(new ForegroundColorSpan(color),
                (tripInfo.getLength() + ", ").length(),
                (tripInfo.getLength() + ", ").length() + difficulty.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionView.setText(span);
        } else {
            descriptionView.setText(tripInfo.getLength());
        }
        
        return view;
    }
}
