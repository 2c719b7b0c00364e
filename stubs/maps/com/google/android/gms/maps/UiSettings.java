// Stand-in for the Maps API (com.google.android.gms.maps), which is not served here. It draws nothing.
package com.google.android.gms.maps;

/**
 * The map's controls and gestures. Nothing is drawn, so the settings change nothing.
 */
public final class UiSettings {
	UiSettings() {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
	}

	public void setAllGesturesEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}
}
