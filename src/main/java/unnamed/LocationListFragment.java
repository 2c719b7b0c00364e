/*
 * Lists the attraction records as sections, one per record, and passes GPS fixes to every row
 * adapter. Records named "hidden" are left out, and an optional comma-separated category list
 * keeps only records whose description matches. loadSections runs on a background thread and posts
 * a SectionRunnable per record to the UI thread to add each section. Location updates run from
 * onCreate to onDestroy and make the list redraw.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista rozdělená do sekcí podle kategorií.
 */ 
public final class LocationListFragment extends BaseListFragment implements LocationListener {
    
  /**
   * Null means no filtering. Otherwise it holds trimmed, lower-cased names: "Museums, Parks"
   * becomes "museums" and "parks".
   */
  private List                 categoryFilter = null;
  private LocationManager      locationManager;

  public LocationListFragment(String categories) {
    if (categories!=null) {
      final String[] cats = categories.split(",");
      categoryFilter = new ArrayList();
      for (String s : cats) {
        categoryFilter.add(s.trim().toLowerCase());
      }
    }
  }
  
  @Override
  protected final void loadSections() {
    final Activity activity = getActivity();
    if (activity!=null) {
      // The adapter is created here on the background thread, but its sections are added only on
      // the UI thread through SectionRunnable.
      adapter = new SectionedAdapter(activity,R.layout.separated_list_section_header);
      final DataRecord[] sections = NewsData.getAttractionRecords();    
      if (sections!=null) {
        for (DataRecord r : sections) {
          if ("hidden".equalsIgnoreCase(r.getName())) {
            continue;
          }
          if (categoryFilter!=null) {
            // A record with no description is dropped whenever a filter is set. The match ignores
            // case and surrounding spaces.
            if (r.getDescription()==null || !categoryFilter.contains(r.getDescription().trim().toLowerCase())) {
              continue;
            }
          }
          final List rows = new SectionRows(this,r);          
          activity.runOnUiThread(new SectionRunnable(this,activity,rows,r));
        }
      }
    }
  }
    
  @Override
  public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      locationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
      // GPS updates come at most every 60 seconds, for moves of at least 1 metre; they are removed
      // in onDestroy.
      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 1, this);   
  }
  
  @Override
  public final void onDestroy() {
      locationManager.removeUpdates(this);
      super.onDestroy();
  }  
  
  @Override
  public final void onListItemClick(ListView l, View v, int position, long id) {
    super.onListItemClick(l, v, position, id);
  }
   
  @Override
  public final void onLocationChanged(Location location) {
    // Every section is cast to TripListAdapter2, which holds because SectionRunnable adds only
    // that type.
    for (Adapter section : (List<Adapter>) adapter.getSections()) {
      ((TripListAdapter2) section).setLastLocation(location);      
    }
    // Views are redrawn only while the fragment is attached, since getListView needs its view.
    if (isAdded()) {
      getListView().invalidateViews();
    }
  }
  @Override
  public final void onProviderDisabled(String provider) {
  }
  @Override
  public final void onProviderEnabled(String provider) {
  }
  @Override
  public final void onStatusChanged(String provider, int status, Bundle extras) {
  }
  
}
