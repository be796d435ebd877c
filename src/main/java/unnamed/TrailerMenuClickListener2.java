/*
 * Turns popup menu choices on the detail screen into clicks on its buttons, so picking an item
 * behaves exactly like tapping the matching button.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.dorrorio.lite.ui.DetailActivity;

public final class TrailerMenuClickListener2 implements PopupMenu.OnMenuItemClickListener {
   public final TintedIconView trailerBtn;
   public final DetailActivity activity;

   public TrailerMenuClickListener2(TintedIconView trailerBtn, DetailActivity activity) {
      this.trailerBtn = trailerBtn;
      this.activity = activity;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      int defaultIndex = DetailActivity.defaultIndex;
      Intrinsics.checkNotNullParameter(this.trailerBtn, "$trailerBtn");
      Intrinsics.checkNotNullParameter(this.activity, "this$0");
      Object target = this.trailerBtn;
      int itemId = item.getItemId();
      // Item 1 clicks the trailer button, item 2 the eye button, and any other id the favorite
      // button.
      if (itemId != 1) {
         if (itemId != 2) {
            target = this.activity.favBtn;
            // A button that was never assigned throws an uninitialized-property error before any
            // click happens.
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("favBtn");
               throw null;
            }
         } else {
            target = this.activity.eyeBtn;
            if (target == null) {
               Intrinsics.throwUninitializedPropertyAccessException("eyeBtn");
               throw null;
            }
         }
      }

      ((View)target).performClick();
      // Returning true marks every item click as handled, so no other handler receives it.
      return true;
   }
}
