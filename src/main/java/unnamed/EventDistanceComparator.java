/*
 * Orders Place objects by distance from the owner's lastLocation and falls back to title order. It
 * is written so that it never reports two places as equal.
 */
package unnamed;

import android.location.Location;

import java.util.Comparator;

final class EventDistanceComparator implements Comparator {

    final TripListAdapter2 owner;
    EventDistanceComparator(TripListAdapter2 owner) {
        super();
        this.owner = owner;
    }
    public final int compare(Object o1, Object o2) {
        float distance1, distance2;
        Place place1 = (Place) o1, place2 = (Place) o2;
        float[] results1 = new float[1];
        float[] results2 = new float[1];
        // Real distances are used only when a current location exists and both places have
        // coordinates. Otherwise a located place scores 0 and an unlocated one scores 1, so
        // located places come first.
        if (owner.lastLocation != null && place1.hasLocation() && place2.hasLocation()) {
            Location.distanceBetween(place1.getLongitude(), place1.getLatitude(),
                                    owner.lastLocation.getLatitude(), owner.lastLocation.getLongitude(), results1);
            Location.distanceBetween(place2.getLongitude(), place2.getLatitude(),
                                    owner.lastLocation.getLatitude(), owner.lastLocation.getLongitude(), results2);
            distance1 = results1[0];
            distance2 = results2[0];
        } else {
            distance1 = place1.hasLocation() ? 0f : 1f;
            distance2 = place2.hasLocation() ? 0f : 1f;
        }
        // Distances are in metres and the difference is truncated toward zero. Places under a
        // metre apart count as equally far: 10.4 versus 10.9 gives 0, and the title comparison
        // then decides.
        int byDistance = (int)(distance1 - distance2);
        int byTitle = place1.getTitle().compareTo(place2.getTitle());
        // Equal distance and equal title return 1 instead of 0. A sorted set therefore keeps both
        // places rather than dropping one as a duplicate.
        return (byDistance == 0 ? (byTitle != 0 ? byTitle : 1) : byDistance);
    }
}
