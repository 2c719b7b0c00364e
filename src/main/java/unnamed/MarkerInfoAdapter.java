/*
 * Builds the contents of a map marker's info window from the place behind the marker. The place's
 * main linked file, read from the app's data path, is the image when present; otherwise a built-in
 * icon is chosen by the place's kind. Only the title is shown, and the snippet view is hidden.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;

final class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {
  final GuideMapFragment mapFragment;
  MarkerInfoAdapter(GuideMapFragment mapFragment) {
      this.mapFragment = mapFragment;
      
  }
  @Override
  public final View getInfoContents(Marker marker) {
      // A fresh view is inflated for each call, so no state is carried between info windows.
      View v = ((LayoutInflater)mapFragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.map_info_window, null);
      ImageView imageView = (ImageView)v.findViewById(R.id.imageView);
      TextView titleView = (TextView)v.findViewById(R.id.titleView);
      TextView snippetView = (TextView)v.findViewById(R.id.snippetView); 
      snippetView.setVisibility(View.GONE);
      // The place comes from the fragment's marker map, so every marker shown here must have been
      // added by refreshMarkers.
      Place place = mapFragment.markerPlaces.get(marker);
      if (place.getMainLink()!=null) {
        Drawable drawable = Drawable.createFromPath(((GuideApp)mapFragment.getActivity().getApplicationContext()).getDataPath()+File.separator+place.getMainLink().getFileName());
        imageView.setImageDrawable(drawable);
          
      } else {
        // Kind 10 and kind 12 get their own icons, and any other kind gets the app icon.
        switch(place.getKind()) {
          case 10:
            imageView.setImageResource(R.drawable.icon_attractivity);
            break;
          case 12:
            imageView.setImageResource(R.drawable.icon_service);            
            break;
          default:
            imageView.setImageResource(R.drawable.icon);
        }
      }
      titleView.setText(marker.getTitle());
      return v;
  }
  @Override
  public final View getInfoWindow(Marker marker) {
      // Returning null keeps the map's default window frame, so the map then calls getInfoContents
      // for the inner view.
      return null;
  }
}
