/*
 * Asks the owner fragment's listener to open the stored detail, and does nothing while that
 * listener is null.
 */
package unnamed;

import android.view.View;

final class EntryTapListener implements View.OnClickListener {

	EntryTapListener(AttractivityFragment owner,DetailRef detailRef) {
		this.owner = owner;
		this.detailRef = detailRef;
	}

	final AttractivityFragment owner;

	private final DetailRef detailRef;

	@Override
	public void onClick(View v) {
		if (owner.listener != null)
			owner.listener.openDetail(detailRef);
	}

}
