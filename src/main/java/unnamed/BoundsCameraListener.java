package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Set by refreshMarkers while the map has no size yet (fitting bounds with a margin needs one): the
 * first camera change fits the bounds, then the listener removes itself.
 */
final class BoundsCameraListener implements GoogleMap.OnCameraChangeListener {
  final GuideMapFragment mapFragment;
  final LatLngBounds bounds;
  final int marginPx;

  BoundsCameraListener(GuideMapFragment mapFragment, LatLngBounds bounds, int marginPx) {
    this.mapFragment = mapFragment;
    this.bounds = bounds;
    this.marginPx = marginPx;
  }

  @Override
  public final void onCameraChange(CameraPosition position) {
    final GoogleMap map = mapFragment.getMap();
    map.setOnCameraChangeListener(null);
    map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, marginPx));
  }
}
