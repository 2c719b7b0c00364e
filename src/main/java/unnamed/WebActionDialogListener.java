/*
 * On a click, shows a cancelable list dialog to open or copy the stored web address.
 * WebChoiceListener handles the chosen row through this object's owner and url.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

public final class WebActionDialogListener implements View.OnClickListener {

	public WebActionDialogListener(AttractivityFragment owner,String url) {
		this.owner = owner;
		this.url = url;
	}

	final AttractivityFragment owner;

	String url;

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
				owner.getActivity(), android.R.style.Theme_Holo_Light_Dialog));
		ListAdapter adapter = new ArrayAdapter<CharSequence>(owner.getActivity(),
				android.R.layout.simple_list_item_1, new CharSequence[] {
						NewsData.getString("open_web"),
						NewsData.getString("copy") });

		// No row starts checked; rows 0 and 1 must stay in step with the switch in
		// WebChoiceListener.
		builder.setSingleChoiceItems(adapter, -1,
				new WebChoiceListener(this));
		builder.setTitle(NewsData.getString("select_action"));
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
