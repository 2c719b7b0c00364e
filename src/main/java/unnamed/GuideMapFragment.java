/*
 * A Google map fragment that draws place markers from the attraction and service records, with one
 * marker hue per record section. The constructor sets the place the map is focused on. For a
 * kind-11 focus, onActivityCreated draws the focus place's route as coloured polylines and keeps
 * the route's extent in boundsCache. It then calls refreshMarkers, which clears all markers,
 * rebuilds them from the visibility arrays and moves the camera. The setVisibility setters reset
 * savedCamera so the next refresh refits the view. The marker-to-place map is shared with the
 * info-window adapter and the click listener.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.selvalix.mobileguideupgrade.android.AppUtils;
import com.selvalix.mobileguideupgrade.android.ItemOpenListener;
import com.selvalix.projects.XXXZZZXXX.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class GuideMapFragment extends SupportMapFragment {
  /**
   * The place whose marker opens its info window during a refresh. It is updated when an info
   * window is clicked.
   */
  Place                                  selectedPlace = null;
  /**
   * Never changes after construction; its kind picks the default section visibility and the route
   * drawing.
   */
  Place                                  focusPlace = null;  
  ItemOpenListener                       itemListener;
  /**
   * Filled only by refreshMarkers, and cleared together with the markers it removes, so every live
   * marker it holds maps back to its place.
   */
  Map<Marker, Place>                     markerPlaces = new HashMap<Marker, Place>();
  /**
   * One flag per attraction record, index-aligned with NewsData.getAttractionRecords(). Null until
   * the first refresh fills in defaults.
   */
  private boolean[]                      sectionVisible = null;
  /**
   * One flag per service record, index-aligned with NewsData.getServiceRecords(). It also stays
   * null until the first refresh.
   */
  private boolean[]                      otherVisible = null;
  /**
   * Stays set for the life of the retained instance, so the offline dialog appears at most once.
   */
  private boolean                        warnedOffline = false;
  /**
   * When non-null, it wins over both the focus zoom and the bounds fit in refreshMarkers.
   */
  CameraPosition                         savedCamera = null;
  /**
   * Route extent as [minLat, maxLat, minLon, maxLon]. It seeds the bounds of every refresh, so the
   * route always stays inside the fitted view.
   */
  private double[]                       boundsCache = null;

  /**
   * Minimum that ignores nulls: lowerOf(null, 5.0) is 5.0, lowerOf(3.0, 5.0) is 3.0, and it gives
   * null only when both inputs are null.
   */
  private static Double lowerOf(Double d1, Double d2) {
    if (d1==null) {
      return d2==null ? null : d2; 
    }
    if (d2==null) {
      return d1;
    }
    return (d1).doubleValue()<(d2).doubleValue() ? d1 : d2; 
  }    

  /**
   * Returns true for an empty array, and for null (records that were never loaded).
   */
  private static boolean noneVisible(boolean[] sectionVisible) {
    for (boolean b : sectionVisible == null ? new boolean[0] : sectionVisible) {
      if (b) {
        return false;
      }
    }
    return true;
  }

  /**
   * Maximum that ignores nulls, mirroring lowerOf: higherOf(null, 5.0) is 5.0 and higherOf(3.0,
   * 5.0) is 5.0.
   */
  private static Double higherOf(Double d1, Double d2) {
    if (d1==null) {
      return d2==null ? null : d2; 
    }
    if (d2==null) {
      return d1;
    }
    return (d1).doubleValue()>(d2).doubleValue() ? d1 : d2; 
  }

  /**
   * Selection and focus start as the same place; only selectedPlace can change later.
   */
  public GuideMapFragment(Place selectedPlace) {
    this.selectedPlace = selectedPlace;
    this.focusPlace = selectedPlace;
  }
  
  public final Place getFocusPlace() {
    return this.focusPlace;
  }

  public final void setItemListener(ItemOpenListener itemListener) {
    this.itemListener = itemListener;
  }
  
  /**
   * The explicit bounds arguments, when non-null, replace the extent computed from markers and the
   * route. ignoreSavedCamera only turns off the zoom to the focus place and has no effect when
   * savedCamera is set.
   */
  public final void refreshMarkers(boolean ignoreSavedCamera, Double minimumLat, Double maximumLat, Double minimumLon, Double maximumLon) {    
    // Every old marker is taken off the map before the map is cleared, so markers are never left
    // behind without a place entry.
    final Iterator iter = markerPlaces.keySet().iterator();
    while (iter.hasNext()) {
      final Marker marker = (Marker) iter.next();
      marker.remove();              
    }
    markerPlaces.clear();
    Double minLat = null;
    Double maxLat = null;    
    Double minLon = null;
    Double maxLon = null;      
    // Starting from the route extent keeps the route inside the fitted bounds even when few
    // markers are shown.
    if (boundsCache!=null) {
      minLat = boundsCache[0];
      maxLat = boundsCache[1];    
      minLon = boundsCache[2];
      maxLon = boundsCache[3];      
    }

    // odstín barvy značek: rozsah 0 až 359 rovnoměrně rozdělený mezi sekce
    DataRecord[] recs = NewsData.getAttractionRecords();    
    DataRecord[] recs2 = NewsData.getServiceRecords();
    // Worked example: 3 attraction records and 2 service records give 6 hue slots and dist of
    // about 59.83. Attraction sections get 0, 59.83 and 119.67, service sections 179.5 and 239.33,
    // and a focus place found in no section gets 299.17.
    int sections = (recs!=null) ? recs.length : 0;
    sections = sections + ((recs2!=null) ? recs2.length: 0);
    sections = sections + 1;// focusPlace 
    float dist = 359.0F / sections;
    float hue = 0;
    float focusHue = -1;
    Map<Integer, Float> sectionHues = new HashMap<Integer, Float>();
    Map<Integer, Float> sectionHues2 = new HashMap<Integer, Float>();
    if (recs!=null) {
      // Default visibility: attraction sections show only with no focus or a kind-10 focus, and a
      // section named "hidden" in any letter case never shows by default.
      if (sectionVisible==null) {
        sectionVisible = new boolean[recs.length];
        for (int i = 0; i < sectionVisible.length; i++) {
          if (focusPlace==null || focusPlace.getKind()==10) {
            sectionVisible[i] = !"hidden".equalsIgnoreCase(recs[i].getName());
          } else {
            sectionVisible[i] = false;
          }
        }        
      }
      for (int section = 0; section < recs.length; section++) {
        for (Place place : recs[section].getItems()) {
          // The focus place gets no section marker, even in a hidden section. It takes the current
          // section's hue and is drawn once, later.
          if (place.equals(focusPlace)) {
            focusHue = hue;
            continue;
          }
          if (!sectionVisible[section]) {
            continue;
          }
          // Only places passing hasLocation() get a marker and count toward the bounds.
          if (place.hasLocation()) {
            // The first LatLng argument comes from getLongitude() and also feeds minLat and
            // maxLat, so the bounds stay in the same axis order as the marker positions.
            final LatLng ll = new LatLng(place.getLongitude(),place.getLatitude());
            final Marker marker = getMap().addMarker(new MarkerOptions().position(ll).title(place.getTitle()).snippet("").draggable(false).icon(BitmapDescriptorFactory.defaultMarker(hue)));
            markerPlaces.put(marker, place);
            minLat = lowerOf(minLat, place.getLongitude());
            minLon = lowerOf(minLon, place.getLatitude());
            maxLat = higherOf(maxLat, place.getLongitude());
            maxLon = higherOf(maxLon, place.getLatitude());        
            if (place.equals(selectedPlace)) {
              marker.showInfoWindow();
            }           
          }
        }        
        // Hues are recorded even for hidden sections, because the related-entry markers below look
        // them up by section index.
        sectionHues.put(section, hue);
        hue+=dist;
      }
    }
    if (recs2!=null) {
      if (otherVisible==null) {
        otherVisible = new boolean[recs2.length];
        for (int i = 0; i < otherVisible.length; i++) {
          // Service sections show by default only for a kind-12 focus, again skipping any named
          // "hidden".
          if (focusPlace!=null && focusPlace.getKind()==12) {
            otherVisible[i] = !"hidden".equalsIgnoreCase(recs2[i].getName());
          } else {
            otherVisible[i] = false;
          }
        }        
      }
      for (int section = 0; section < recs2.length; section++) {
        for (Place place : recs2[section].getItems()) {
          if (place.equals(focusPlace)) {
            focusHue = hue;
            continue;
          }
          if (!otherVisible[section]) {
            continue;
          }          
          if (place.hasLocation()) {
            final LatLng ll = new LatLng(place.getLongitude(),place.getLatitude());
            final Marker marker = getMap().addMarker(new MarkerOptions().position(ll).title(place.getTitle()).snippet("").draggable(false).icon(BitmapDescriptorFactory.defaultMarker(hue)));
            markerPlaces.put(marker, place);
            minLat = lowerOf(minLat, place.getLongitude());
            minLon = lowerOf(minLon, place.getLatitude());
            maxLat = higherOf(maxLat, place.getLongitude());
            maxLon = higherOf(maxLon, place.getLatitude());        
            if (place.equals(selectedPlace)) {
              marker.showInfoWindow();
            }           
          }
        }        
        sectionHues2.put(section, hue);
        hue+=dist;
      }
    }
    Marker marker;
    if (focusPlace!=null) {
      // For a kind-11 focus with every section hidden, only its related entries are drawn. A ref
      // of type 1 indexes the attraction records and a ref of type 3 indexes the service records,
      // and each marker takes its section's hue. Other ref types add nothing.
      if (focusPlace.getKind()==11 && noneVisible(sectionVisible) && noneVisible(otherVisible)) {
        // pokud vše další je skryté, tak zobrazíme pouze nabodované zastávky...
        if (focusPlace.getRelatedEntries()!=null) {
          for (DetailRef ref : focusPlace.getRelatedEntries()) {
            Place place = null;
            float stopHue = 0;
            switch (ref.getType()) {
              case 1:
                if (recs!=null) {
                  place = recs[ref.getCategoryIndex()].getItems()[ref.getItemIndex()];
                  stopHue =  sectionHues.get(ref.getCategoryIndex()).floatValue();
                }
                break;
              case 3:
                if (recs2!=null) {
                  place = recs2[ref.getCategoryIndex()].getItems()[ref.getItemIndex()];
                  stopHue =  sectionHues2.get(ref.getCategoryIndex()).floatValue();
                }
                break;
            }
            if (place!=null) {
              if (place.hasLocation()) {
                LatLng latLng = new LatLng(place.getLongitude(),place.getLatitude());
                Marker marker2 = getMap().addMarker(new MarkerOptions().position(latLng).title(place.getTitle()).snippet("").draggable(false).icon(BitmapDescriptorFactory.defaultMarker(stopHue)));
                markerPlaces.put(marker2, place);
                minLat = lowerOf(minLat, place.getLongitude());
                minLon = lowerOf(minLon, place.getLatitude());
                maxLat = higherOf(maxLat, place.getLongitude());
                maxLon = higherOf(maxLon, place.getLatitude());        
                if (place.equals(selectedPlace)) {
                  marker2.showInfoWindow();
                }                  
              }
            }
          }
        }
      }
          
      if (focusPlace.hasLocation()) {
        final LatLng ll = new LatLng(focusPlace.getLongitude(),focusPlace.getLatitude());
        // The value -1 means the focus place was in no section, so it takes the hue slot left
        // after every section.
        if (focusHue == -1) {
          focusHue = hue;
        }
        marker = getMap().addMarker(new MarkerOptions().position(ll).title(focusPlace.getTitle()).snippet("").draggable(false).icon(BitmapDescriptorFactory.defaultMarker(focusHue)));
        markerPlaces.put(marker, focusPlace);
        minLat = lowerOf(minLat, focusPlace.getLongitude());
        minLon = lowerOf(minLon, focusPlace.getLatitude());
        maxLat = higherOf(maxLat, focusPlace.getLongitude());
        maxLon = higherOf(maxLon, focusPlace.getLatitude());        
        if (focusPlace.equals(selectedPlace)) {
          marker.showInfoWindow();
        }        
      }      
    }
    if (minimumLat!=null) {
      minLat = minimumLat;
    }
    if (maximumLon!=null) {
      maxLon = maximumLon;
    }    
    if (minimumLon!=null) {
      minLon = minimumLon;
    }
    if (maximumLat!=null) {
      maxLat = maximumLat;
    }          
    
    // A saved camera position is restored as it stands, before any focus or bounds logic.
    if (savedCamera!=null) {
      if (getView().getHeight()==0) {
        getMap().animateCamera(CameraUpdateFactory.newCameraPosition(savedCamera));
      } else {
        getMap().animateCamera(CameraUpdateFactory.newCameraPosition(savedCamera));
      }
    } else {
      // A non-route focus place is zoomed to at level 17. If the map view has no height yet, the
      // move is left to a CameraFocusListener set as the camera-change listener.
      if (focusPlace!=null && !ignoreSavedCamera && focusPlace.getKind()!=11 && focusPlace.hasLocation()) {
        if (getView().getHeight()==0) {
          getMap().setOnCameraChangeListener(new CameraFocusListener(this));
        } else {
          getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(focusPlace.getLongitude(),focusPlace.getLatitude()), 17));
        }
      } else {
        LatLng northeast = null;
        if (maxLat!=null && maxLon!=null) {
          northeast = new LatLng(maxLat, maxLon);
        }
        LatLng southwest = null;
        if (minLat!=null && minLon!=null) {
          southwest = new LatLng(minLat, minLon);
        }
    
        // Bounds are fitted only when both corners exist. With no markers and no route, the camera
        // is left alone.
        if (northeast!=null && southwest!=null) {
          LatLngBounds bounds = new LatLngBounds(southwest, northeast);
          // A 70 dp margin, turned into pixels for this screen, keeps edge markers off the map
          // border.
          int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
          // newLatLngBounds needs a laid-out map, so with no height yet the fit goes to a
          // BoundsCameraListener.
          if (getView().getHeight()==0) {
            getMap().setOnCameraChangeListener(new BoundsCameraListener(this, bounds, marginPx));
          } else {
            getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, marginPx));
          }
        }
      }
    }
  }

  /**
   * Passing null makes the next refresh rebuild the defaults. Clearing savedCamera makes it fit to
   * the new set of markers.
   */
  public final void setOtherVisible(boolean[] otherVisible) {
    this.otherVisible = otherVisible;
    this.savedCamera = null;
  }
  
  public final boolean[] getSectionVisible() {
    return sectionVisible;
  }

  public final void setSectionVisible(boolean[] sectionVisible) {
    // Clearing savedCamera means the next refresh fits to what is now visible instead of restoring
    // the old view.
    this.sectionVisible = sectionVisible;
    this.savedCamera = null;
  }

  public final boolean[] getOtherVisible() {
    return otherVisible;
  }
    
  
  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Set-up runs only when the map is available; otherwise no markers are drawn, though the view
    // is still made visible below.
    if (getMap()!=null) {
      setRetainInstance(true);
      Double minLat = null;
      Double maxLat = null;    
      Double minLon = null;
      Double maxLon = null;
      getMap().setMyLocationEnabled(true);
      getMap().setMapType(GoogleMap.MAP_TYPE_NORMAL);
      getMap().getUiSettings().setMyLocationButtonEnabled(true);
      getMap().getUiSettings().setAllGesturesEnabled(true);
      getMap().getUiSettings().setCompassEnabled(true);
      getMap().setInfoWindowAdapter(new MarkerInfoAdapter(this));
      getMap().setOnInfoWindowClickListener(new MarkerInfoClickListener(this));
      getMap().setOnMarkerClickListener(new MarkerClickHandler(this));      
      // For a kind-11 focus, each route segment is drawn as a line, and its extent is kept in
      // boundsCache for later refreshes.
      if (focusPlace!=null && focusPlace.getKind()==11) {
        // The route extent is built from the segment points alone and is written to boundsCache
        // after the loop.
        boundsCache = new double[4];
        CoordinateList[] route = focusPlace.getRoute();
        for (CoordinateList segment : route) {
          // Each coordinate pair stores longitude at index 0 and latitude at index 1.
          double[] start = segment.getCoordinates()[0];
          minLat = lowerOf(minLat, Double.valueOf(start[1]));
          minLon = lowerOf(minLon, Double.valueOf(start[0]));
          maxLat = higherOf(maxLat, Double.valueOf(start[1]));
          maxLon = higherOf(maxLon, Double.valueOf(start[0]));        
          final LatLng start2 = new LatLng(start[1],start[0]);
          PolylineOptions polylineOptions = new PolylineOptions();
          polylineOptions.add(start2);
          for (int i = 1; i < segment.getCoordinates().length; i++) {
            double[] ll = segment.getCoordinates()[i];
            double sLat = ll[1];
            double sLon = ll[0];
            LatLng ll2 = new LatLng(sLat,sLon);
            minLat = lowerOf(minLat, sLat);
            minLon = lowerOf(minLon, sLon);
            maxLat = higherOf(maxLat, sLat);
            maxLon = higherOf(maxLon, sLon);
            polylineOptions.add(ll2);
          }
          polylineOptions.geodesic(true);
          // Segment types 1 to 11 pick fixed colours; any other type keeps the PolylineOptions
          // default colour.
          switch(segment.getType()) {
            case 1:
              polylineOptions.color(Color.BLACK);
              break;
            case 2:
              polylineOptions.color(Color.WHITE);
              break;
            case 3:
              polylineOptions.color(Color.RED);
              break;
            case 4:
              polylineOptions.color(Color.GREEN);
              break; 
            case 5:
              polylineOptions.color(Color.BLUE);
              break;
            case 6:
              polylineOptions.color(Color.parseColor("#F88017"));
              break;              
            case 7:
              polylineOptions.color(Color.YELLOW);
              break;
            case 8:
              polylineOptions.color(Color.parseColor("#8E35EF"));
              break;              
            case 9:
              polylineOptions.color(Color.parseColor("#80370D"));
              break;
            case 10:
              polylineOptions.color(Color.GRAY);
              break;
            case 11:
              polylineOptions.color(Color.parseColor("#F52887"));
              break;                            
          }          
          // Line width is 5 dp turned into pixels, so routes look the same on every screen
          // density.
          polylineOptions.width(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
          getMap().addPolyline(polylineOptions);
        }
        boundsCache[0] = minLat;
        boundsCache[1] = maxLat;
        boundsCache[2] = minLon;
        boundsCache[3] = maxLon;
      }
      // The route extent is passed as explicit bounds. It is all null for a focus that is not kind
      // 11, so then the markers alone decide the fit.
      refreshMarkers(false, minLat, maxLat, minLon, maxLon);
    }
    // The view was hidden in onViewCreated and is shown only once the map set-up is done.
    getView().setVisibility(View.VISIBLE);    
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    v.setId(R.id.mapFragment);
    // The overlay is laid over the whole map with a transparent background.
    FrameLayout overlay = (FrameLayout)inflater.inflate(R.layout.fragment_map_overlay,null);
    overlay.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    ((ViewGroup)v).addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }
  
  @Override
  public final void onResume() {
    super.onResume();
    // Only the first resume without a network shows the dialog; later resumes stay silent even if
    // still offline.
    if (!AppUtils.isNetworkAvailable(getActivity()) && !warnedOffline) {
      AppUtils.showMessageDialog(NewsData.getString("you_are_not_connected_to_the_internet"),null ,getActivity());
      warnedOffline = true;
    }
  }
  
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getView().setVisibility(View.INVISIBLE);
  }

}
