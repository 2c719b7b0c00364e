/*
 * List adapter for search results made of DetailRef records, kept sorted by a distance comparator
 * against the last known device location. Every add and every location change re-sorts the whole
 * list, and each addition is also copied into the filter's own entry list. Each row is filled
 * according to the record's type, and the item is looked up in the guide data by group and item
 * index. Images load through one background task per row, and the row's image view is tagged with
 * its newest task.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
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
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public final class ResultsAdapter extends ArrayAdapter
{
  private int itemLayout;
  private ResultsFilter filter;
  Location lastLocation = null;
  
  /**
   * The items list must be an ArrayList, because the filter receives a clone of it. The base
   * layout passed here is not used by getView, which inflates itemLayout. The last known location
   * of the best fine-accuracy provider, enabled or not, seeds the first sort and may be null.
   */
  public ResultsAdapter(Context context, int layout, List items)
  {
    super(context, android.R.layout.simple_list_item_1, items);
    itemLayout = layout;
    filter = new ResultsFilter(this, (ArrayList)((ArrayList)items).clone());
    
    // GPS
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    Criteria crit = new Criteria();
    crit.setAccuracy(Criteria.ACCURACY_FINE);
    String provider = locationManager.getBestProvider(crit, false);
    setLocation(locationManager.getLastKnownLocation(provider));
  }
  
  /**
   * A TreeSet orders the items, so items the comparator reports as equal keep only one copy. The
   * base class clear and add are called because the overridden ones would also empty the filter
   * list and re-enter sort for every item.
   */
  final void sort()
  {
    // Comparator rendezés
    TreeSet set = new TreeSet(new DistanceComparator(this));
    for (int i = 0; i < this.getCount(); i++)
      set.add(this.getItem(i));

    // Push-olás
    super.clear();
    for (Iterator it = set.iterator(); it.hasNext();)
      super.add(it.next());

    // Update
    this.notifyDataSetChanged();
    this.notifyDataSetInvalidated();
  }
  
  public final void setLocation(Location location)
  {
    lastLocation = location;
    sort();
  }
  
  /**
   * Adds the item to both the displayed list and the filter's entries, then re-sorts the whole
   * list, so a bulk load sorts once per item.
   */
  final public void addItem(DetailRef item)
  {
    super.add(item);
    filter.entries.add(item);
    
    // Resort
    sort();
  }
  
  @Override
  public final void add(Object item)
  {
    // Every add goes through addItem, so a non-DetailRef item fails the cast.
    addItem((DetailRef)item);
  }
  
  @Override
  public final void clear()
  {
    // Also empties the filter's entries, so the two lists stay in step.
    super.clear();
    filter.entries.clear();
  }
  
  @Override
  public final Filter getFilter()
  {
    return filter;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) 
  {
    View view;
    
    // Reuses convertView when one is given. The row layout must contain imageView, titleView and
    // snippetView.
    if (convertView == null) {
        LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = vi.inflate(itemLayout, null);
    } else {
        view = convertView;
    }
    
    ImageView imageView = (ImageView)view.findViewById(R.id.imageView);
    TextView titleView = (TextView)view.findViewById(R.id.titleView);
    TextView snippetView = (TextView)view.findViewById(R.id.snippetView);
    
    DetailRef record = (DetailRef)this.getItem(position);
    // Record types: 1 attraction, 2 trip and 3 service records, indexed by group and item, and 4 text
    // pages by index only. Any other type leaves the recycled view's previous content.
    if (record.getType() == 1)
    {
      Place poi = NewsData.getAttractionRecords()[record.getCategoryIndex()].getItems()[record.getItemIndex()];
      
      AsyncTask task = new PoiImageTask(this, poi, imageView);
      // The row's image view remembers its newest task, so an older task for a recycled row
      // is ignored.
      imageView.setTag(task);
      imageView.setImageResource(R.drawable.icon_attractivity);
      imageView.setVisibility(View.VISIBLE);
      task.execute();
      titleView.setText(poi.getTitle());
      snippetView.setVisibility(View.VISIBLE);
      // A distance is shown only when there is a device location and the place has a position;
      // otherwise the unknown-distance text is shown.
      if (lastLocation != null && poi.hasLocation())
      {
        // Távolság számolás
        float[] results = new float[1];
        Location.distanceBetween(poi.getLongitude(), poi.getLatitude(), lastLocation.getLatitude(), lastLocation.getLongitude(), results);
        
        // Renderelés
        if (results[0] >= 1000)
        {
          // From 1000 m up the distance is shown in km, rounded to two decimals: 1234.5 m gives
          // 1.2345 * 100 = 123.45, which rounds to 123, so 1.23 km.
          int precision = 2;
          float p = (float)Math.pow(10,precision);
          float d = Math.round((results[0] / 1000.0f) * p) / p;
          snippetView.setText(NewsData.getString("distance") + " " + d + " km.");
        }
        else
        {
          // Below 1000 m the distance is shown in whole metres; for example, 456.7 m rounds to 457
          // m.
          int precision = 0;
          float p = (float)Math.pow(10,precision);
          float d = Math.round((results[0]) * p) / p;
          snippetView.setText(NewsData.getString("distance") + " " + (int)d + " m.");
        }
      }
      else
      {
        snippetView.setText(NewsData.getString("unknown_distance"));
      }
    }
    else if (record.getType() == 2)
    {
      Place trip = NewsData.getTripRecords()[record.getCategoryIndex()].getItems()[record.getItemIndex()];

      AsyncTask task = new TripImageTask(this, trip, imageView);
      imageView.setTag(task);
      imageView.setImageResource(R.drawable.icon_trip);
      imageView.setVisibility(View.VISIBLE);
      task.execute();
      titleView.setText(trip.getTitle());

      // Nehézség
      String hardness = null;
      int color = Color.WHITE;
      // Difficulty values 1 to 5 pick a label and a colour. Any other value leaves hardness null,
      // and the snippet then shows only the length.
      switch(trip.getDifficulty())
      {
        case 1: hardness = NewsData.getString("difficulty_very_easy"); color = Color.parseColor("#000080"); break;
        case 2: hardness = NewsData.getString("difficulty_easy"); color = Color.parseColor("#008000"); break;
        case 3: hardness = NewsData.getString("difficulty_medium"); color = Color.parseColor("#d0d000"); break;
        case 4: hardness = NewsData.getString("difficulty_hard"); color = Color.parseColor("#ffa500"); break;
        case 5: hardness = NewsData.getString("difficulty_very_hard"); color = Color.RED; break;
      }      
      
      snippetView.setVisibility(View.VISIBLE);
      if (hardness != null)
      {
        Spannable txt = new SpannableString(trip.getLength() + ", " + hardness);
        // Only the label is coloured. With a length of "5 km" the prefix "5 km, " is 6 characters
        // long, so the span runs from 6 to 6 plus the label length.
        txt.setSpan(new ForegroundColorSpan(color), (trip.getLength() + ", ").length(), (trip.getLength() + ", ").length() + hardness.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        snippetView.setText(txt);
      }
      else
      {
        snippetView.setText(trip.getLength());
      }
    }
    else if (record.getType() == 3)
    {
      Place service = NewsData.getServiceRecords()[record.getCategoryIndex()].getItems()[record.getItemIndex()];
      
      AsyncTask task = new ServiceImageTask(this, service, imageView);
      imageView.setTag(task);
      imageView.setImageResource(R.drawable.icon_service);
      imageView.setVisibility(View.VISIBLE);
      task.execute();
      titleView.setText(service.getTitle());
      snippetView.setVisibility(View.VISIBLE);
      // Services show their distance with the same rules and rounding as attractions.
      if (lastLocation != null && service.hasLocation())
      {
        // Távolság számolás
        float[] results = new float[1];
        Location.distanceBetween(service.getLongitude(), service.getLatitude(), lastLocation.getLatitude(), lastLocation.getLongitude(), results);
        
        // Renderelés
        if (results[0] >= 1000)
        {
          int precision = 2;
          float p = (float)Math.pow(10,precision);
          float d = Math.round((results[0] / 1000.0f) * p) / p;
          snippetView.setText(NewsData.getString("distance") + " " + d + " km.");
        }
        else
        {
          int precision = 0;
          float p = (float)Math.pow(10,precision);
          float d = Math.round((results[0]) * p) / p;
          snippetView.setText(NewsData.getString("distance") + " " + (int)d + " m.");
        }
      }
      else
      {
        snippetView.setText(NewsData.getString("unknown_distance"));
      }
    }
    else if (record.getType() == 4)
    {
      // Text pages are looked up by item index alone; the group index is not read.
      AnnotationInfo document = NewsData.getTextPages()[record.getItemIndex()];
      titleView.setText(document.getLabel());
      // Text page rows hide the image and the snippet, since recycled views may still have them
      // visible.
      imageView.setVisibility(View.GONE);
      snippetView.setVisibility(View.GONE);
    }
    
    return view;
  }
}
