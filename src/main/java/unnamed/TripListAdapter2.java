/*
 * Array adapter that lists Place entries as rows with a title, an image loaded in the background
 * and a distance from the last known location. It keeps two lists: the displayed items held by
 * ArrayAdapter, and a copy inside an AttractionFilter that add and clear keep in step. Each add
 * and each location update re-sorts the displayed items through a TreeSet ordered by
 * EventDistanceComparator. getView starts an ImageLoadTask for each row and formats the distance
 * in metres or kilometres.
 */
package unnamed;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public final class TripListAdapter2 extends ArrayAdapter {
    private int itemLayout;
    /**
     * Null until a location is known. While it is null, every row shows the unknown-distance text.
     */
    Location lastLocation;
    private AttractionFilter filter;

    public TripListAdapter2(Context context, List items)
    {
        super(context, android.R.layout.simple_list_item_1, items);
        lastLocation = null;
        itemLayout = R.layout.attractivity_or_trip_list_item;
        // items must be an ArrayList or the cast fails. The clone gives the filter its own list,
        // so later changes to the displayed list do not reach it.
        filter = new AttractionFilter(this, (ArrayList)((ArrayList)items).clone());
        android.location.LocationManager locationManager = (LocationManager)context.getSystemService("location");
        android.location.Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // Fine accuracy guides the choice of provider, and passing false lets a disabled provider
        // be chosen. Calling setLastLocation here also sorts the initial items, after filter has
        // been built.
        setLastLocation(locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false)));
    }

    final void sortItems()
    {
        TreeSet treeset = new TreeSet(new EventDistanceComparator(this));
        for(int i = 0; i < getCount(); i++)
            treeset.add(getItem(i));

        super.clear();
        // super.add is used so the add override below does not append to the filter copy again or
        // re-enter sortItems for each item.
        for(Iterator iterator = treeset.iterator(); iterator.hasNext(); super.add((Place)iterator.next()));
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    /**
     * Lets other classes in the package reach the private clearDisplayedItems.
     */
    static void clearDisplayedItemsOf(TripListAdapter2 adapter)
    {
        adapter.clearDisplayedItems();
    }

    public final void setLastLocation(Location location)
    {
        lastLocation = location;
        sortItems();
    }

    @Override
    public final void add(Object object)
    {
        Place place = (Place)object;
        super.add(place);
        // Keeps the filter's copy in step so the place is still there after later filtering.
        filter.items.add(place);
        sortItems();
    }

    @Override
    public final void clear()
    {
        // Empties both lists, unlike clearDisplayedItemsOf, which empties only the displayed one.
        super.clear();
        filter.items.clear();
    }

    @Override
    public final Filter getFilter()
    {
        return filter;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if(convertView == null)
            view = ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(itemLayout, null);
        Place place = (Place)getItem(position);
        ImageView imageView = (ImageView)view.findViewById(R.id.imageView);
        TextView titleView = (TextView)view.findViewById(R.id.titleView);
        TextView snippetView = (TextView)view.findViewById(R.id.snippetView);
        // A new task is created on every call, even for a recycled view.
        AsyncTask task = new ImageLoadTask(this, place, imageView);
        // The view remembers its newest task, so an older one for a recycled row is ignored.
        imageView.setTag(task);
        imageView.setImageResource(R.drawable.icon_attractivity);
        task.execute(new Void[0]);
        titleView.setText(place.getTitle());
        if(lastLocation != null && place.hasLocation())
        {
            float results[] = new float[1];
            Location.distanceBetween(place.getLongitude(), place.getLatitude(), lastLocation.getLatitude(), lastLocation.getLongitude(), results);
            float distance = results[0];
            if(distance >= 1000F)
            {
                // precision is 100, which keeps two decimals: 1234.5 m gives 1.2345 km, times 100
                // is 123.45, rounded to 123, divided back to 1.23 km.
                float precision = (float)Math.pow(10D, 2D);
                float kilometres = (float)Math.round((distance / 1000F) * precision) / precision;
                snippetView.setText((new StringBuilder(String.valueOf(NewsData.getString("distance")))).append(" ").append(kilometres).append(" km.").toString());
            } else
            {
                // precision is 1, so this rounds to whole metres: 456.7 m gives 457, shown as an
                // int.
                float precision = (float)Math.pow(10D, 0.0D);
                float metres = (float)Math.round(distance * precision) / precision;
                snippetView.setText((new StringBuilder(String.valueOf(NewsData.getString("distance")))).append(" ").append((int)metres).append(" m.").toString());
            }
        } else
        {
            snippetView.setText(NewsData.getString("unknown_distance"));
        }
        return view;
    }

    // clears only the displayed list, leaving the filter's copy untouched
    private void clearDisplayedItems()
    {
        super.clear();
    }
}
