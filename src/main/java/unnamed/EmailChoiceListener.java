/*
 * Runs the action chosen in the email dialog: index 0 opens a mailto: compose screen, index 1
 * copies the address, and every index ends by dismissing the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.selvalix.mobileguideupgrade.android.AppUtils;

final class EmailChoiceListener implements DialogInterface.OnClickListener {

	EmailChoiceListener(EmailActionDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Context activity = owner.owner.getActivity();
			String email = owner.email; 
			try {
				activity
						.startActivity(new Intent(Intent.ACTION_SENDTO, Uri
								.parse("mailto:" + email)));
			} catch (Exception e) { 
				// Reached when no app accepts the mailto: intent or starting it otherwise fails.
				Toast.makeText(activity,
						NewsData.getString("error_occured"),
						Toast.LENGTH_LONG).show();
			}
			break;
		case 1:
			AppUtils.copyToClipboard(owner.owner.getActivity(), owner.email);
			break;
		}
		dialog.dismiss();
	}
	
	final EmailActionDialogListener owner;


}
