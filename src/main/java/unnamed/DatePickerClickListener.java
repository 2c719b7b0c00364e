/*
 * Click handler that opens a light-themed date picker preset to today. The chosen date goes to a
 * DateSetListener, which reaches the owning fragment, activity and place through this listener's
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import java.util.Calendar;

final class DatePickerClickListener implements View.OnClickListener {
  final AttractivityFragment owner;
  final Activity activity;
  final Place place;

  DatePickerClickListener(AttractivityFragment owner, Activity activity, Place place) {
    this.owner = owner;
    this.activity = activity;
    this.place = place;
  }

  public void onClick(View v) {
    // Calendar.MONTH is zero-based, which is the form DatePickerDialog takes, so no adjustment is
    // needed.
    Calendar cal = Calendar.getInstance();
    int year = cal.get(Calendar.YEAR);
    int month = cal.get(Calendar.MONTH);
    int day = cal.get(Calendar.DAY_OF_MONTH);
    DatePickerDialog dpd = new DatePickerDialog(
      new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog),
      new DateSetListener(this), year, month, day);
    dpd.show();
  }
}
