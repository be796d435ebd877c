/*
 * Builds a TV-style guide screen: a header row with the group tab and channel count, a channel
 * grid that fills the remaining height, and a panel with the title and description. The
 * constructor queues the first load on a single-thread executor, and show2 later posts setup work
 * to the grid. Picking a group either asks for a PIN or bumps loadSequence and queues a channel
 * load tagged with that number. hide cancels the minute clock and shuts both executors down, so no
 * load or image task can be submitted afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorio.lite.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GuideScreenController implements PopupController {
   public final MainActivity activity;
   public final Credentials creds;

   /**
    * Incremented before each group load and passed along with the task, so every request carries
    * its own number.
    */
   public int loadSequence;
   public final Handler handler;
   /**
    * A single thread runs the group and channel loads one at a time, in the order they were
    * submitted.
    */
   public final ExecutorService loadExecutor;
   public final ExecutorService imageExecutor;
   public final FavoritesStore posterLoader;
   public final HiddenIdStore logoLoader;
   public final ParentalControl categoryStore;
   public final String credentialKey;
   public final float density;
   public final SimpleDateFormat timeFormat;
   public final TextView loadingView;
   public final TextView channelCountView;
   public final TextView titleView;
   public final TextView descriptionView;
   public final ChannelGridView channelGrid;
   public final ClockTicker clockTicker;
   public final LinearLayout rootLayout;
   /**
    * Starts empty; selectGroup looks groups up with getOrNull and does nothing when the index has
    * no entry.
    */
   public List groups;

   public GuideScreenController(MainActivity act, Credentials creds) {
      Intrinsics.checkNotNullParameter(act, "act");
      Intrinsics.checkNotNullParameter(creds, "creds");
      this.activity = act;
      this.creds = creds;
      this.handler = new Handler(Looper.getMainLooper());
      this.loadExecutor = Executors.newSingleThreadExecutor();
      this.imageExecutor = Executors.newFixedThreadPool(2);
      this.posterLoader = new FavoritesStore(act);
      this.logoLoader = new HiddenIdStore(act);
      this.categoryStore = new ParentalControl(act);
      EpgStore store = EpgStore.instance;
      this.credentialKey = EpgStore.streamUrl(creds);
      this.density = act.getResources().getDisplayMetrics().density;
      // Times format in the device locale, for example 9:05 PM.
      this.timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
      this.groups = EmptyList.INSTANCE;
      TextView label = DorrorioTools.createTab(act, "Loading…", 872415231);
      label.setOnClickListener(new ClickListener(0, this));
      this.loadingView = label;
      label = DorrorioTools.createLabel(act, "", 13.0F, false);
      label.setTextColor(-5000269);
      label.setPadding(this.dp(14), 0, this.dp(12), 0);
      this.channelCountView = label;
      this.titleView = DorrorioTools.createLabel(act, "", 16.0F, true);
      label = DorrorioTools.createLabel(act, "", 13.0F, false);
      label.setTextColor(-5000269);
      label.setMaxLines(3);
      label.setEllipsize(TextUtils.TruncateAt.END);
      this.descriptionView = label;
      this.channelGrid = new ChannelGridView(act);
      this.clockTicker = new ClockTicker(8, this);
      LinearLayout root = LayoutFactory.linear(act, 1);
      root.setBackground(DorrorioTools.backgroundGradient());
      int padding = DorrorioTools.responsivePadding(act);
      LinearLayout row = new LinearLayout(act);
      row.setOrientation(0);
      // Orientation 0 is horizontal and gravity 16 centres children vertically.
      row.setGravity(16);
      row.setPadding(padding, this.dp(14), padding, this.dp(10));
      // The header is fixed at 220 dp wide, and -2 means wrap content.
      LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(this.dp(220), -2);
      row.addView(DorrorioTools.createHeader(act, "Guide", "Programme grid by group"), headerParams);
      row.addView(this.loadingView, new LinearLayout.LayoutParams(this.dp(260), this.dp(40)));
      // Zero width with weight 1 lets the count label take whatever width remains.
      row.addView(this.channelCountView, new LinearLayout.LayoutParams(0, -2, 1.0F));
      root.addView(row, new LinearLayout.LayoutParams(-1, -2));
      // Zero height with weight 1 makes the grid fill the space between the header row and the
      // info panel.
      LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(-1, 0, 1.0F);
      gridParams.leftMargin = padding;
      gridParams.rightMargin = padding;
      root.addView(this.channelGrid, gridParams);
      row = new LinearLayout(act);
      row.setOrientation(1);
      row.setPadding(this.dp(18), this.dp(10), this.dp(18), this.dp(10));
      row.setBackground(DorrorioTools.roundedDrawable(this.dp(14), -1290661098, 536870911, this.dp(1)));
      row.addView(this.titleView);
      row.addView(this.descriptionView);
      LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(-1, -2);
      infoParams.setMargins(padding, this.dp(10), padding, this.dp(12));
      root.addView(row, infoParams);
      this.rootLayout = root;
      // The grid's loader, selection and action hooks all route back here, told apart by the
      // values 0, 1 and 2.
      this.channelGrid.setLoader(new GuideCallbacks(this, 0));
      this.channelGrid.setOnSelect(new GuideCallbacks(this, 1));
      this.channelGrid.setOnAction(new GuideCallbacks(this, 2));
      // Loading starts during construction, before the screen is shown.
      this.loadExecutor.execute(new GuideTask(this, 1));
   }

   @Override
   public final void show2() {
      GuideTask task = new GuideTask(this, 0);
      // View.post runs the task on the main thread, after work already queued on the grid.
      this.channelGrid.post(task);
   }

   @Override
   public final void hide() {
      this.handler.removeCallbacks(this.clockTicker);
      // shutdownNow also interrupts any running task; after this, execute throws
      // RejectedExecutionException.
      this.loadExecutor.shutdownNow();
      this.imageExecutor.shutdownNow();
   }

   @Override
   public final boolean isShowing() {
      // Returns true only after moving focus from the grid to the group tab; otherwise it changes
      // nothing and returns false.
      if (this.channelGrid.hasFocus()) {
         this.loadingView.requestFocus();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final View getListView() {
      return this.rootLayout;
   }

   @Override
   public final void update() {
      // Schedules one clock tick after 60 seconds; hide removes it.
      this.handler.postDelayed(this.clockTicker, 60000L);
   }

   public final int dp(int value) {
      // Truncates toward zero: 14 dp at density 2.75 gives 38.5, which becomes 38 px.
      return (int) ((float) value * this.density);
   }

   public final void selectGroup(int index) {
      Category group = (Category) ListUtils.getOrNull(index, this.groups);
      if (group != null) {
         // Only a group that is not favourites, has a non-empty id and is blocked under "live"
         // asks for a PIN, and the PIN callback carries the same index.
         if (!Intrinsics.areEqual(group.id, "__fav") && group.id.length() > 0 && this.categoryStore.isCategoryBlocked("live", group)) {
            AppUtils.promptPin(this.activity, "Locked group - enter PIN", new GuideIndexTask(this, index, 0));
         } else {
            AppState.lastGroupId = group.id;
            TextView view = this.loadingView;
            StringBuilder text = new StringBuilder();
            text.append("\u25be  ");
            text.append(group.name);
            view.setText(text.toString());
            // The sequence is taken after the increment, so the newest selection always has the
            // largest number.
            final int sequence = ++this.loadSequence;
            this.channelCountView.setText("Loading channels…");
            this.loadExecutor.execute(new TaskRunnable3(this, group, sequence, 3));
         }
      }
   }
}
