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
        float distance1, distance2;
        Place place1 = (Place) o1, place2 = (Place) o2;
        float[] results1 = new float[1];
        float[] results2 = new float[1];
        if (adapter.lastLocation != null && place1.hasLocation() && place2.hasLocation()) {
            Location.distanceBetween(place1.getLongitude(), place1.getLatitude(),
                                    adapter.lastLocation.getLatitude(), adapter.
                                    lastLocation.getLongitude(), results1);
            Location.distanceBetween(place2.getLongitude(), place2.getLatitude(),
                                    adapter.lastLocation.getLatitude(), adapter.
                                    lastLocation.getLongitude(), results2);
            distance1 = results1[0];
            distance2 = results2[0];
        } else {
            distance1 = place1.hasLocation() ? 0f : 1f;
            distance2 = place2.hasLocation() ? 0f : 1f;
        }
        // Truncation to int means differences under 1 m, such as 50.8 against 50.1, give 0 and
        // fall back to title order.
        int byDistance = (int)(distance1 - distance2);
        int byTitle = place1.getTitle().compareTo(place2.getTitle());
        return (byDistance == 0 ? (byTitle != 0 ? byTitle : 1) : byDistance);
    }
}
