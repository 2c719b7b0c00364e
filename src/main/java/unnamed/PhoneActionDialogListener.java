/*
 * On a click, shows a cancelable list dialog to call, text or copy the stored phone number.
 * PhoneChoiceListener runs the chosen row using this object's owner and phoneNumber.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

public final class PhoneActionDialogListener implements View.OnClickListener {

	public PhoneActionDialogListener(AttractivityFragment owner,String phoneNumber) {
		this.owner = owner;
		this.phoneNumber = phoneNumber;
	}

	String phoneNumber;

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
				owner.getActivity(), android.R.style.Theme_Holo_Light_Dialog));
		ListAdapter adapter = new ArrayAdapter<CharSequence>(owner.getActivity(),
				android.R.layout.simple_list_item_1, new CharSequence[] {
						NewsData.getString("call"),
						NewsData.getString("sms"),
						NewsData.getString("copy") });

		// No row starts checked; the three rows map to indices 0, 1 and 2 in PhoneChoiceListener,
		// so their order must stay in step with it.
		builder.setSingleChoiceItems(adapter, -1,
				new PhoneChoiceListener(this));
		builder.setTitle(NewsData.getString("select_action"));
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	final AttractivityFragment owner;

}
