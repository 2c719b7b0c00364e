package unnamed;

import android.view.ViewTreeObserver;

final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final PreDrawListener parent;
  GlobalLayoutListener(PreDrawListener parent) { this.parent = parent; }
  public void onGlobalLayout() {
    // Removed first so that relayoutContacts runs only once, after layout.
    parent.observer.removeGlobalOnLayoutListener(this);
    this.parent.owner.relayoutContacts();
  }
}
