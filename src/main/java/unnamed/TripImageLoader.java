/*
 * Background task that decodes one trip's logo from the app's data folder. On the UI thread it
 * shows the logo with a short fade-in, in the ImageView that TripListAdapter tagged with this
 * task.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;

final class TripImageLoader extends AsyncTask {

    final TripListAdapter adapter;
    final Place trip;
    final ImageView imageView;

    TripImageLoader(TripListAdapter adapter, Place trip, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.trip = trip;
        this.imageView = imageView;
    }

    /**
     * The path is the data path, a separator, and the trip's main-link file name. Any exception
     * during lookup or decoding is swallowed and gives null, which leaves the placeholder trip
     * icon in place.
     */
    private Drawable loadImage() {
        Drawable logoImage = null;
        try {
            logoImage = Drawable.createFromPath(((GuideApp)adapter.getContext().getApplicationContext()).
                                                getDataPath() + File.separator + trip.getMainLink().
                                                getFileName());
        } catch (Exception e) {
        }
        return logoImage;
    }

    /**
     * Runs on a background thread and ignores params. The Drawable, or null, is passed to
     * onPostExecute.
     */
    protected final Object doInBackground(Object[] params) {
        return loadImage();
    }

    protected final void onPostExecute(Object result) {
        Drawable logoImage = (Drawable) result;
        // The fade-in runs only when an image was loaded for the row's current trip, so the
        // placeholder never animates.
        if (logoImage != null && imageView.getTag() == this) {
            imageView.setImageDrawable(logoImage);
            imageView.startAnimation(AnimationUtils.loadAnimation(adapter.getContext(), R.anim.fade_in_short));
        }
    }
}
