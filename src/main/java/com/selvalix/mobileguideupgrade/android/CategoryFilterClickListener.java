/*
 * Opens the map's category filter dialog when the current top screen is a GuideMapFragment. It
 * reads the section titles from menu entries with ids 3 and 6, takes the fragment's attraction and
 * service visibility arrays, and joins them into one combined visibles array. It then builds a
 * SectionedAdapter with an attraction section, a service section and possibly a focus-place
 * section, and shows it in a BubbleDialog. A choice is applied by FilterItemClickListener, which
 * writes into the same arrays. The dialog joins the activity's configuration listeners here and
 * leaves them through the cancel and dismiss listeners.
 */
package com.selvalix.mobileguideupgrade.android;

import android.support.v4.app.Fragment;
import android.view.View;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataRecord;
import unnamed.GuideMapFragment;
import unnamed.NewsData;
import unnamed.SectionedAdapter;
import unnamed.VersionedNameInfo;

/**
 * Click handler that opens a single-choice bubble dialog for filtering the map fragment's markers
 * by attraction records and service records.
 */
public final class CategoryFilterClickListener implements View.OnClickListener {
    final MainActivity activity;
    private boolean busy;

    protected CategoryFilterClickListener(MainActivity activity) {
        this.activity = activity;
        this.busy = false;
    }

    @Override
    public final void onClick(View v) {
        // A click while busy is ignored, so a second tap cannot build a second dialog. The flag is
        // cleared once the dialog is shown, or when no dialog can be opened.
        if (busy) {
            return;
        }
        busy = true;
        // Only a map fragment on top of the navigator gets a dialog. For any other fragment the
        // click just clears busy.
        Fragment fragment = activity.navigator.peek().fragment;
        if (fragment instanceof GuideMapFragment) {

            final GuideMapFragment mapFragment = ((GuideMapFragment) fragment);

            /**
             * Categories filter
             */
            VersionedNameInfo[] entries = NewsData.getMenuEntries();
            String sectionTitle = null;
            String otherTitle = null;
            // Menu entry id 3 supplies the attraction section title and id 6 the service title. If
            // no entry has one of these ids, that group is dropped in the checks below.
            for (VersionedNameInfo mi : entries) {
                if (mi.getId() == 3) {
                    sectionTitle = mi.getTitle();
                } else if (mi.getId() == 6) {
                    otherTitle = mi.getTitle();
                }
            }
            boolean showSection = true;
            if (sectionTitle == null || mapFragment.getSectionVisible() == null) {
                showSection = false;
            }
            boolean showOther = true;
            if (otherTitle == null || mapFragment.getOtherVisible() == null) {
                showOther = false;
            }
            // A group with no title or no visibility array becomes an empty array, so no section
            // is added for it later.
            boolean sv[] = showSection ? mapFragment.getSectionVisible() : new boolean[0];
            boolean ov[] = showOther ? mapFragment.getOtherVisible() : new boolean[0];
            // Attraction slots come first, then service slots. With sv of length 3 and ov of
            // length 2, visibles[0..2] copy sv and visibles[3] and visibles[4] copy ov[0] and
            // ov[1]. With both groups empty, the click ends without a dialog.
            boolean[] visibles = new boolean[sv.length + ov.length];
            if (visibles.length == 0) {
                busy = false;
                return;
            }
            int offset = 0;
            for (int j = 0; j < sv.length; j++) {
                visibles[j] = sv[j];
            }
            offset = sv.length;
            for (int j = offset; j < sv.length + ov.length; j++) {
                visibles[j] = ov[j - sv.length];
            }

            DataRecord[] attractionRaw = NewsData.getAttractionRecords();
            DataRecord[] serviceRaw = NewsData.getServiceRecords();
            List<String> attractivityNames = new ArrayList<>();
            // Each label list starts with an "all" string, so label p matches record p - 1, as the
            // list adapters expect.
            attractivityNames.add(NewsData.getString("all_attractivities"));
            if (attractionRaw != null) {
                for (DataRecord dataRecord : attractionRaw) {
                    System.out.println("category name: " + dataRecord.getLabel());
                    attractivityNames.add(dataRecord.getLabel());
                }
            }
            List<String> serviceNames = new ArrayList<>();
            serviceNames.add(NewsData.getString("all_services"));
            if (serviceRaw != null) {
                for (DataRecord dataRecord : serviceRaw) {
                    serviceNames.add(dataRecord.getLabel());
                }
            }

            /** Categorized list */
            final BubbleDialog dialog = new BubbleDialog(activity, v);
            // Registered here, the dialog is removed from configuration listeners by
            // FilterCancelListener or FilterDismissListener.
            activity.configurationListeners.add(dialog);
            dialog.setTitle(null);

            /**
             * Will contain all lists (adapters)
             */
            SectionedAdapter sectionedAdapter = new SectionedAdapter(activity, R.layout.dialog_bubble_section_header);
            // Sections are added only for groups present, attractions before services.
            // FilterItemClickListener's position arithmetic assumes this order.
            if (sv.length > 0) {
                sectionedAdapter.addSection(sectionTitle, new AttractivityListAdapter(this, activity, attractivityNames, attractionRaw, visibles, sv));
            }
            if (ov.length > 0) {
                sectionedAdapter.addSection(otherTitle, new ServiceListAdapter(this, activity, serviceNames, serviceRaw, visibles, ov));
            }
            /**
             * Show other items
             */
            if (mapFragment.getFocusPlace() != null && mapFragment.getFocusPlace().getKind() == 11) {
                AllItemsListAdapter otherItemsAdapter = new AllItemsListAdapter(this, activity, new String[]{NewsData.getString("other_attractivities")}, sv, ov);
                sectionedAdapter.addSection(mapFragment.getFocusPlace().getTitle(), otherItemsAdapter);
            }

            // sv, ov and visibles are passed by reference to the adapters and to the item
            // listener. The listener's writes therefore show up in the rows when they are redrawn.
            dialog.setItems(sectionedAdapter, visibles, new FilterItemClickListener(this, sv, visibles, attractionRaw, ov, mapFragment, dialog));
            dialog.setOnCancelListener(new FilterCancelListener(this, dialog));
            dialog.setOnDismissListener(new FilterDismissListener(this, dialog));
            dialog.show();
        }
        busy = false;
    }


}
