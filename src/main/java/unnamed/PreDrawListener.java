/*
 * Runs once, on the first pre-draw. It removes itself, hands over to a GlobalLayoutListener on the
 * same observer, and returns true so the frame still draws.
 */
package unnamed;

import android.view.ViewTreeObserver;

final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  final AttractivityFragment owner;
  final ViewTreeObserver observer;

  PreDrawListener(AttractivityFragment owner, ViewTreeObserver observer) {
    this.owner = owner;
    this.observer = observer;
  }

  public boolean onPreDraw() {
    observer.removeOnPreDrawListener(this);
    observer.addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    return true;
  }
}
