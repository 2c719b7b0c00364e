/*
 * Runs the chosen place action: 0 copies the label and 1 opens navigation with the place's
 * longitude and latitude; the dialog is dismissed after any choice.
 */
package unnamed;

import android.content.DialogInterface;

import com.selvalix.mobileguideupgrade.android.AppUtils;

final class PlaceActionChoiceListener implements
		DialogInterface.OnClickListener {

	PlaceActionChoiceListener(PlaceActionDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			AppUtils.copyToClipboard(owner.owner.getActivity(), owner.label);
			break;
		case 1:
			AppUtils.showNavigationModeDialog((float) owner.place
					.getLongitude(), (float) owner.place.getLatitude(),
					owner.owner.getActivity());
		}
		dialog.dismiss();
	}
	
	final PlaceActionDialogListener owner;


}
