package unnamed;

import android.location.Location;

import java.util.Comparator;

/**
 * Orders list entries by distance from the adapter's last location, then by title. It never
 * returns zero.
 */
final class DistanceComparator implements Comparator {
    final ResultsAdapter adapter;

    DistanceComparator(ResultsAdapter resultsadapter1)
    {
        adapter = resultsadapter1;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        DetailRef listentry = (DetailRef)obj;
        DetailRef listentry1 = (DetailRef)obj1;
        boolean flag = false;
        String s = null;
        String s1 = null;
        Place place1 = null;
        // Kinds 1, 3 and 2 resolve to a Place through group and item index. Kind 4 is a media
        // entry with only a name, so it never has coordinates and ranks as having no position.
        if(listentry.getType() == 1)
            place1 = NewsData.getRouteRecords()[listentry.getCategoryIndex()].getItems()[listentry.getItemIndex()];
        else
        if(listentry.getType() == 3)
            place1 = NewsData.getPointRecords()[listentry.getCategoryIndex()].getItems()[listentry.getItemIndex()];
        if(listentry.getType() == 2)
            place1 = NewsData.getAreaRecords()[listentry.getCategoryIndex()].getItems()[listentry.getItemIndex()];
        if(listentry.getType() == 4)
            s = NewsData.getMediaEntries()[listentry.getItemIndex()].getLabel();
        double d2;
        boolean flag1;
        double d4;
        // Coordinates are read only when hasLocalTime is true. Otherwise they stay zero and the
        // flag stays false.
        if(place1 != null)
        {
            flag1 = place1.hasLocalTime();
            s = place1.getTitle();
            if(flag1)
            {
                d4 = place1.getLongitude();
                d2 = place1.getLatitude();
            } else
            {
                d2 = 0.0D;
                d4 = 0.0D;
            }
        } else
        {
            d2 = 0.0D;
            flag1 = false;
            d4 = 0.0D;
        }
        Place place = null;
        if(listentry1.getType() == 1)
            place = NewsData.getRouteRecords()[listentry1.getCategoryIndex()].getItems()[listentry1.getItemIndex()];
        else
        if(listentry1.getType() == 3)
            place = NewsData.getPointRecords()[listentry1.getCategoryIndex()].getItems()[listentry1.getItemIndex()];
        if(listentry1.getType() == 2)
            place = NewsData.getAreaRecords()[listentry1.getCategoryIndex()].getItems()[listentry1.getItemIndex()];
        if(listentry1.getType() == 4)
            s1 = NewsData.getMediaEntries()[listentry1.getItemIndex()].getLabel();
        double d6;
        double d5;
        if(place != null)
        {
            flag = place.hasLocalTime();
            s1 = place.getTitle();
            if(flag)
            {
                d6 = place.getLongitude();
                d5 = place.getLatitude();
            } else
            {
                d6 = 0.0D;
                d5 = 0.0D;
            }
        } else
        {
            d6 = 0.0D;
            d5 = 0.0D;
        }
        float f;
        float f1;
        // Real distances are used only when a location is known and both entries have coordinates.
        // A pair with one entry lacking them falls to the 0/1 ranking.
        if(adapter.lastLocation != null && flag1 && flag)
        {
            float af[] = new float[1];
            Location.distanceBetween(d4, d2, adapter.lastLocation.getLatitude(), adapter.lastLocation.getLongitude(), af);
            f = af[0];
            float af2[] = new float[1];
            Location.distanceBetween(d6, d5, adapter.lastLocation.getLatitude(), adapter.lastLocation.getLongitude(), af2);
            f1 = af2[0];
        } else
        {
            // without a known position, entries that have coordinates come first
            f = flag1 ? 0.0F : 1.0F;
            f1 = flag ? 0.0F : 1.0F;
        }
        // The cast truncates toward zero, so entries less than a metre apart tie and the titles
        // decide. For example, 12.7 m against 12.2 m gives (int)0.5 = 0.
        int i = (int)(f - f1);
        int j = s.compareTo(s1);
        if(i == 0)
        {
            // never report equality, so a sorted set keeps every entry
            if(j != 0)
                i = j;
            else
                i = 1;
        }
        return i;
    }
}
