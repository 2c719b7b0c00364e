package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvalix.mobileguideupgrade.android.ImageActivity;

final class ImageOpenClickListener implements View.OnClickListener {

	ImageOpenClickListener(AttractivityFragment france,Context context,String path) {
		this.owner = france;
		this.context = context;
		this.path = path;
	}

	final AttractivityFragment owner;

	private final Context context;

	private final String path;

	/**
	 * Opens ImageActivity with the path under "image_path" exactly as given, without joining it to
	 * the data directory.
	 */
	@Override
	public void onClick(View v) {
		Intent i = new Intent(context,ImageActivity.class);
		i.putExtra("image_path",path);
		context.startActivity(i);
	}

}
