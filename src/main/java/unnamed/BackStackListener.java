/*
 * Item-open callback that the flipper navigator attaches to each list fragment it pushes. Opening
 * a place, news item, detail, text page or menu entry empties that navigator's non-tab stack and
 * removes its fragments, while tab pages stay.
 */
package unnamed;

import com.selvalix.mobileguideupgrade.android.ItemOpenListener;

final class BackStackListener implements ItemOpenListener
{
  final FlipperNavigator owner;
  
  BackStackListener(FlipperNavigator flipperNavigator)
  {
    owner = flipperNavigator;
  }

  @Override
  public final void openAttractivity(Place entry)
  {
    owner.clear();
  }

  @Override
  public final void openNews(MemberInfo entry)
  {
    owner.clear();
  }

  @Override
  public final void openDetail(DetailRef entry)
  {
    owner.clear();
  }

  @Override
  public final void openTextPage(AnnotationInfo entry)
  {
    owner.clear();
  }

  @Override
  public final void openMenuItem(VersionedNameInfo item)
  {
    owner.clear();
  }
}
