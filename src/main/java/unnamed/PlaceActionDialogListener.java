/*
 * On a click, shows a cancelable action list for a place label: copy always, plus navigate when
 * the place has coordinates. PlaceActionChoiceListener reads label, place and owner back from this
 * object.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

public final class PlaceActionDialogListener implements View.OnClickListener {

	public PlaceActionDialogListener(AttractivityFragment owner,String label, Place place) {
		this.owner = owner;
		this.label = label;
		this.place = place;
	}

	final AttractivityFragment owner;

	String label;

	Place place;

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
				owner.getActivity(), android.R.style.Theme_Holo_Light_Dialog));
		// navigation is offered only when the place has coordinates
		ListAdapter adapter = new ArrayAdapter<CharSequence>(owner.getActivity(),
				android.R.layout.simple_list_item_1,
				place == null || !place.hasLocation() ? new CharSequence[] { NewsData
						.getString("copy") } : new CharSequence[] {
						NewsData.getString("copy"),
						NewsData.getString("navigate") });

		// Index 1 exists only in the two-row list, so the navigate branch in
		// PlaceActionChoiceListener runs only for a non-null place with a location.
		builder.setSingleChoiceItems(adapter, -1,
				new PlaceActionChoiceListener(this));
		builder.setTitle(NewsData.getString("select_action"));
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
