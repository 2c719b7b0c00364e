package unnamed;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;

/**
 * Loads a Place's main image from the app's data directory off the UI thread and shows it in the
 * given view.
 */
final class ImageLoadTask extends AsyncTask {
    final TripListAdapter2 adapter;
    final Place item;
    final ImageView imageView;

    ImageLoadTask(TripListAdapter2 adapter, Place item, ImageView imageView)
    {
        this.adapter = adapter;
        this.item = item;
        this.imageView = imageView;
    }

    private Drawable loadDrawable()
    {
        Drawable drawable = null;
        try
        {
            // The path is the data directory, a separator, then the main link's file name. Any
            // exception here yields null.
            drawable = Drawable.createFromPath((new StringBuilder(String.valueOf(((GuideApp)adapter.getContext().getApplicationContext()).getDataPath()))).append(File.separator).append(item.getMainLink().getFileName()).toString());
        }
        catch(Exception exception)
        {
            // an image that cannot be loaded leaves the placeholder in place
        }
        return drawable;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return loadDrawable();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Drawable drawable = (Drawable)result;
        // On null, or when the row was recycled for another place, the placeholder set in getView
        // stays, and the fade-in runs only when an image was loaded.
        if(drawable != null && imageView.getTag() == this)
        {
            imageView.setImageDrawable(drawable);
            imageView.startAnimation(AnimationUtils.loadAnimation(adapter.getContext(), R.anim.fade_in_short));
        }
    }
}
