// Stand-in for the Maps API (com.google.android.gms.maps), which is not served here. It draws nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	/**
	 * @throws IllegalArgumentException for a hue outside 0 (inclusive) to 360 (exclusive)
	 */
	public static BitmapDescriptor defaultMarker(float hue) {
		if (hue < 0 || hue >= 360) {
			throw new IllegalArgumentException("hue must be in [0, 360): " + hue);
		}
		return new BitmapDescriptor(hue);
	}
}
