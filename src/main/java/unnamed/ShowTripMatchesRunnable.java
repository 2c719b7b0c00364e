package unnamed;

import android.app.Activity;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.List;

final class ShowTripMatchesRunnable implements Runnable {
    final SearchFragment fragment;
    final Activity activity;
    final List matches;
    final String title;

    ShowTripMatchesRunnable(SearchFragment fragment, Activity activity, List matches, String title) {
        this.fragment = fragment;
        this.activity = activity;
        this.matches = matches;
        this.title = title;
    }

    @Override
    public final void run() {
        // The matches here are DetailRef records holding text-page indexes. ResultsAdapter is
        // the type that receives location updates in SearchFragment.
        ResultsAdapter adapter = new ResultsAdapter(activity, R.layout.attractivity_or_trip_list_item, matches);

        fragment.adapter.addSection(title, adapter);
    }
}
