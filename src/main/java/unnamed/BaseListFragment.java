/*
 * A list fragment base that fills its adapter on a background thread and routes row clicks to
 * registered listeners by the clicked item's type. On every attach, a LoadSectionsTask calls the
 * subclass's loadSections(), which must leave a SectionedAdapter in the adapter field. The task's
 * completion installs that adapter and fires any callback stored by runWhenLoaded. The fragment
 * keeps its instance across configuration changes, so the adapter, the listeners and the pending
 * callback survive. The list view loses its dividers and its selection highlight.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selvalix.mobileguideupgrade.android.ItemOpenListener;
import com.selvalix.projects.XXXZZZXXX.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista rozdělená do sekcí podle kategorií.
 */ 
public abstract class BaseListFragment extends ListFragment {
    /**
     * Built by loadSections() off the UI thread; it only counts as loaded once LoadSectionsTask
     * has made it the list adapter.
     */
    protected SectionedAdapter   adapter;
    /**
     * Only one callback waits at a time: a second call before loading finishes replaces the first.
     */
    ReadyCallback                pendingCallback = null;
    private List<ItemOpenListener> itemListeners = new ArrayList<ItemOpenListener>();

    protected abstract void loadSections();
  
    /**
     * The callback runs at once only when the adapter exists and is already the installed list
     * adapter. Otherwise it is parked in pendingCallback for LoadSectionsTask.onPostExecute to run
     * on the UI thread.
     */
    public final void runWhenLoaded(ReadyCallback callback) {
      if (adapter==null || !adapter.equals(getListAdapter())) {
        pendingCallback = callback;
      } else {
        callback.onReady();
      }
    }
        
    public final void addItemListener(ItemOpenListener itemOpenListener) {
      // Inserting at index 0 means the most recently added listener is notified first.
      this.itemListeners.add(0, itemOpenListener);
    }
  
    
    @Override
    public void onAttach(Activity activity) {
      super.onAttach(activity);    
      // A new load runs on every attach, so a retained fragment that is reattached rebuilds its
      // sections.
      new LoadSectionsTask(this).execute();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the adapter and the listeners when the activity is
        // recreated.
        setRetainInstance(true);
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);  
        v.setBackgroundResource(R.drawable.listfragment_bg);
        return v;  
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
      super.onListItemClick(l, v, position, id);
      // The item's runtime type picks the listener method, and the first matching type ends the
      // dispatch. Items of any other type, and clicks made while no listener is registered, do
      // nothing here.
      if (!itemListeners.isEmpty()) {
        Object o = l.getItemAtPosition(position);
        if (o instanceof Place) {
          for (ItemOpenListener itemOpenListener : itemListeners) {
            itemOpenListener.openAttractivity((Place)o);            
          }
          return;
        }
        if (o instanceof MemberInfo) {
          for (ItemOpenListener itemOpenListener : itemListeners) {
            itemOpenListener.openNews((MemberInfo)o);          
          }
          return;
        }
        if (o instanceof DetailRef) {
          for (ItemOpenListener itemOpenListener : itemListeners) {
            itemOpenListener.openDetail((DetailRef)o);          
          }
          return;
        }
        if (o instanceof AnnotationInfo) {
          for (ItemOpenListener itemOpenListener : itemListeners) {
            itemOpenListener.openTextPage((AnnotationInfo)o);          
          }
          return;
        }      
        if (o instanceof VersionedNameInfo) {
          for (ItemOpenListener itemOpenListener : itemListeners) {
            itemOpenListener.openMenuItem((VersionedNameInfo)o);          
          }
          return;
        }            
      }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      setEmptyText(NewsData.getString("list_is_empty"));
      // With no divider, no selector and a transparent cache hint, rows draw only their own
      // backgrounds over the fragment's background drawable.
      getListView().setDivider(null);
      getListView().setDividerHeight(0);
      getListView().setCacheColorHint(Color.TRANSPARENT);
      getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));      
    }   

}
