/*
 * NewsUpdateFragment.loadSections builds this when the server reports a newer news version, and
 * posts it to the UI thread. run builds the dialog with this object as the listener of both
 * buttons, and with a DialogCancelListener for cancelling. A positive click starts download on a
 * new thread, so the network and unzip work stays off the UI thread. A negative click cancels the
 * dialog, so Cancel takes the same path as the back key.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;

import com.selvalix.mobileguideupgrade.android.GuideApp;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;

/**
 * Offers newer news. Update downloads the news package in the background, unpacks it into the news
 * folder and stores its version; Cancel or back keeps the news on hand. Either way the news is then
 * loaded and shown. Run it on the UI thread.
 */
final class UpdateAvailableDialog implements Runnable, DialogInterface.OnClickListener {
    final NewsUpdateFragment fragment;
    final GuideApp app;
    final SharedPreferences preferences;
    final Activity activity;
    /**
     * The version the update check reported; it becomes news_version only after a download that
     * throws nothing.
     */
    final int version;

    UpdateAvailableDialog(NewsUpdateFragment fragment, GuideApp app, SharedPreferences preferences, Activity activity, int version) {
        this.fragment = fragment;
        this.app = app;
        this.preferences = preferences;
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog));
        builder.setCancelable(true);
        builder.setTitle(NewsData.getString("data_update_available"));
        builder.setPositiveButton(NewsData.getString("update"), this);
        builder.setNegativeButton(NewsData.getString("cancel"), this);
        builder.setOnCancelListener(new DialogCancelListener(this));
        builder.create().show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // download blocks on the network and on unzipping, so it runs on its own thread while
            // the dialog closes.
            new Thread(this::download).start();
        } else {
            // cancel() rather than dismiss(), so the cancel listener handles this button the same
            // as the back key.
            dialog.cancel();
        }
    }

    private void download() {
        try {
            // Unlike the check URL, this path carries no version number, only the app name and id.
            URL url = new URL(GuideApp.getServer(app, "download_server", "http://guide-content.example") + "/api/news/download/" + NewsData.getAppName() + "/" + NewsData.getAppId());
            InputStream input = url.openStream();
            GuideApp.unzip(input, app.getNewsDir(), new HashSet<String>(Collections.singleton("news.data")));
            // Written only once unzip has returned, so after a failed download the old version
            // stays and the next check offers the update again.
            preferences.edit().putInt("news_version", version).commit();
        } catch (Exception ex) {
            activity.runOnUiThread(new NewsUpdateFailedRunnable(fragment, activity));
        }
        // Reached after success and failure alike; after a failure the news file on hand, if any,
        // is loaded and shown again.
        fragment.loadNewsFile(app, preferences, activity);
        NewsUpdateFragment.showNews(fragment, activity);
    }
}
