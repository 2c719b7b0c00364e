/*
 * Starts ImageActivity from the given context with the stored path as the image_path extra; the
 * path is sent as given, with no data-path prefix added here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvalix.mobileguideupgrade.android.ImageActivity;

final class ImageOpenClickListener implements View.OnClickListener {

	ImageOpenClickListener(AttractivityFragment owner,Context context,String path) {
		this.owner = owner;
		this.context = context;
		this.path = path;
	}

	final AttractivityFragment owner;

	private final Context context;

	private final String path;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context,ImageActivity.class);
		intent.putExtra("image_path",path);
		context.startActivity(intent);
	}

}
