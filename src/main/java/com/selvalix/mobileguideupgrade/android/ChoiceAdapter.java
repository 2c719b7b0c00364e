/*
 * Fills a BubbleDialog list with single-choice rows and sets each row's radio button from the
 * dialog's sectionStates, where row 0 stands for all sections. When sectionStates is null, rows
 * are returned without touching the radio button.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.selvalix.projects.XXXZZZXXX.R;

final class ChoiceAdapter extends ArrayAdapter {

	final BubbleDialog dialog;
	
	ChoiceAdapter(final BubbleDialog dialog, final Context context, final String[] arrayOfData) {
		super(context, R.layout.dialog_bubble_list_item_singlechoice, R.id.text1, arrayOfData);
		this.dialog = dialog;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		if ( dialog.sectionStates != null ) {
			final RadioButton radio = (RadioButton) view.findViewById(R.id.radio);
			// the first row stands for all entries, the others are shifted by one
			if ( position == 0 ) {
				radio.setChecked(BubbleDialog.allSectionsChecked(dialog));
			} else {
				// While every section is on, only the all row shows checked, so no single row
				// appears chosen alongside it.
				if ( BubbleDialog.allSectionsChecked(dialog) ) {
					radio.setChecked(false);
				} else {
					radio.setChecked(dialog.sectionStates[position - 1]);
				}
			}		
		}
		return view;
	}
	
}
