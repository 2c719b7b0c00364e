package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Remembers the tapped marker's place as selected, so the next refreshMarkers reopens its info
 * window.
 */
final class MarkerClickHandler implements GoogleMap.OnMarkerClickListener {
  final GuideMapFragment mapFragment;

  MarkerClickHandler(GuideMapFragment mapFragment) {
    this.mapFragment = mapFragment;
  }

  /**
   * Returns false, so the map still opens the info window.
   */
  @Override
  public final boolean onMarkerClick(Marker marker) {
    mapFragment.selectedPlace = mapFragment.markerPlaces.get(marker);
    return false;
  }
}
