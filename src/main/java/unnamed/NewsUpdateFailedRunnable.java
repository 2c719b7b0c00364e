/*
 * A Runnable that shows an error dialog saying the news could not be updated and that there is no
 * internet connection, with both texts looked up by key through NewsData.getString.
 */
package unnamed;

import android.app.Activity;

import com.selvalix.mobileguideupgrade.android.AppUtils;

final class NewsUpdateFailedRunnable implements Runnable {
    final NewsUpdateFragment fragment;
    final Activity activity;

    NewsUpdateFailedRunnable(NewsUpdateFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.showMessageDialog(NewsData.getString("could_not_update_news"), NewsData.getString("you_are_not_connected_to_the_internet"), activity);
    }
}
