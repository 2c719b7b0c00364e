package unnamed;

import android.view.View;

final class EntrySelectListener implements View.OnClickListener {

	EntrySelectListener(AttractivityFragment france,DetailRef listener) {
		this.owner = france;
		this.listener = listener;
	}

	final AttractivityFragment owner;

	private final DetailRef listener;

	/**
	 * Reports the stored entry to the fragment's listener; clicks are dropped while no listener is
	 * set.
	 */
	@Override
	public void onClick(View v) {
		if (owner.listener != null)
			owner.listener.openDetail(listener);
	} 

}
