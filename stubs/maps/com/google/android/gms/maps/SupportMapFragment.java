// Stand-in for the Maps API (com.google.android.gms.maps), which is not served here. It draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment holding a map. Its view is an empty FrameLayout; the map it reports (getMap) is the
 * same for the fragment's whole life, also across re-created views.
 */
public class SupportMapFragment extends Fragment {
	private GoogleMap map;

	public GoogleMap getMap() {
		if (map == null) {
			map = new GoogleMap();
		}
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getMap().setViewSize(0, 0);
		return new MapFrame(inflater.getContext(), getMap());
	}

	/**
	 * Tells the map its size. Once laid out with a size, the map reports its camera to the camera-change
	 * listener, as a map does after its first layout.
	 */
	private static final class MapFrame extends FrameLayout {
		private final GoogleMap map;

		MapFrame(Context context, GoogleMap map) {
			super(context);
			this.map = map;
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			map.setViewSize(w, h);
			if (w > 0 && h > 0) {
				map.notifyCameraChange();
			}
		}
	}
}
