package com.selvalix.mobileguideupgrade.android;

import android.view.View;
import android.widget.AdapterView;

import unnamed.SectionedAdapter;

/**
 * Applies the section checks to the adapter. The clicked position itself is not used.
 */
final class ListFilterItemClickListener implements AdapterView.OnItemClickListener {
    final ListFilterClickListener owner;
    final boolean[] sectionChecks;
    final SectionedAdapter sa;
    final String[] sections;

    ListFilterItemClickListener(ListFilterClickListener owner, boolean[] sectionChecks, SectionedAdapter sa, String[] sections) {
        this.owner = owner;
        this.sectionChecks = sectionChecks;
        this.sa = sa;
        this.sections = sections;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Checked sections are set active and unchecked ones are removed, one call per section.
        for (int i = 0; i < sectionChecks.length; i++) {
            if (sectionChecks[i]) {
                sa.setActiveSection(sections[i]);
            } else {
                sa.removeSection(sections[i]);
            }
        }
        sa.notifyDataSetInvalidated();
        sa.notifyDataSetChanged();
        // The adapter is detached and then reattached so the list view rebinds to the changed
        // sections. The list then scrolls back to the top.
        owner.listFragment.setListAdapter(null);
        owner.listFragment.setListAdapter(sa);
        owner.listFragment.getListView().invalidateViews();
        owner.listFragment.getListView().setSelection(0);
    }
}
