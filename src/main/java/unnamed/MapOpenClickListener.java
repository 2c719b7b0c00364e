package unnamed;

import android.app.Activity;
import android.view.View;

import com.selvalix.mobileguideupgrade.android.AppUtils;

final class MapOpenClickListener implements View.OnClickListener {

	MapOpenClickListener(AttractivityFragment france,Place place,Activity ac) {
		this.owner = france;
		this.place = place;
		this.ac = ac;
	}

	final AttractivityFragment owner;

	private final Place place;

	private final Activity ac;

	@Override
	public void onClick(View v) {
		// Coordinates are narrowed to float and passed longitude first, then latitude.
		AppUtils.showNavigationModeDialog((float) place.getLongitude(),
				(float) place.getLatitude(), ac);
	}

}
