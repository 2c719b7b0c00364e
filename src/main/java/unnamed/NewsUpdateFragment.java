package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selvalix.mobileguideupgrade.android.AppUtils;
import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.mobileguideupgrade.android.PreferenceKey;
import com.selvalix.projects.XXXZZZXXX.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The news page. It asks the server whether newer news exist (preference "news_version" holds
 * the version on hand), offers the update, and shows one section per news group of the chosen
 * language. Without a network, or when the check fails, it shows the news on hand.
 */
public final class NewsUpdateFragment extends BaseListFragment {
    @Override
    protected final void loadSections() {
        Activity activity = getActivity();
        if (activity != null) {
            adapter = new SectionedAdapter(activity, R.layout.separated_list_section_header);

            GuideApp app = (GuideApp) activity.getApplicationContext();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

            if (AppUtils.isNetworkAvailable(activity)) {
                try {
                    URL url = new URL(GuideApp.getServer(activity, "update_server", "http://content.guide.example") + "/api/news/update/" + NewsData.getAppName() + "/" + NewsData.getAppId() + "/" + preferences.getInt("news_version", 0));
                    URLConnection conn = url.openConnection();
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(30000);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String result = "";
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                    reader.close();

                    String[] parts = result.split("::");
                    if (parts.length == 2 && parts[0].equalsIgnoreCase("SUCCESS")) {
                        if (parts[1].equalsIgnoreCase("NONEED")) {
                            loadNewsFile(app, preferences, activity);
                            showNews(this, activity);
                        } else {
                            // The dialog loads and shows the news, whether it is accepted or not.
                            activity.runOnUiThread(new UpdateAvailableDialog(this, app, preferences, activity, Integer.parseInt(parts[1])));
                        }
                        return;
                    }
                } catch (Exception ex) {
                }
            }
            activity.runOnUiThread(new NewsUpdateFailedRunnable(this, activity));
            loadNewsFile(app, preferences, activity);
            showNews(this, activity);
        }
    }

    /**
     * Loads news.data from the news folder. A missing or broken file keeps the news loaded before
     * and shows the could-not-open message.
     */
    final void loadNewsFile(GuideApp app, SharedPreferences preferences, Activity activity) {
        try {
            FileInputStream input = new FileInputStream(app.getNewsDir() + File.separator + "news.data");
            NewsData.loadNews(input);
            input.close();
        } catch (Exception ex) {
            activity.runOnUiThread(new NewsOpenFailedRunnable(this, activity));
        }
    }

    /**
     * Adds one section per news group of the chosen language, then sets the adapter again so the
     * list takes the new sections even when loading finished before (the update dialog's paths).
     * Callable from any thread.
     */
    static void showNews(final NewsUpdateFragment fragment, Activity activity) {
        PackageInfo[] groups = NewsData.getGroups();
        if (groups != null) {
            String language = PreferenceManager.getDefaultSharedPreferences(activity).getString(GuideApp.getPreferenceKey(PreferenceKey.LANGUAGE), NewsData.getLanguageKeys()[0]);
            for (PackageInfo group: groups) {
                if (group.getLanguage().equalsIgnoreCase(language)) {
                    activity.runOnUiThread(new ShowSectionListRunnable(fragment, activity, new ArrayList(Arrays.asList(group.getEntries())), group));
                }
            }
        }
        activity.runOnUiThread(() -> fragment.setListAdapter(fragment.adapter));
    }
}
