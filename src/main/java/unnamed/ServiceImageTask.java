/*
 * Loads a service's main image file from the app's data directory on a background thread. If the
 * row's image view is still tagged with this task, the image replaces the placeholder icon, with
 * no animation.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.selvalix.mobileguideupgrade.android.GuideApp;

import java.io.File;

final class ServiceImageTask extends AsyncTask
{
  final ResultsAdapter adapter;
  final Place item;
  final ImageView target;
  
  ServiceImageTask(ResultsAdapter resultsAdapter, Place service, ImageView imageView)
  {
    super();
    adapter = resultsAdapter;
    item = service;
    target = imageView;
  }

  /**
   * The path is the data directory, a separator and the main link's file name. Any exception while
   * building the path or decoding the file gives null.
   */
  private Drawable loadImage()
  {
    try
    {
      String path = ((GuideApp)adapter.getContext().getApplicationContext()).getDataPath() + File.separator +  item.getMainLink().getFileName();
      return Drawable.createFromPath(path);
    }
    catch (Exception e) 
    {
      return null;
    }
  }
  
  /**
   * Runs off the UI thread, and its result, null included, reaches onPostExecute.
   */
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return loadImage();
  }
  
  @Override
  protected final void onPostExecute(Object drawable)
  {
    // Runs on the UI thread, and only a non-null image for the row's current item replaces the
    // placeholder.
    if (drawable != null && target.getTag() == this)
    {
      target.setImageDrawable((Drawable)drawable);
    }
  }
}
