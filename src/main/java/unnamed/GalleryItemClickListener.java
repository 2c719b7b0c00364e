/*
 * Opens the tapped gallery image full screen in ImageActivity, passing its file path under the
 * image_path extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.mobileguideupgrade.android.ImageActivity;

import java.io.File;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	GalleryItemClickListener(AttractivityFragment owner) {
		this.owner = owner;
	}

	final AttractivityFragment owner;

	@Override
	public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
		// only the centered item opens the full image
		if (position == owner.galleryView.getSelectedItemPosition()) {
			System.out.println(owner.galleryView.getAdapter().getItem(position));
			// The path joins the app data path, File.separator and the adapter item's text, for
			// example the data path plus "/" plus "pic1.jpg".
			Intent i = new Intent(owner.getActivity(),ImageActivity.class);
			i.putExtra("image_path",
					((GuideApp) owner.getActivity().getApplicationContext())
							.getDataPath()
							+ File.separator
							+ owner.galleryView.getAdapter().getItem(position).toString());
			owner.getActivity().startActivity(i);
		}
	}

}
