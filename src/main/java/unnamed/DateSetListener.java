/*
 * Handles the date picked in the picker. It looks up the place's schedule rule for that day and
 * shows its opening hours in a scrolling dialog titled with the date. When no rule matches, it
 * shows a message saying hours are unavailable. Fragment, activity and place are reached through
 * the DatePickerClickListener that created this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.selvalix.mobileguideupgrade.android.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {

  final DatePickerClickListener parent;

  DateSetListener(DatePickerClickListener parent) {
    this.parent = parent;
  }

  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    Calendar cal = Calendar.getInstance();
    // clear() drops the current time fields, so cal holds the start of the chosen day rather than
    // the time of the click. Both findRule and addOpeningHours receive this calendar.
    cal.clear();
    cal.set(year, monthOfYear, dayOfMonth);
    java.sql.Date date = new java.sql.Date(cal.getTimeInMillis());
    // monthOfYear is zero-based, as it comes from the picker. Day 5 with monthOfYear 2 formats as
    // "05.03." followed by the four-digit year.
    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
    String formattedDate = sdf.format(date);
    Schedule schedule = parent.place.findRule(cal);
    if (schedule != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(
        new ContextThemeWrapper(parent.activity, android.R.style.Theme_Holo_Light_Dialog));
      builder.setTitle(formattedDate);
      builder.setCancelable(true);
      builder.setPositiveButton("OK", new EmptyDialogClickListener(this));
      AlertDialog dialog = builder.create();
      LinearLayout linearLayout = new LinearLayout(parent.activity);
      ScrollView scrollView = new ScrollView(parent.activity);
      linearLayout.setOrientation(LinearLayout.VERTICAL);
      // Converts 10 dp to pixels for this screen's density, for example 20 px at density 2.0. The
      // float result is truncated by the int cast.
      int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, 
        parent.owner.getResources().getDisplayMetrics());
      linearLayout.setPadding(padding, padding, padding, padding);
      LayoutInflater inflater = (LayoutInflater)parent.activity.
        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // The fragment fills linearLayout with rows for this schedule on the chosen date. The layout
      // is placed inside a ScrollView so that a long list stays scrollable within the dialog.
      parent.owner.addOpeningHours(linearLayout, schedule, cal, parent.activity, inflater);
      scrollView.addView(linearLayout);
      dialog.setView(scrollView);
      dialog.show();
    } else {
      // No rule covers the date, so a plain message is shown under the same date title.
      AppUtils.showMessageDialog(formattedDate, NewsData.getString("open_hours_unavailable"),
        parent.activity);
    }
  }
}
