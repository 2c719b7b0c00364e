/*
 * Applies a tap in a BubbleDialog list to the dialog's sectionStates, redraws the rows, forwards
 * the tap to the dialog's own listener and closes the dialog.
 */
package com.selvalix.mobileguideupgrade.android;

import android.view.View;
import android.widget.AdapterView;

final class ChoiceItemClickListener implements AdapterView.OnItemClickListener {

	final BubbleDialog dialog;
	
	ChoiceItemClickListener(final BubbleDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Row 0 turns every section on; row n turns on only section n - 1 and all others off, so
		// tapping row 2 with four sections gives false, true, false, false.
		if ( position == 0 ) {
			for ( int i = 0; i < dialog.sectionStates.length; i++ ) {
				dialog.sectionStates[i] = true;
			}
		} else {
			for ( int i = 0; i < dialog.sectionStates.length; i++ ) {
				if ( i == position - 1 ) {
					dialog.sectionStates[i] = true;
				} else {
					dialog.sectionStates[i] = false;
				}
			}
		}

		// Makes ChoiceAdapter rebuild the radio states before the outer listener runs and the
		// dialog closes.
		dialog.listView.invalidateViews();

		if ( dialog.itemClickListener != null ) {
			dialog.itemClickListener.onItemClick(parent, view, position, id);
		}

		dialog.dismiss();
	}
}
