/*
 * Builds list item views in code from a Context, choosing the layout by the variant fixed at
 * construction. Variant 0 yields a horizontal row with an icon and a title; any other variant
 * yields a focusable vertical card with a framed poster and a caption. Sizes go through the
 * screen's dp conversion, so spacing scales with display density. Text views start empty, and
 * their text is set elsewhere after creation.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViewFactory extends AbstractFunction2 implements RecordMapper {
   public final int variant;
   public final TvShowsScreen screen;

   public ItemViewFactory(TvShowsScreen screen, int variant) {
      super(1);
      this.variant = variant;
      this.screen = screen;
   }

   @Override
   public final Object invoke(Object input) {
      int variant = this.variant;
      TvShowsScreen screen = this.screen;
      Context context = (Context)input;
      // Variant 0 builds the row; every other value builds the card.
      switch(variant) {
      case 0:
         Intrinsics.checkNotNullParameter(context, "c");
         LinearLayout row = new LinearLayout(context);
         row.setOrientation(LinearLayout.HORIZONTAL);
         row.setGravity(Gravity.CENTER_VERTICAL);
         // Padding is 16 dp on the sides and 6 dp top and bottom, converted to pixels by the
         // screen.
         row.setPadding(screen.dp(16), screen.dp(6), screen.dp(16), screen.dp(6));
         row.setLayoutParams(DorrorioTools.marginParams(context, 72));
         DorrorioTools.applyCardStyle(row);
         ImageView icon = new ImageView(context);
         icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
         // The icon gets a fixed 44 by 52 dp box, and FIT_CENTER keeps its aspect ratio inside it.
         row.addView(icon, new LinearLayout.LayoutParams(screen.dp(44), screen.dp(52)));
         TextView title = new TextView(context);
         title.setText("");
         title.setTextSize(17.0F);
         // -1 is the ARGB value for opaque white.
         title.setTextColor(-1);
         title.setMaxLines(2);
         title.setEllipsize(TextUtils.TruncateAt.END);
         // Zero width with weight 1 makes the title take all width left after the icon, with
         // height wrapping its content.
         LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
         titleParams.leftMargin = screen.dp(14);
         row.addView(title, titleParams);
         return row;
      default:
         Intrinsics.checkNotNullParameter(context, "c");
         LinearLayout card = new LinearLayout(context);
         // The card must be focusable and clickable to take focus and
         // clicks.
         card.setOrientation(LinearLayout.VERTICAL);
         card.setFocusable(true);
         card.setClickable(true);
         card.setPadding(screen.dp(6), screen.dp(6), screen.dp(6), screen.dp(6));
         // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills its parent's width and
         // wraps its height.
         card.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
         ImageView poster = new ImageView(context);
         // CENTER_CROP fills the poster area, cutting off whatever overflows instead of leaving
         // empty bars.
         poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
         poster.setBackgroundColor(-15066598);
         DorrorioTools.clipRounded(poster, 10);
         PosterFrame frame = new PosterFrame(context, 0);
         frame.setPadding(screen.dp(3), screen.dp(3), screen.dp(3), screen.dp(3));
         // Duplicating parent state lets the frame's state drawable follow the card's focused and
         // pressed states, since the card, not the frame, takes focus.
         frame.setDuplicateParentStateEnabled(true);
         frame.setBackground(DorrorioTools.stateDrawable(context, 0, 0, 0, 12));
         frame.addView(poster, new FrameLayout.LayoutParams(-1, -1));
         card.addView(frame, new LinearLayout.LayoutParams(-1, -2));
         TextView caption = new TextView(context);
         caption.setText("");
         caption.setTextSize(13.0F);
         caption.setTextColor(-1);
         // Equal minimum and maximum lines of 2 keep every caption two lines tall, so cards with
         // short and long titles line up.
         caption.setMinLines(2);
         caption.setMaxLines(2);
         caption.setEllipsize(TextUtils.TruncateAt.END);
         LinearLayout.LayoutParams captionParams = new LinearLayout.LayoutParams(-1, -2);
         captionParams.topMargin = screen.dp(4);
         card.addView(caption, captionParams);
         // The focus listener is attached last, once the card's children are in place.
         card.setOnFocusChangeListener(new FocusChangeListener(3));
         return card;
      }
   }
}
