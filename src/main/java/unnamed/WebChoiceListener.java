/*
 * Runs the chosen web action: 0 opens the address in a viewer and 1 copies it; every choice ends
 * by dismissing the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.selvalix.mobileguideupgrade.android.AppUtils;

final class WebChoiceListener implements DialogInterface.OnClickListener {

	WebChoiceListener(WebActionDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Context activity = owner.owner.getActivity();
			String url = owner.url;
			try {
				// addresses without a scheme are opened as http
				if (!url.startsWith("http://") && !url.startsWith("https://")) {
					url = "http://" + url;
				}
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(url)));
			} catch (Exception e) {
				// Reached when no app accepts the view intent or starting it otherwise fails.
				Toast.makeText(activity,
						NewsData.getString("error_occured"),
						Toast.LENGTH_LONG).show();
			}
			break;
		case 1:
			AppUtils.copyToClipboard(owner.owner.getActivity(), owner.url);
			break;
		}
		dialog.dismiss();
	}

	final WebActionDialogListener owner;

}
