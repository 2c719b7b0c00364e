/*
 * Opens the place behind a tapped info window through the map fragment's item listener and
 * remembers it as the selected place. The next refreshMarkers then reopens that place's info
 * window.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class MarkerInfoClickListener implements GoogleMap.OnInfoWindowClickListener {
  final GuideMapFragment mapFragment;
  
  MarkerInfoClickListener(GuideMapFragment mapFragment) {
    this.mapFragment = mapFragment;
    
  }
  @Override
  public final void onInfoWindowClick(Marker marker) {
      Place place = mapFragment.markerPlaces.get(marker);
      if (place!=null && mapFragment.itemListener!=null) {
        mapFragment.itemListener.openAttractivity(place);
      }        
      // This runs even when the lookup gives null, which then clears the selection.
      mapFragment.selectedPlace = place;        
  }
}
