package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

final class GlobalLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

	GlobalLayoutListener2(AttractivityFragment owner,View newView) {
		this.owner = owner;
		this.newView = newView;
	}

	final AttractivityFragment owner;

	private final View newView;

	@Override
	public void onGlobalLayout() {
		// Unregisters itself first, so the content is shown only once, after the first layout pass.
		newView.getViewTreeObserver().removeGlobalOnLayoutListener(
				this);
		owner.showContent();
	} 

}
