/*
 * When the list section filter dialog is dismissed, removes it from the activity's configuration
 * listeners. This undoes the add made in ListFilterClickListener.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class ListFilterDismissListener implements DialogInterface.OnDismissListener {
    final ListFilterClickListener owner;
    final BubbleDialog dialog;

    ListFilterDismissListener(ListFilterClickListener owner, BubbleDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.activity.configurationListeners.remove(dialog);
    }
}
