/*
 * Holds one history record: the page type and argument bundle that the navigators save, and the
 * fragment that shows it, which may be null and is not saved.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selvalix.mobileguideupgrade.android.PageType;

public final class HistoryEntry
{
  public PageType action = null;
  public Bundle data = null;
  public Fragment fragment;
  public HistoryEntry(PageType action, Bundle data, Fragment fragment)
  {
    this.action = action;
    this.data = data;
    this.fragment = fragment;
  }
}
