/*
 * Shows the static fragment_default layout, inflated without a parent, so its root layout
 * parameters from XML are not applied.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvalix.projects.XXXZZZXXX.R;

public final class DefaultFragment extends Fragment {
  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup vg, Bundle savedInstance) {
    return layoutInflater.inflate(R.layout.fragment_default,null);
  }
  
}
