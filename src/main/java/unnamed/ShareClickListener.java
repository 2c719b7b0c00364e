package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * The share button of a place page (kept hidden): offers the place's title to the apps that take
 * plain text.
 */
final class ShareClickListener implements View.OnClickListener {

	private final AttractivityFragment owner;

	ShareClickListener(AttractivityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, owner.getAttractivity().getTitle());
		owner.startActivity(Intent.createChooser(intent, null));
	}

}
