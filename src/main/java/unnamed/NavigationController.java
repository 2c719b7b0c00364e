/*
 * Common contract for navigators that keep history entries as a stack and show their fragments in
 * the given activity. The activity is kept so that subclasses can open fragment transactions on
 * its fragment manager.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

abstract public class NavigationController
{
  protected FragmentActivity activity = null;
  
  public NavigationController(FragmentActivity activity)
  {
    this.activity = activity;
  }
  
  abstract public int size();
  abstract public Intent saveToIntent(Intent intent);
  abstract public HistoryEntry peek();
  abstract public void pop();
  abstract public void saveState(Bundle bundle);
  abstract public void push(HistoryEntry entry);
  abstract public boolean isEmpty();
  abstract public void clear();
}
