package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.mobileguideupgrade.android.ImageActivity;

import java.io.File;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	GalleryItemClickListener(AttractivityFragment france) {
		this.owner = france;
	}

	final AttractivityFragment owner;

	@Override
	public void onItemClick(AdapterView<?> arg0,View arg1,int arg2,long arg3) {
		// only the centered item opens the full image
		if (arg2 == owner.galleryView.getSelectedItemPosition()) {
			System.out.println(owner.galleryView.getAdapter().getItem(arg2));
			// The full path is the app data directory plus a separator plus the adapter item's
			// string form, the same path the gallery adapter loads its image from.
			Intent i = new Intent(owner.getActivity(),ImageActivity.class);
			i.putExtra("image_path",
					((GuideApp) owner.getActivity().getApplicationContext())
							.getDataPath()
							+ File.separator
							+ owner.galleryView.getAdapter().getItem(arg2).toString());
			owner.getActivity().startActivity(i);
		}
	}

}
