/*
 * On a click, joins the app data path, File.separator and the stored relative path, then hands the
 * full path and the activity to AppUtils.playAudioDialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.selvalix.mobileguideupgrade.android.AppUtils;
import com.selvalix.mobileguideupgrade.android.GuideApp;

import java.io.File;

final class MapFileOpenClickListener implements View.OnClickListener {

	MapFileOpenClickListener(AttractivityFragment owner,Activity activity,String path) {
		this.owner = owner;
		this.activity = activity;
		this.path = path;
	}

	final AttractivityFragment owner;

	private final Activity activity;

	private final String path;

	@Override
	public void onClick(View v) {
		AppUtils.playAudioDialog(((GuideApp) activity.getApplicationContext()).getDataPath() + File.separator + path, activity);
	}

}
