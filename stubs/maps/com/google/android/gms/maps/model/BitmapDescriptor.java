// Stand-in for the Maps API (com.google.android.gms.maps), which is not served here. It draws nothing.
package com.google.android.gms.maps.model;

/**
 * A marker icon: here only the hue of the default marker.
 */
public final class BitmapDescriptor {
	private final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}

	/** Test-facing: the hue (0 to below 360) the icon was made with. */
	public float getHue() {
		return hue;
	}
}
