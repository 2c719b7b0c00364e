/*
 * Runs the chosen phone action: 0 starts a tel: call, 1 opens an sms: view and 2 copies the
 * number; any index then dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.selvalix.mobileguideupgrade.android.AppUtils;

final class PhoneChoiceListener implements DialogInterface.OnClickListener {

	PhoneChoiceListener(PhoneActionDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Context activity = owner.owner.getActivity();
			String phoneNumber = owner.phoneNumber;
			try {
				// ACTION_CALL dials directly, so a missing call permission or no app to handle it
				// throws here and ends in the error toast.
				activity.startActivity(new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + phoneNumber)));
			} catch (Exception e) { 
				Toast.makeText(activity,
						NewsData.getString("error_occured"),
						Toast.LENGTH_LONG).show();
			}
			break;
		case 1:
			activity = owner.owner.getActivity();
			phoneNumber = owner.phoneNumber;
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("sms:" + phoneNumber)));
			} catch (Exception e) {
				Toast.makeText(activity,
						NewsData.getString("error_occured"),
						Toast.LENGTH_LONG).show();
			}
			break;
		case 2:
			AppUtils.copyToClipboard(owner.owner.getActivity(),
					owner.phoneNumber);
			break;
		}
		// A single-choice list does not close its dialog by itself, so the dialog is dismissed
		// here after every choice.
		dialog.dismiss();
	}
	
	final PhoneActionDialogListener owner;

}
