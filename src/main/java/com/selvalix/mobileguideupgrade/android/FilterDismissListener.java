/*
 * When the category filter dialog is dismissed, removes it from the activity's configuration
 * listeners. This undoes the add made when CategoryFilterClickListener built the dialog.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class FilterDismissListener implements DialogInterface.OnDismissListener {
    final CategoryFilterClickListener owner;
    final BubbleDialog dialog;

    FilterDismissListener(CategoryFilterClickListener owner, BubbleDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.activity.configurationListeners.remove(dialog);
    }
}
