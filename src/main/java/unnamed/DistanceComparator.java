/*
 * Orders DetailRef entries by their distance from the adapter's last known location, then by
 * title. Each reference is resolved through NewsData into a Place (kinds 1, 2 and 3) or a text
 * page label (kind 4), giving a title, a has-position flag and coordinates.
 * Location.distanceBetween is used only when a location is known and both entries have
 * coordinates. Otherwise entries with coordinates simply rank ahead. adapter.lastLocation is read
 * on every call, so the order reflects the location at sort time.
 */
package unnamed;

import android.location.Location;

import java.util.Comparator;

final class DistanceComparator implements Comparator {
    /**
     * Supplies lastLocation, which is read on each comparison rather than captured at
     * construction.
     */
    final ResultsAdapter adapter;

    DistanceComparator(ResultsAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object o1, Object o2)
    {
        DetailRef ref1 = (DetailRef)o1;
        DetailRef ref2 = (DetailRef)o2;
        boolean hasPosition2 = false;
        String title1 = null;
        String title2 = null;
        Place place1 = null;
        // Kinds 1, 3 and 2 resolve to a Place through group and item index. Kind 4 is a text
        // page with only a name, so it never has coordinates and ranks as having no position.
        if(ref1.getType() == 1)
            place1 = NewsData.getAttractionRecords()[ref1.getCategoryIndex()].getItems()[ref1.getItemIndex()];
        else
        if(ref1.getType() == 3)
            place1 = NewsData.getServiceRecords()[ref1.getCategoryIndex()].getItems()[ref1.getItemIndex()];
        // This is a separate if, not part of the else chain, but the kinds are distinct values, so
        // at most one branch assigns place1.
        if(ref1.getType() == 2)
            place1 = NewsData.getTripRecords()[ref1.getCategoryIndex()].getItems()[ref1.getItemIndex()];
        if(ref1.getType() == 4)
            title1 = NewsData.getTextPages()[ref1.getItemIndex()].getLabel();
        double latitude1;
        boolean hasPosition1;
        double longitude1;
        // Coordinates are read only when hasLocation is true. Otherwise they stay zero and the
        // flag stays false.
        if(place1 != null)
        {
            hasPosition1 = place1.hasLocation();
            title1 = place1.getTitle();
            if(hasPosition1)
            {
                longitude1 = place1.getLongitude();
                latitude1 = place1.getLatitude();
            } else
            {
                latitude1 = 0.0D;
                longitude1 = 0.0D;
            }
        } else
        {
            latitude1 = 0.0D;
            hasPosition1 = false;
            longitude1 = 0.0D;
        }
        Place place2 = null;
        if(ref2.getType() == 1)
            place2 = NewsData.getAttractionRecords()[ref2.getCategoryIndex()].getItems()[ref2.getItemIndex()];
        else
        if(ref2.getType() == 3)
            place2 = NewsData.getServiceRecords()[ref2.getCategoryIndex()].getItems()[ref2.getItemIndex()];
        if(ref2.getType() == 2)
            place2 = NewsData.getTripRecords()[ref2.getCategoryIndex()].getItems()[ref2.getItemIndex()];
        if(ref2.getType() == 4)
            title2 = NewsData.getTextPages()[ref2.getItemIndex()].getLabel();
        double longitude2;
        double latitude2;
        if(place2 != null)
        {
            hasPosition2 = place2.hasLocation();
            title2 = place2.getTitle();
            if(hasPosition2)
            {
                longitude2 = place2.getLongitude();
                latitude2 = place2.getLatitude();
            } else
            {
                longitude2 = 0.0D;
                latitude2 = 0.0D;
            }
        } else
        {
            longitude2 = 0.0D;
            latitude2 = 0.0D;
        }
        float distance1;
        float distance2;
        // Both entries need coordinates, so a mixed pair falls to the 0/1 ranking below even when
        // a location is known. The computed distances are in metres.
        if(adapter.lastLocation != null && hasPosition1 && hasPosition2)
        {
            float results1[] = new float[1];
            Location.distanceBetween(longitude1, latitude1, adapter.lastLocation.getLatitude(), adapter.lastLocation.getLongitude(), results1);
            distance1 = results1[0];
            float results2[] = new float[1];
            Location.distanceBetween(longitude2, latitude2, adapter.lastLocation.getLatitude(), adapter.lastLocation.getLongitude(), results2);
            distance2 = results2[0];
        } else
        {
            // without a known position, entries that have coordinates come first
            distance1 = hasPosition1 ? 0.0F : 1.0F;
            distance2 = hasPosition2 ? 0.0F : 1.0F;
        }
        // The float difference is truncated toward zero, so distances of 10.4 and 10.9 metres give
        // 0 and the titles decide. 250.0 against 100.0 gives 150, placing the first entry after
        // the second.
        int i = (int)(distance1 - distance2);
        // ref1 must be one of kinds 1 to 4, since only they set title1 and compareTo is called on
        // it. String.compareTo orders by UTF-16 code units, so case affects the order.
        int j = title1.compareTo(title2);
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
