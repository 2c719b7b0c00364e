package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Set by refreshMarkers while the map has no size yet: the first camera change zooms to the focus
 * place at level 17, then the listener removes itself.
 */
final class CameraFocusListener implements GoogleMap.OnCameraChangeListener {
  final GuideMapFragment mapFragment;

  CameraFocusListener(GuideMapFragment mapFragment) {
    this.mapFragment = mapFragment;
  }

  @Override
  public final void onCameraChange(CameraPosition position) {
    final GoogleMap map = mapFragment.getMap();
    map.setOnCameraChangeListener(null);
    final Place place = mapFragment.getFocusPlace();
    // Same order as refreshMarkers: the longitude getter holds the latitude.
    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(place.getLongitude(),place.getLatitude()), 17));
  }
}
