/*
 * Asks the owner fragment's listener to open the stored place as an attractivity; clicks do
 * nothing while that listener is null.
 */
package unnamed;

import android.view.View;

final class PlaceSelectListener implements View.OnClickListener {

	PlaceSelectListener(AttractivityFragment owner,Place place) {
		this.owner = owner;
		this.place = place;
	}

	final AttractivityFragment owner;

	private final Place place;

	@Override
	public void onClick(View v) {
		if (owner.listener != null)
			owner.listener.openAttractivity(place);
	} 

}
