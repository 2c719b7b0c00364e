// Stand-in for the Maps API (com.google.android.gms.maps), which is not served here. It draws nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map that keeps what is put on it (markers, lines, listeners, camera) and draws nothing. Camera
 * moves take effect at once and are reported to the camera-change listener. Test-facing getters and
 * clickMarker / clickInfoWindow let a test read the map and act as a user tapping it.
 */
public final class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private static final float MIN_ZOOM = 2;
	private static final float MAX_ZOOM = 21;
	/** At zoom z the world is TILE_SIZE * 2^z pixels wide. */
	private static final double TILE_SIZE = 256;

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
	private int width;
	private int height;
	private InfoWindowAdapter infoWindowAdapter;
	private OnInfoWindowClickListener infoWindowClickListener;
	private OnMarkerClickListener markerClickListener;
	private OnCameraChangeListener cameraChangeListener;
	private Marker infoWindowMarker;
	private View infoWindowView;

	public interface InfoWindowAdapter {
		/** A whole window for the marker, or null for the default frame filled by getInfoContents. */
		View getInfoWindow(Marker marker);

		/** The contents of the default frame, or null for the default contents. */
		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMarkerClickListener {
		/** Returns true when it handled the click; false keeps the default (the info window opens). */
		boolean onMarkerClick(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	GoogleMap() {
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options);
		polylines.add(polyline);
		return polyline;
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMapType(int type) {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		this.infoWindowAdapter = adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		this.infoWindowClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		this.cameraChangeListener = listener;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void moveCamera(CameraUpdate update) {
		camera = resolve(update);
		notifyCameraChange();
	}

	/** Nothing is drawn, so there is no animation: the same as moveCamera. */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	/**
	 * Shows the marker's info window (null hides it); called by Marker. The window's view comes from
	 * the adapter: getInfoWindow, else getInfoContents; it stays null without an adapter.
	 */
	public void showInfoWindow(Marker marker) {
		infoWindowMarker = marker;
		infoWindowView = null;
		if (marker != null && infoWindowAdapter != null) {
			infoWindowView = infoWindowAdapter.getInfoWindow(marker);
			if (infoWindowView == null) {
				infoWindowView = infoWindowAdapter.getInfoContents(marker);
			}
		}
	}

	/** Called by Marker.remove. */
	public void removeMarker(Marker marker) {
		markers.remove(marker);
		if (infoWindowMarker == marker) {
			showInfoWindow(null);
		}
	}

	/** Test-facing: the markers on the map, in the order they were added. */
	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	/** Test-facing: the lines on the map, in the order they were added. */
	public List<Polyline> getPolylines() {
		return new ArrayList<Polyline>(polylines);
	}

	/** Test-facing: the marker whose info window is open, or null. */
	public Marker getInfoWindowMarker() {
		return infoWindowMarker;
	}

	/** Test-facing: the view the adapter gave for the open info window, or null. */
	public View getInfoWindowView() {
		return infoWindowView;
	}

	/** Test-facing: the camera-change listener set now, or null. */
	public OnCameraChangeListener getOnCameraChangeListener() {
		return cameraChangeListener;
	}

	/**
	 * Test-facing: a tap on the marker. The marker-click listener is asked first; unless it returns
	 * true the marker's info window opens.
	 */
	public void clickMarker(Marker marker) {
		if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
			marker.showInfoWindow();
		}
	}

	/** Test-facing: a tap on the marker's info window. */
	public void clickInfoWindow(Marker marker) {
		if (infoWindowClickListener != null) {
			infoWindowClickListener.onInfoWindowClick(marker);
		}
	}

	/** Called by SupportMapFragment's view when its size changes (0, 0 for a new view). */
	void setViewSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	void notifyCameraChange() {
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(camera);
		}
	}

	/**
	 * A position is taken as it is. Bounds are centred and get the highest zoom (within 2 to 21) at
	 * which they fit the view less the padding on each side, on a Web Mercator world.
	 */
	private CameraPosition resolve(CameraUpdate update) {
		if (update.bounds == null) {
			return update.position;
		}
		if (width == 0 || height == 0) {
			throw new IllegalStateException("Map view has no size yet: fit bounds after the layout");
		}
		LatLngBounds b = update.bounds;
		double lonSpan = b.northeast.longitude - b.southwest.longitude;
		if (lonSpan < 0) {
			lonSpan += 360;
		}
		double ySpan = mercatorY(b.northeast.latitude) - mercatorY(b.southwest.latitude);
		int w = Math.max(1, width - 2 * update.padding);
		int h = Math.max(1, height - 2 * update.padding);
		double zoom = MAX_ZOOM;
		if (lonSpan > 0) {
			zoom = Math.min(zoom, log2(w * 360 / (TILE_SIZE * lonSpan)));
		}
		if (ySpan > 0) {
			zoom = Math.min(zoom, log2(h * 2 * Math.PI / (TILE_SIZE * ySpan)));
		}
		zoom = Math.max(MIN_ZOOM, zoom);
		double lon = b.southwest.longitude + lonSpan / 2;
		if (lon >= 180) {
			lon -= 360;
		}
		LatLng centre = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2, lon);
		return new CameraPosition(centre, (float) zoom);
	}

	private static double mercatorY(double latitude) {
		double rad = Math.toRadians(latitude);
		return Math.log(Math.tan(Math.PI / 4 + rad / 2));
	}

	private static double log2(double x) {
		return Math.log(x) / Math.log(2);
	}
}
