/*
 * Passes each click on to the owner fragment's clickListener, read at click time, and ignores
 * clicks while it is null.
 */
package unnamed;

import android.view.View;

final class ForwardingClickListener implements View.OnClickListener {

	ForwardingClickListener(AttractivityFragment owner) {
		this.owner = owner;
	}

	final AttractivityFragment owner;

	@Override
	public void onClick(View v) {
		if (owner.clickListener != null)
			owner.clickListener.onClick(v);
	}

}
