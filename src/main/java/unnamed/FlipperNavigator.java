/*
 * Navigation history split into two stacks. Page types that isTabAction accepts go on a tab stack,
 * shown in the view flipper with a slide; all others go on a detail stack, shown in the content
 * layout with a fade. Pushing detaches the top fragment of the same stack and adds the new one,
 * and popping removes the top fragment and attaches the one below. Popping and size use the detail
 * stack while it holds two or more entries and fall back to the tab stack otherwise. Both save
 * methods write tab entries first, then detail entries, under one running index.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.selvalix.mobileguideupgrade.android.PageType;
import com.selvalix.projects.XXXZZZXXX.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FlipperNavigator extends NavigationController
{
  /**
   * Detail pages; clear, isEmpty, peek and peekStack look only at this list.
   */
  private List stack = new ArrayList();
  /**
   * Tab pages; clear leaves this list as it is.
   */
  private List tabStack = new ArrayList();
  private int containerId = R.id.contentLayout;
  private int flipperId = R.id.viewFlipper;
  
  public FlipperNavigator(FragmentActivity activity)
  {
    super(activity);
  }
  
  /**
   * Does nothing when there is no old fragment. Otherwise it removes the old fragment and attaches
   * the new top, if any, in one committed transaction. Both branches attach, so a map fragment is
   * treated like any other.
   */
  private void swapFragments(Fragment oldFragment, Fragment newFragment, int animationStyle)
  {
    if (oldFragment != null)
    {
      android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.fade_out, animationStyle);
      transaction.remove(oldFragment);
      
      if (newFragment != null)
      {
        if (newFragment instanceof GuideMapFragment)
        {
          transaction.attach(newFragment);
        }
        else
        {
          transaction.attach(newFragment);
        }
      }
      transaction.commit();
    }
  }

  /**
   * The six tab page types; every other page type goes to the detail stack.
   */
  public static boolean isTabAction(PageType action)
  {
    return action == PageType.SEARCH ||
        action == PageType.EVENTS ||
        action == PageType.POIS ||
        action == PageType.SERVICES ||
        action == PageType.TEXTS ||
        action == PageType.TRIPS;
  }

  @Override
  public final int size()
  {
    // With 0 or 1 detail entries this reports the tab count, which is the stack pop would take
    // from; for example, 1 detail entry and 3 tabs give 3.
    if (!stack.isEmpty() && stack.size() != 1)
      return stack.size();
    else
      return tabStack.size();
  }
  
  @Override
  public final Intent saveToIntent(Intent intent)
  {
    // One counter runs across both lists, so 2 tabs and 1 detail entry give keys action_0 to
    // action_2 and data_0 to data_2, with a count of 3.
    int i = 0;
    for (Iterator it = tabStack.iterator(); it.hasNext(); i++)
    {
      HistoryEntry entry = (HistoryEntry)it.next();
      
      intent.putExtra("action_" + i, entry.action);
      intent.putExtra("data_" + i, entry.data);
    }
    for (Iterator it = stack.iterator(); it.hasNext(); i++)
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
    if (stack.isEmpty())
      return null;
    else
      return (HistoryEntry)stack.get(stack.size() - 1);
  }
  
  @Override
  public final void pop()
  {
    Fragment newFragment = null;
    HistoryEntry oldEntry = null;
    int animationId = R.anim.fade_out;
    
    // A lone detail entry is kept, and the pop comes from the tab stack instead, with the
    // slide-out animation.
    if (!stack.isEmpty() && stack.size() != 1)
    {
      oldEntry = (HistoryEntry)stack.remove(stack.size() - 1);

      if (stack.size() > 0)
      {
        newFragment = ((HistoryEntry)stack.get(stack.size() - 1)).fragment;
        animationId = R.anim.fade_out;
      }
    }
    else if (!tabStack.isEmpty())
    {
      oldEntry = (HistoryEntry)tabStack.remove(tabStack.size() - 1);
      animationId = R.anim.translate_to_left;

      if (tabStack.size() > 0)
      {
        newFragment = ((HistoryEntry)tabStack.get(tabStack.size() - 1)).fragment;
        animationId = R.anim.translate_to_left;
      }
    }
    
    // oldEntry stays null when the chosen list had nothing to take, for example one detail entry
    // and no tabs; then no transaction runs.
    if (oldEntry != null)
      swapFragments(oldEntry.fragment, newFragment, animationId);
  }
  
  @Override
  public final void saveState(Bundle bundle)
  {
    // Uses the same keys and the same order, tabs then details, as saveToIntent.
    int i = 0;
    for (Iterator it = tabStack.iterator(); it.hasNext(); i++)
    {
      HistoryEntry entry = (HistoryEntry)it.next();
      
      bundle.putSerializable("action_" + i, entry.action);
      bundle.putBundle("data_" + i, entry.data);
    }
    for (Iterator it = stack.iterator(); it.hasNext(); i++)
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
    Fragment oldFragment = null;
    // A local copy that tab pages redirect to the flipper container; the field itself never
    // changes.
    int containerId = this.containerId;
    int animationId = R.anim.fade_in;
    
    // The previous top comes from the same list the entry joins, so a tab push never detaches a
    // detail fragment, and a detail push never detaches a tab fragment.
    if (isTabAction(entry.action))
    {
      if (tabStack.size() > 0)
        oldFragment = ((HistoryEntry)tabStack.get(tabStack.size() - 1)).fragment;
      containerId = flipperId;
      tabStack.add(entry);
      animationId = R.anim.translate_from_left;
    }
    else
    {
      if (stack.size() > 0)
        oldFragment = ((HistoryEntry)stack.get(stack.size() - 1)).fragment;
      stack.add(entry);
    }
    
    // An entry without a fragment is still recorded, but no transaction runs.
    if (entry.fragment != null)
    {
      // List fragments get a listener that clears the detail stack whenever one of their items is
      // opened.
      if (entry.fragment instanceof BaseListFragment)
      {
        ((BaseListFragment)entry.fragment).addItemListener(new BackStackListener(this));
      }
      
      android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(animationId, R.anim.fade_out);
      
      // Detach the current top
      if (oldFragment != null)
      {
        if (oldFragment instanceof GuideMapFragment)
        {
          transaction.detach(oldFragment);
        }
        else
        {
          transaction.detach(oldFragment);
        }
      }
      
      // The new fragment is added even when there was no previous top to detach.
      transaction.add(containerId, entry.fragment);
      transaction.commit();
    }
  }
  
  @Override
  public final boolean isEmpty()
  {
    // Tab entries are not counted, so this is true while tabs are open but no detail pages are.
    return stack.isEmpty();
  }
  
  final public int tabCount()
  {
    return tabStack.size();
  }
  
  final public HistoryEntry peekStack()
  {
    if (stack.isEmpty())
      return null;
    else
      return (HistoryEntry)stack.get(stack.size() - 1);
  }
  
  @Override
  public final void clear()
  {
    // Detail fragments are removed from the top down in one transaction; entries without a
    // fragment are simply dropped from the list.
    android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    while (!stack.isEmpty())
    {
      HistoryEntry oldEntry = (HistoryEntry)stack.remove(stack.size() - 1);      
      if (oldEntry.fragment != null)
      {
        transaction.remove(oldEntry.fragment);
      }
    }
    transaction.commit();
  }

  public final int stackSize()
  {
    return stack.size();
  }

  public final HistoryEntry peekTab()
  {
    if (tabStack.isEmpty())
      return null;
    else
      return (HistoryEntry)tabStack.get(tabStack.size() - 1);
  }
  
  /**
   * Pops the tab stack however many detail entries exist, always with the slide-out animation;
   * with no tabs it does nothing.
   */
  public final void popTab()
  {
    Fragment newFragment = null;
    HistoryEntry oldEntry = null;
    
    if (!tabStack.isEmpty())
    {
      oldEntry = (HistoryEntry)tabStack.remove(tabStack.size() - 1);

      if (tabStack.size() > 0)
      {
        newFragment = ((HistoryEntry)tabStack.get(tabStack.size() - 1)).fragment;
      }
    }
    
    if (oldEntry != null)
      swapFragments(oldEntry.fragment, newFragment, R.anim.translate_to_left);
  }
}
