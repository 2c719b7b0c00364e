package com.selvalix.mobileguideupgrade.android;

import android.os.Bundle;
import android.view.View;

import unnamed.DataRecord;
import unnamed.NewsData;
import unnamed.Place;

final class MapItemClickListener implements View.OnClickListener {

	/** The activity that this listens to. */
	final MainActivity activity;

	/** The item clicked on. */
	final Place item;

	/**
	 * @param act the activity
	 * @param item the item to show on the map
	 */
	MapItemClickListener(final MainActivity act, final Place item) {
		activity = act;
		this.item = item;
	}

	@Override
	public final void onClick(final View v) {
		DataRecord[] records = null;
		// Only kinds 10, 11 and 12 have records. Any other kind leaves records null and the click
		// does nothing.
		switch (item.getKind()) {
			case 10:
				records = NewsData.getAttractionRecords();
				break;
			case 11:
				records = NewsData.getTripRecords();
				break;
			case 12:
				records = NewsData.getServiceRecords();
				break;
			default:
				break;
		}
		if (records != null) {
			// outer loop for category
			for (int i = 0; i < records.length; i++) {
				final DataRecord record = records[i];
				// inner loop for item
				for (int k = 0; k < record.getItems().length; k++) {
					final Place place = record.getItems()[k];
					// Matched with equals. The first hit wins, and i and k are its indices into
					// records and getItems().
					if (place.equals(item)) {
						final Bundle bundle = new Bundle();
						// item kind
						bundle.putInt(ExtraKey.ITEM_TYPE.toString(), item.getKind());
						// category index
						bundle.putInt(ExtraKey.CATEGORY_INDEX.toString(), i);
						// version
						bundle.putInt(ExtraKey.VERSION.toString(), NewsData.getAppId());
						// item index
						bundle.putInt(ExtraKey.ITEM_INDEX.toString(), k);
						// Show the map
						activity.showScreen(PageType.MAP, bundle);
						// Stops after the first match, so later duplicates are never shown.
						return;
					}
				}
			}
		}
	}
}
