/*
 * On a click, shows a cancelable list dialog that offers to write an email to the stored address
 * or to copy it. EmailChoiceListener handles the picked row and reads email and owner back from
 * this object.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

public final class EmailActionDialogListener implements View.OnClickListener {

	public EmailActionDialogListener(AttractivityFragment owner,String email) {
		this.owner = owner;
		this.email = email;
	}

	final AttractivityFragment owner;

	String email;

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
				owner.getActivity(), android.R.style.Theme_Holo_Light_Dialog));
		ListAdapter adapter = new ArrayAdapter<CharSequence>(owner.getActivity(),
				android.R.layout.simple_list_item_1, new CharSequence[] {
						NewsData.getString("write_email"),
						NewsData.getString("copy") });

		// Checked item -1 leaves no row preselected; the row order must match the switch indices
		// in EmailChoiceListener.
		builder.setSingleChoiceItems(adapter, -1,
				new EmailChoiceListener(this));
		builder.setTitle(NewsData.getString("select_action"));
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
