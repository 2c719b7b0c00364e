/*
 * Applies a choice made in the map filter dialog. The clicked position is mapped to a new on/off
 * pattern in the combined visibles array, which is copied back into the attraction array sv and
 * the service array ov. The non-empty arrays are handed to the map fragment, markers are
 * refreshed, and the dialog is dismissed. A result has one record on, one group's "all" on, or
 * every slot off.
 */
package com.selvalix.mobileguideupgrade.android;

import android.view.View;
import android.widget.AdapterView;

import unnamed.DataRecord;
import unnamed.GuideMapFragment;

final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFilterClickListener owner;
    final boolean[] sv;
    /**
     * Same combined array the list adapters read: sv.length attraction slots followed by ov.length
     * service slots.
     */
    final boolean[] visibles;
    final DataRecord[] attractionRaw;
    final boolean[] ov;
    final GuideMapFragment mapFragment;
    final BubbleDialog dialog;

    FilterItemClickListener(CategoryFilterClickListener owner, boolean[] sv, boolean[] visibles, DataRecord[] attractionRaw, boolean[] ov, GuideMapFragment mapFragment, BubbleDialog dialog) {
        this.owner = owner;
        this.sv = sv;
        this.visibles = visibles;
        this.attractionRaw = attractionRaw;
        this.ov = ov;
        this.mapFragment = mapFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Worked example with sv of length 3 and ov of length 2. Position 1 selects all attraction
        // records, and positions 2 to 4 select attraction record 0 to 2. Position 6 selects all
        // services, and positions 7 and 8 select service 0 or 1. Any other position, including 0
        // and 5, clears every slot.
        if (position > 0 && position <= sv.length + 2) {
            // Position 1 gives -1, the attraction "all" row. Position 3 gives 1, which turns on
            // only attraction record 1 and turns off every other slot.
            int recordIndex = position - 2;
            if (recordIndex == -1) {
                for (int j = 0; j < sv.length; j++) {
                    // "All" on the attraction list turns on every record not named hidden and turns
                    // every service off.
                    visibles[j] = !"hidden".equalsIgnoreCase(attractionRaw[j].getName());
                }
                for (int j = 0; j < ov.length; j++) {
                    visibles[sv.length + j] = false;
                }
            } else {
                for (int j = 0; j < sv.length; j++) {
                    if (j == recordIndex) {
                        visibles[j] = true;
                    } else {
                        visibles[j] = false;
                    }
                }
                for (int j = 0; j < ov.length; j++) {
                    visibles[sv.length + j] = false;
                }
            }
        } else if (position >= sv.length + 2 && position <= ov.length + sv.length + 3) {
            // Service positions are shifted by sv.length + 4. With sv of length 3, position 6
            // gives -1 (all services) and position 8 gives 1.
            int recordIndex = position - 4 - sv.length;
            if (recordIndex == -1) {
                for (int j = 0; j < sv.length; j++) {
                    visibles[j] = false;
                }
                for (int j = 0; j < ov.length; j++) {
                    // The service "all" row turns every service slot on, with no hidden-name check
                    // like the one used for attractions.
                    visibles[sv.length + j] = true;
                }
            } else {
                for (int j = 0; j < sv.length; j++) {
                    visibles[j] = false;
                }
                for (int j = 0; j < ov.length; j++) {
                    if (j == recordIndex) {
                        visibles[sv.length + j] = true;
                    } else {
                        visibles[sv.length + j] = false;
                    }
                }
            }
        } else {
            for (int j = 0; j < visibles.length; j++) {
                visibles[j] = false;
            }
        }
        // Slots below sv.length go back into sv and the rest into ov[j - sv.length], so the
        // adapters see the new choice on their next redraw.
        for (int j = 0; j < visibles.length; j++) {
            System.out.println(visibles[j]);
            if (j >= 0 && j <= sv.length - 1) {
                sv[j] = visibles[j];
            } else if (j >= sv.length && j <= sv.length + ov.length - 1) {
                ov[j - sv.length] = visibles[j];
            }
        }
        // A group of length zero is not passed back to the fragment.
        if (sv.length > 0) {
            mapFragment.setSectionVisible(sv);
        }
        if (ov.length > 0) {
            mapFragment.setOtherVisible(ov);
        }

        /** Refresh with new filter */
        mapFragment.refreshMarkers(true, null, null, null, null);
        dialog.dismiss();
    }
}
