/*
 * Dialog click listener whose onClick ignores both the dialog and the chosen index and does
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	EmptyDialogClickListener(DateSetListener owner) {
		this.owner = owner;
	}

	final DateSetListener owner;
	
	@Override
	public void onClick(DialogInterface dialog,int which) {}
	
}
