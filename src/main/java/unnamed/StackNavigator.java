/*
 * Navigation history kept as one stack of entries whose fragments share the content layout.
 * Pushing hides the current top, or detaches it when it is a map fragment, and adds the new
 * fragment. Popping removes the top fragment and shows or reattaches the one beneath. Both save
 * methods write entries bottom to top under indexed keys, followed by a count.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StackNavigator extends NavigationController
{
  private List entries = new ArrayList();
  private int containerId = R.id.contentLayout;
  
  public StackNavigator(FragmentActivity activity)
  {
    super(activity);
  }
  
  @Override
  public final int size()
  {
    return entries.size();
  }
  
  @Override
  public final Intent saveToIntent(Intent intent)
  {
    // Keys run from action_0 and data_0 upward in stack order; three entries give a count of 3
    // under action_data_number.
    int i = 0;
    for (Iterator it = entries.iterator(); it.hasNext(); i++)
    {
      HistoryEntry entry = (HistoryEntry)it.next();
      
      intent.putExtra("action_" + i, entry.action);
      intent.putExtra("data_" + i, entry.data);
    }
    intent.putExtra("action_data_number", i);

    return intent;
  }
  
  @Override
  public final HistoryEntry peek()
  {
    if (entries.isEmpty())
      return null;
    else
      return (HistoryEntry)entries.get(entries.size() - 1);
  }
  
  @Override
  public final void pop()
  {
    // An empty stack is left alone. When the removed entry has no fragment, no transaction runs;
    // this matches push, where an entry without a fragment never hid the entry beneath it.
    if (!entries.isEmpty())
    {
      HistoryEntry oldEntry = (HistoryEntry)entries.remove(entries.size() - 1);      
      if (oldEntry != null && oldEntry.fragment != null)
      {
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.remove(oldEntry.fragment);
        
        // The new top is reattached if it is a map, shown otherwise
        if (entries.size() > 0)
        {
          Fragment newFragment = ((HistoryEntry)entries.get(entries.size() - 1)).fragment;
          
          if (newFragment != null)
          {
            if (newFragment instanceof GuideMapFragment)
            {
              transaction.attach(newFragment);
            }
            else
            {
              transaction.show(newFragment);
            }
          }
        }
        transaction.commit();
      }

    }
  }
  
  @Override
  public final void saveState(Bundle bundle)
  {
    int i = 0;
    for (Iterator it = entries.iterator(); it.hasNext(); i++)
    {
      HistoryEntry entry = (HistoryEntry)it.next();
      
      bundle.putSerializable("action_" + i, entry.action);
      bundle.putBundle("data_" + i, entry.data);
    }
    bundle.putInt("action_data_number", i);
  }
  
  @Override
  public final void push(HistoryEntry entry)
  {
    // Only an entry with a fragment starts a transaction, but the entry is recorded either way.
    if (entry.fragment != null)
    {
      android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
      
      // Detach or hide the current stack top
      if (entries.size() > 0)
      {
        Fragment oldFragment = ((HistoryEntry)entries.get(entries.size() - 1)).fragment;
        if (oldFragment != null)
        {
          // Map fragments are detached rather than hidden, which tears down their view until pop
          // attaches them again.
          if (oldFragment instanceof GuideMapFragment)
          {
            transaction.detach(oldFragment);
          }
          else
          {
            transaction.hide(oldFragment);
          }
        }
      }
      
      transaction.add(containerId, entry.fragment);
      transaction.commit();
    }
    entries.add(entry);
  }
  
  @Override
  public final boolean isEmpty()
  {
    return entries.isEmpty();
  }

  @Override
  public final void clear()
  {
    // Removes entries from the top down and collects their fragment removals in one transaction,
    // which is committed after the loop.
    android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    while (!entries.isEmpty())
    {
      HistoryEntry oldEntry = (HistoryEntry)entries.remove(entries.size() - 1);      
      if (oldEntry == null)
        return;
      else
      {
        if (oldEntry.fragment != null)
        {
          transaction.remove(oldEntry.fragment);
        }
      }
    }
    transaction.commit();
  }
}
