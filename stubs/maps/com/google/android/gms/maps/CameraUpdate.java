// Stand-in for the Maps API (com.google.android.gms.maps), which is not served here. It draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera move made by CameraUpdateFactory: either a position, or bounds to fit with padding
 * (resolved by the map, which knows its size).
 */
public final class CameraUpdate {
	final CameraPosition position;
	final LatLngBounds bounds;
	final int padding;

	CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
		this.position = position;
		this.bounds = bounds;
		this.padding = padding;
	}
}
