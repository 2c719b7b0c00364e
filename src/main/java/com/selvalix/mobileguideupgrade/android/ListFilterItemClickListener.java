/*
 * Applies the list section filter when any row is clicked; the clicked position itself is not
 * used. It walks the shared check array, activating each checked section and removing each
 * unchecked one. It then notifies the adapter, reattaches it to the list fragment and scrolls to
 * the first row.
 */
package com.selvalix.mobileguideupgrade.android;

import android.view.View;
import android.widget.AdapterView;

import unnamed.SectionedAdapter;

final class ListFilterItemClickListener implements AdapterView.OnItemClickListener {
    final ListFilterClickListener owner;
    final boolean[] sectionChecks;
    final SectionedAdapter sectionedAdapter;
    final String[] sections;

    ListFilterItemClickListener(ListFilterClickListener owner, boolean[] sectionChecks, SectionedAdapter sectionedAdapter, String[] sections) {
        this.owner = owner;
        this.sectionChecks = sectionChecks;
        this.sectionedAdapter = sectionedAdapter;
        this.sections = sections;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // sectionChecks[i] is paired with sections[i] by index, so both arrays must keep the order
        // built in ListFilterClickListener.
        for (int i = 0; i < sectionChecks.length; i++) {
            if (sectionChecks[i]) {
                sectionedAdapter.setActiveSection(sections[i]);
            } else {
                sectionedAdapter.removeSection(sections[i]);
            }
        }
        sectionedAdapter.notifyDataSetInvalidated();
        sectionedAdapter.notifyDataSetChanged();
        // Setting the adapter to null and back makes the list fragment bind again to the changed
        // set of sections, before the rows are redrawn and the list returns to the top.
        owner.listFragment.setListAdapter(null);
        owner.listFragment.setListAdapter(sectionedAdapter);
        owner.listFragment.getListView().invalidateViews();
        owner.listFragment.getListView().setSelection(0);
    }
}
