/*
 * Loads a list fragment's sections on a background thread, then installs the result as the list
 * adapter on the UI thread. Once the adapter is in place, it runs the callback left by
 * runWhenLoaded, if any, and clears it so it runs only once.
 */
package unnamed;

import android.os.AsyncTask;

final class LoadSectionsTask extends AsyncTask<Void, Void, Void> {
  final BaseListFragment fragment;
  LoadSectionsTask(BaseListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  protected final Void doInBackground(final Void... arg0) {
    // Runs off the UI thread, so loadSections must not touch views directly.
    fragment.loadSections();
    return null;
  }

  @Override
  protected final void onCancelled() {
    super.onCancelled();
  }

  @Override
  protected final void onPostExecute(final Void result) {
    super.onPostExecute(result);
    // Setting the adapter first makes runWhenLoaded treat the fragment as loaded when the callback
    // runs.
    fragment.setListAdapter(fragment.adapter);
    if (fragment.pendingCallback!=null) {
      fragment.pendingCallback.onReady();
      fragment.pendingCallback=null;
    }    
  }

}
