/*
 * Lets an AlertDialog button close the dialog without any further action.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// no operation, just dismiss
	}
}
