/*
 * Loads a trip's main image from the app's data directory on a background thread. If the row's
 * image view is still tagged with this task, the image replaces the placeholder with a short
 * fade-in.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;

final class TripImageTask extends AsyncTask
{
  final ResultsAdapter adapter;
  final Place item;
  final ImageView target;

  TripImageTask(ResultsAdapter resultsAdapter, Place item, ImageView imageView)
  {
    super();
    adapter = resultsAdapter;
    this.item = item;
    target = imageView;
  }

  /**
   * The path is the data directory, a separator and the main link's file name. Any exception while
   * building the path or decoding the file gives null, so the placeholder stays.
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
    // Runs on the UI thread. A null result, or a row recycled for another item, keeps the
    // placeholder icon.
    if (drawable != null && target.getTag() == this)
    {
      target.setImageDrawable((Drawable)drawable);
      Animation animation = AnimationUtils.loadAnimation(adapter.getContext(), R.anim.fade_in_short);
      target.startAnimation(animation);
    }
  }
}
