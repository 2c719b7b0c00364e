package unnamed;

import android.location.Location;

import java.util.Comparator;

final class NearbyComparator implements Comparator {
    final NearbyServiceAdapter adapter;
    NearbyComparator(NearbyServiceAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Orders by distance from the adapter's last location when one exists and both places have
     * local time. Otherwise places with local time sort first. Never returns 0, so a TreeSet keeps
     * equal items.
     */
    public final int compare(Object o1, Object o2) {
        float fl1, fl2;
        Place tcp1 = (Place) o1, tcp2 = (Place) o2;
        float[] results1 = new float[1];
        float[] results2 = new float[1];
        if (adapter.lastLocation != null && tcp1.hasLocalTime() && tcp2.hasLocalTime()) {
            Location.distanceBetween(tcp1.getLongitude(), tcp1.getLatitude(),
                                    adapter.lastLocation.getLatitude(), adapter.
                                    lastLocation.getLongitude(), results1);
            Location.distanceBetween(tcp2.getLongitude(), tcp2.getLatitude(),
                                    adapter.lastLocation.getLatitude(), adapter.
                                    lastLocation.getLongitude(), results2);
            fl1 = results1[0];
            fl2 = results2[0];
        } else {
            fl1 = tcp1.hasLocalTime() ? 0f : 1f;
            fl2 = tcp2.hasLocalTime() ? 0f : 1f;
        }
        // Truncation to int means differences under 1 m, such as 50.8 against 50.1, give 0 and
        // fall back to title order.
        int result2 = (int)(fl1 - fl2);
        int result = tcp1.getTitle().compareTo(tcp2.getTitle());
        return (result2 == 0 ? (result != 0 ? result : 1) : result2);
    }
}
