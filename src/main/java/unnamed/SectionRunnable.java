/*
 * Turns one section's rows into a TripListAdapter2 and adds it, under the record's label, to the
 * fragment's sectioned adapter. It is posted to the UI thread by
 * LocationListFragment.loadSections.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

final class SectionRunnable implements Runnable {
  final LocationListFragment fragment;
  final Activity             activity;
  final List                 items;
  final DataRecord           section;
  
  SectionRunnable(LocationListFragment fragment, Activity activity, List items, DataRecord section) {
    this.fragment = fragment;
    this.activity = activity;
    this.items = items;
    this.section = section;
  }
  
  @Override
  public final void run() {
    // Runs on the UI thread, so the shared sectioned adapter is only changed there while the list
    // may be showing it.
    TripListAdapter2 adapter = new TripListAdapter2(activity, items);
    fragment.adapter.addSection(section.getLabel(),adapter);
  }
}
