package unnamed;

import android.app.Activity;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.ArrayList;
import java.util.List;

public final class CategoryListFragment extends BaseListFragment {
    @Override
    protected final void loadSections() {
        Activity activity = getActivity();
        if (activity != null) {
            adapter = new SectionedAdapter(activity, R.layout.separated_list_section_header);

            // Every text page goes into one section, whatever its type, unlike the search, which
            // keeps only types 1 and 2.
            List pages = new ArrayList();

            AnnotationInfo[] textPages = NewsData.getTextPages();
            for (AnnotationInfo textPage: textPages) {
                pages.add(textPage);
            }

            activity.runOnUiThread(new ShowCategoryAdapterRunnable(this, activity, pages));
        }
    }
}
