/*
 * Item click handler for a BubbleDialog's list. It redraws the list's rows, forwards the click to
 * the dialog's own itemClickListener when one is set, and then dismisses the dialog, whether or
 * not a listener was set.
 */
package com.selvalix.mobileguideupgrade.android;

import android.view.View;
import android.widget.AdapterView;

final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final BubbleDialog dialog;

    DialogItemClickListener(BubbleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.listView.invalidateViews();
        if (dialog.itemClickListener != null) {
            dialog.itemClickListener.onItemClick(parent, view, position, id);
        }
        dialog.dismiss();
    }
}
