// Stand-in for the Maps API (com.google.android.gms.maps), which is not served here. It draws nothing.
package com.google.android.gms.maps.model;

/**
 * A box given by its southwest and northeast corners.
 */
public final class LatLngBounds {
	public final LatLng southwest;
	public final LatLng northeast;

	/**
	 * @throws IllegalArgumentException when the southwest corner lies north of the northeast one
	 */
	public LatLngBounds(LatLng southwest, LatLng northeast) {
		if (southwest.latitude > northeast.latitude) {
			throw new IllegalArgumentException("southern latitude " + southwest.latitude + " > northern latitude " + northeast.latitude);
		}
		this.southwest = southwest;
		this.northeast = northeast;
	}

	@Override
	public String toString() {
		return "bounds: " + southwest + " - " + northeast;
	}
}
