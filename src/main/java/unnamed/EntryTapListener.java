package unnamed;

import android.view.View;

final class EntryTapListener implements View.OnClickListener {

	EntryTapListener(AttractivityFragment france,DetailRef dataItem) {
		this.owner = france;
		this.dataItem = dataItem;
	}

	final AttractivityFragment owner;

	private final DetailRef dataItem;

	/**
	 * Hands the stored item to the fragment's listener if one is set at click time.
	 */
	@Override
	public void onClick(View v) {
		if (owner.listener != null)
			owner.listener.openDetail(dataItem);
	}

}
