/*
 * When the list section filter dialog is cancelled, removes it from the activity's configuration
 * listeners. This undoes the add made in ListFilterClickListener.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class ListFilterCancelListener implements DialogInterface.OnCancelListener {
    final ListFilterClickListener owner;
    final BubbleDialog dialog;

    ListFilterCancelListener(ListFilterClickListener owner, BubbleDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        owner.activity.configurationListeners.remove(dialog);
    }
}
