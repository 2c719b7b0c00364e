/*
 * When the category filter dialog is cancelled, removes it from the activity's configuration
 * listeners. This undoes the add made when CategoryFilterClickListener built the dialog.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class FilterCancelListener implements DialogInterface.OnCancelListener {
    final CategoryFilterClickListener owner;
    final BubbleDialog dialog;

    FilterCancelListener(CategoryFilterClickListener owner, BubbleDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        owner.activity.configurationListeners.remove(dialog);
    }
}
