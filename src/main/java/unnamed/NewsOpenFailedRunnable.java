/*
 * A Runnable that shows an error dialog saying the news could not be opened, with both texts
 * looked up by key through NewsData.getString, so the wording follows the loaded data.
 */
package unnamed;

import android.app.Activity;

import com.selvalix.mobileguideupgrade.android.AppUtils;

final class NewsOpenFailedRunnable implements Runnable {
    final NewsUpdateFragment fragment;
    final Activity activity;

    NewsOpenFailedRunnable(NewsUpdateFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.showMessageDialog(NewsData.getString("could_not_open_news"), NewsData.getString("error_while_loading"), activity);
    }
}
