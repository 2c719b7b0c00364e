package unnamed;

import android.location.Location;

import java.util.Comparator;

final class EventDistanceComparator implements Comparator {

    final TripListAdapter2 owner;
    EventDistanceComparator(TripListAdapter2 owner) {
        super();
        this.owner = owner;
    }
    /**
     * Never returns 0. When distance and title both tie it returns 1, so a TreeSet keeps every
     * element. Distance is used only when a last location exists and both places have local time.
     * Otherwise places with local time sort first.
     */
    public final int compare(Object o1, Object o2) {
        float fl1, fl2;
        Place tcp1 = (Place) o1, tcp2 = (Place) o2;
        float[] results1 = new float[1];
        float[] results2 = new float[1];
        if (owner.lastLocation != null && tcp1.hasLocalTime() && tcp2.hasLocalTime()) {
            Location.distanceBetween(tcp1.getLongitude(), tcp1.getLatitude(),
                                    owner.lastLocation.getLatitude(), owner.lastLocation.getLongitude(), results1);
            Location.distanceBetween(tcp2.getLongitude(), tcp2.getLatitude(),
                                    owner.lastLocation.getLatitude(), owner.lastLocation.getLongitude(), results2);
            fl1 = results1[0];
            fl2 = results2[0];
        } else {
            fl1 = tcp1.hasLocalTime() ? 0f : 1f;
            fl2 = tcp2.hasLocalTime() ? 0f : 1f;
        }
        // The cast truncates toward zero: 120.9 m against 120.2 m gives 0, and the order falls
        // back to the title.
        int result2 = (int)(fl1 - fl2);
        int result = tcp1.getTitle().compareTo(tcp2.getTitle());
        return (result2 == 0 ? (result != 0 ? result : 1) : result2);
    }
}
