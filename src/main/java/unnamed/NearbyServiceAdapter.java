/*
 * Adapter for nearby service Places that keeps its rows sorted by distance from the last known
 * location and shows each distance in metres or kilometres. The sort runs in sortByDistance with a
 * NearbyComparator at construction, on every setLocation and on every add. Each row loads its logo
 * in a ServiceImageLoader; the loader is stored as the ImageView's tag so only the newest one may
 * update a recycled row. A NearbyFilter holds a second item list that add and clear keep in step.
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

public final class NearbyServiceAdapter extends ArrayAdapter {

    private int layoutResId = R.layout.attractivity_or_trip_list_item;
    /**
     * Read by NearbyComparator and by getView. While it is null, no distance is computed and rows
     * show the unknown-distance text.
     */
    Location lastLocation = null;

    private NearbyFilter filter;

    public NearbyServiceAdapter(Context context, List objects) {
        super(context, android.R.layout.simple_list_item_1, objects);

        // The filter gets a shallow clone of the initial list, and objects must be an ArrayList.
        filter = new NearbyFilter(this, (ArrayList) ((ArrayList) objects).clone());

        // Seeds lastLocation from the best provider for fine accuracy. Passing false lets
        // getBestProvider pick a disabled provider as well. getLastKnownLocation may return null,
        // which setLocation stores as "no location".
        LocationManager locationManager =
            (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        String provider = locationManager.getBestProvider(criteria, false);
        setLocation(locationManager.getLastKnownLocation(provider));
    }

    final void sortByDistance() {
        // Rebuilds the list in comparator order. The items are copied into a TreeSet, the list is
        // emptied, and it is refilled in the set's order. super.clear and super.add are used so
        // that the filter list is not touched and this class's add does not re-sort mid-loop.
        // Because the comparator never returns 0, no item is lost as a duplicate.
        TreeSet set = new TreeSet(new NearbyComparator(this));
        for (int i=0; i<this.getCount(); i++) {
          set.add(this.getItem(i));
        }
        super.clear();
        for (Iterator i=set.iterator(); i.hasNext();) {
            Place place = (Place) i.next();
            super.add(place);
        }
        this.notifyDataSetChanged();
        this.notifyDataSetInvalidated();
    }

    public final void setLocation(Location location) {
        this.lastLocation = location;
        sortByDistance();
    }

    /**
     * Every add re-sorts the whole list, so adding n items one at a time performs n full sorts.
     */
    public final void add(Object object) {
        Place place = (Place) object;
        super.add(place);
        filter.items.add(place);
        sortByDistance();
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
        Place place = (Place) getItem(position);
        ImageView iconView = (ImageView) view.findViewById(R.id.imageView);
        TextView titleView = (TextView) view.findViewById(R.id.titleView);
        TextView descriptionView = (TextView) view.findViewById(R.id.snippetView);
        AsyncTask loader = new ServiceImageLoader(this, place, iconView);
        // The view remembers its newest loader, so an older one for a recycled row is ignored.
        iconView.setTag(loader);

        // The placeholder is set before the load starts, so a recycled row never shows another
        // service's logo while its own loads.
        iconView.setImageResource(R.drawable.icon_service);

        loader.execute();

        titleView.setText(place.getTitle());
        if (lastLocation != null && place.hasLocation()) {
            float[] results = new float[1];
            Location.distanceBetween(place.getLongitude(), place.getLatitude(),
                                     lastLocation.getLatitude(), lastLocation.getLongitude(), results);
            // From 1000 m up the distance is shown in km, rounded to two decimals. For example,
            // 1234.5 m becomes 1.2345, times 100 is 123.45, rounding gives 123, and divided by 100
            // that shows as 1.23 km.
            if (results[0] >= 1000) {
                float precision = (float) Math.pow(10, 2);
                float value = results[0] / 1000;
                float finalValue = Math.round(value*precision)/precision;
                descriptionView.setText(NewsData.getString("distance") + " " + finalValue + " km.");
            } else {
                float precision = (float) Math.pow(10, 0);
                float value = results[0];
                float finalValue = Math.round(value*precision)/precision;
                descriptionView.setText(NewsData.getString("distance") + " " + (int)finalValue + " m.");
            }
        } else {
            descriptionView.setText(NewsData.getString("unknown_distance"));
        }
        
        return view;
    }
}
