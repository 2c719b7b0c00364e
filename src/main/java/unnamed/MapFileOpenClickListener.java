package unnamed;

import android.app.Activity;
import android.view.View;

import com.selvalix.mobileguideupgrade.android.AppUtils;
import com.selvalix.mobileguideupgrade.android.GuideApp;

import java.io.File;

final class MapFileOpenClickListener implements View.OnClickListener {

	MapFileOpenClickListener(AttractivityFragment france,Activity ac,String path) {
		this.owner = france;
		this.ac = ac;
		this.path = path;
	}

	final AttractivityFragment owner;

	private final Activity ac;

	private final String path;

	@Override
	public void onClick(View v) {
		// The path is resolved against the app data directory, so "a.mp3" becomes dataDir/a.mp3.
		AppUtils.playAudioDialog(((GuideApp) ac.getApplicationContext()).getDataPath() + File.separator + path, ac);
	}

}
