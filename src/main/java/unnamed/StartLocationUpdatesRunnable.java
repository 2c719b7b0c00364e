/*
 * Registers SearchFragment for GPS updates, at most once a minute and after a move of one metre,
 * the first time it runs. Later runs find locationManager already set and do nothing.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

final class StartLocationUpdatesRunnable implements Runnable {
    final SearchFragment fragment;

    StartLocationUpdatesRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.locationManager == null) {
            // Assigned before registering, so onDestroy finds it set and removes the listener.
            fragment.locationManager = (LocationManager) fragment.getActivity().getSystemService(Context.LOCATION_SERVICE);
            fragment.locationManager.requestLocationUpdates("gps", 60000, 1, fragment);
        }
    }
}
