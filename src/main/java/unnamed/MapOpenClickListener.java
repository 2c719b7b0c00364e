/*
 * On a click, passes the place's coordinates to AppUtils.showNavigationModeDialog, longitude
 * first, each narrowed from double to float, which keeps only about seven significant digits.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.selvalix.mobileguideupgrade.android.AppUtils;

final class MapOpenClickListener implements View.OnClickListener {

	MapOpenClickListener(AttractivityFragment owner,Place place,Activity activity) {
		this.owner = owner;
		this.place = place;
		this.activity = activity;
	}

	final AttractivityFragment owner;

	private final Place place;

	private final Activity activity;

	@Override
	public void onClick(View v) {
		AppUtils.showNavigationModeDialog((float) place.getLongitude(),
				(float) place.getLatitude(), activity);
	}

}
