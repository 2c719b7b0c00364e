/*
 * Background task that decodes one service's logo from the app's data folder. Back on the UI
 * thread, it hands the result to the ImageView the adapter gave it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.selvalix.mobileguideupgrade.android.GuideApp;

import java.io.File;

final class ServiceImageLoader extends AsyncTask {

    final NearbyServiceAdapter adapter;
    final Place item;
    final ImageView imageView;

    ServiceImageLoader(NearbyServiceAdapter adapter, Place item, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.item = item;
        this.imageView = imageView;
    }

    /**
     * The path is the app's data path, a separator, and the file name of the place's main link.
     * Any exception is swallowed and yields null, including a NullPointerException if there is no
     * main link. createFromPath also yields null for an unreadable file.
     */
    private Drawable loadImage() {
        Drawable logoImage = null;
        try {
            logoImage = Drawable.createFromPath(((GuideApp)adapter.getContext().getApplicationContext()).
                                                getDataPath() + File.separator + item.getMainLink().
                                                getFileName());
        } catch (Exception e) {
        }
        return logoImage;
    }

    /**
     * Runs off the UI thread, and params are ignored.
     */
    protected final Object doInBackground(Object[] params) {
        return loadImage();
    }

    /**
     * Runs on the UI thread. A null result, or a row recycled for another service, leaves the
     * view unchanged.
     */
    protected final void onPostExecute(Object result) {
        Drawable logoImage = (Drawable) result;
        if (logoImage != null && imageView.getTag() == this) {
            imageView.setImageDrawable(logoImage);
        }
    }
}
