// Stand-in for the Maps API (com.google.android.gms.maps), which is not served here. It draws nothing.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A line on a map, made by GoogleMap.addPolyline.
 */
public final class Polyline {
	private final List<LatLng> points;
	private final int color;
	private final float width;
	private final boolean geodesic;

	/** Called by GoogleMap.addPolyline. */
	public Polyline(PolylineOptions options) {
		this.points = new ArrayList<LatLng>(options.points);
		this.color = options.color;
		this.width = options.width;
		this.geodesic = options.geodesic;
	}

	public List<LatLng> getPoints() {
		return new ArrayList<LatLng>(points);
	}

	public int getColor() {
		return color;
	}

	public float getWidth() {
		return width;
	}

	public boolean isGeodesic() {
		return geodesic;
	}
}
