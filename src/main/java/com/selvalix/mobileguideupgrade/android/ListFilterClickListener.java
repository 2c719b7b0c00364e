/*
 * Opens a section filter for a list screen whose adapter is a SectionedAdapter. It collects the
 * adapter's section names, marks each one checked unless it has been removed, and shows them in a
 * BubbleDialog. The check array is shared with ListFilterItemClickListener, which applies it to
 * the adapter. The dialog joins the activity's configuration listeners here, and the cancel and
 * dismiss listeners remove it.
 */
package com.selvalix.mobileguideupgrade.android;

import android.support.v4.app.ListFragment;
import android.view.View;

import unnamed.SectionedAdapter;

public final class ListFilterClickListener implements View.OnClickListener {
    final MainActivity activity;
    private boolean busy;
    /**
     * The list whose SectionedAdapter is filtered. ListFilterItemClickListener reaches it through
     * this field to reattach the adapter.
     */
    ListFragment listFragment;
    private boolean includeAll;

    public ListFilterClickListener(MainActivity activity, ListFragment listFragment, boolean includeAll) {
        this.activity = activity;
        this.busy = false;
        this.listFragment = listFragment;
        this.includeAll = includeAll;
    }

    @Override
    public final void onClick(View v) {
        // A click while busy is ignored. The flag is cleared once the dialog is shown, or when the
        // list has no sections to offer.
        if (busy) {
            return;
        }
        busy = true;
        // Any other adapter type gives no dialog; busy is simply cleared.
        if (listFragment.getListAdapter() instanceof SectionedAdapter) {
            SectionedAdapter sectionedAdapter = (SectionedAdapter) listFragment.getListAdapter();
            if (sectionedAdapter != null) {
                // sections[i] and sectionChecks[i] line up by index, in the order of the adapter
                // map's key set. ListFilterItemClickListener depends on this pairing.
                final String[] sections = (String[]) sectionedAdapter.getAdapters().keySet().toArray(new String[0]);
                boolean[] sectionChecks = new boolean[sections.length];
                for (int i = 0; i < sectionChecks.length; i++) {
                    sectionChecks[i] = !sectionedAdapter.isSectionRemoved(sections[i]);
                }
                /** Categorized list */
                final BubbleDialog dialog = new BubbleDialog(activity, v);
                activity.configurationListeners.add(dialog);
                // includeAll is used only here, to set which way the dialog points.
                dialog.setPointsRight(includeAll);
                dialog.setTitle(null);
                dialog.setSections(sections, sectionChecks, new ListFilterItemClickListener(this, sectionChecks, sectionedAdapter, sections));

                // Set cancel and dismiss listeners
                dialog.setOnCancelListener(new ListFilterCancelListener(this, dialog));
                dialog.setOnDismissListener(new ListFilterDismissListener(this, dialog));
                dialog.show();
            }
        }
        busy = false;
    }

}
