/*
 * When the update dialog is cancelled, loads the news file and then shows the news, taking every
 * argument from the dialog's fields.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final UpdateAvailableDialog owner;

    DialogCancelListener(UpdateAvailableDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        owner.fragment.loadNewsFile(owner.app, owner.preferences, owner.activity);

        NewsUpdateFragment.showNews(owner.fragment, owner.activity);
    }
}
