/*
 * Feeds a Gallery from the owner fragment's galleryUrls array and decodes each entry as a file
 * under the app data path. Count and items are read from owner.galleryUrls on every call, so they
 * follow whatever array the owner currently holds; item ids are simply positions.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.selvalix.mobileguideupgrade.android.GuideApp;

import java.io.File;

final class ImageGalleryAdapter extends BaseAdapter {

	public ImageGalleryAdapter(AttractivityFragment owner,Context context) {
		this.owner = owner;
		this.context = context;
	}

	final AttractivityFragment owner;

	private Context context;

	@Override
	public int getCount() {
		return owner.galleryUrls.length;
	}

	@Override
	public Object getItem(int position) {
		return owner.galleryUrls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;
		// New views get their sizing once here; recycled convertViews keep that sizing and only
		// receive a new image.
		if (convertView == null) {
			iv = new ImageView(context);
			iv.setAdjustViewBounds(true);
			iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					30, owner.getResources()
							.getDisplayMetrics()); 
			Display display = owner.getActivity().getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			int minDim = Math.min(width, height);
			// Caps the width at the shorter screen side minus a 30 dp margin on each side: a 480
			// px short side at density 1.5 gives 45 px margins and a maximum of 390 px.
			iv.setMaxWidth(minDim - (marginPx * 2));
			Gallery.LayoutParams params = new Gallery.LayoutParams(
					Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.MATCH_PARENT);
			iv.setLayoutParams(params);
		} else {
			iv = (ImageView) convertView;
		}
		GuideApp app = (GuideApp) owner.getActivity()
				.getApplicationContext();
		try {
			Drawable drawable = Drawable.createFromPath(app.getDataPath()
					+ File.separator + owner.galleryUrls[position]);
			iv.setImageDrawable(drawable);
		} catch (Exception e) {
			iv.setImageBitmap(null);
		} 
		return iv;
	} 

}
