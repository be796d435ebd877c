/*
 * Builds the catch-up screen: a fixed-width channel list beside a column holding a loading label
 * over a programme list, wrapped in a titled section. The constructor creates the views, attaches
 * two ItemAdapters whose binders receive this screen and a kind (0 for channels, 1 for
 * programmes), then queues a ReloadTask on a single-thread executor. show2 posts a ReloadTask to
 * the channel list, and hide shuts the executor down, so no further work can be queued afterwards.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorio.lite.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CatchUpScreen implements PopupController {
    public final MainActivity activity;
    public final ItemAdapter channelAdapter;
    public final RecyclerView channelList;
    public final ParentalControl channelRepository;
    public final Credentials credentials;
    public final SimpleDateFormat dateFormat;
    public final float density;
    public final ExecutorService executor;
    public int lastFocusPosition;
    public final Handler mainHandler;
    public final TextView loadingView;
    public final ItemAdapter programmeAdapter;
    public final RecyclerView programmeList;
    public final LinearLayout root;
    public ChannelItem selectedChannel;
    // Raised for each channel picked; a programme load that finishes under an older number is dropped.
    public int loadGeneration;

    public CatchUpScreen(MainActivity act, Credentials creds) {
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(creds, "creds");
        this.activity = act;
        this.credentials = creds;
        this.channelRepository = new ParentalControl(act);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // One thread, so queued tasks run one at a time in the order they were submitted.
        this.executor = Executors.newSingleThreadExecutor();
        this.density = act.getResources().getDisplayMetrics().density;
        // Uses the device's default locale for day and month names.
        this.dateFormat = new SimpleDateFormat("EEE d MMM  h:mm a", Locale.getDefault());
        TextView textView = new TextView(act);
        textView.setText("Loading catch-up channels…");
        textView.setTextSize(15.0f);
        textView.setTextColor(-1);
        textView.setTextColor(-5000269);
        // The larger bottom padding separates the label from the programme list below it.
        textView.setPadding(dp(4), dp(4), dp(4), dp(10));
        this.loadingView = textView;
        RecyclerView recyclerView = new RecyclerView(act, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(act));
        recyclerView.setBackground(DorrorioTools.roundedDrawable(dp(18), 1712329238, 620756991, dp(1)));
        // With clipping off, rows scroll through the padding instead of being cut at its edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(dp(8), dp(8), dp(8), dp(8));
        this.channelList = recyclerView;
        RecyclerView recyclerView2 = new RecyclerView(act, null);
        recyclerView2.setLayoutManager(new LinearLayoutManager(act));
        recyclerView2.setBackgroundColor(0);
        recyclerView2.setClipToPadding(false);
        recyclerView2.setPadding(dp(4), dp(2), dp(4), dp(16));
        this.programmeList = recyclerView2;
        // The second argument picks the kind: 0 binds channel rows, 1 binds programme rows.
        this.channelAdapter = new ItemAdapter(new HeaderBinder(this, 0), new ListItemBinder(this, 0));
        this.programmeAdapter = new ItemAdapter(new HeaderBinder(this, 1), new ListItemBinder(this, 1));
        LinearLayout linearLayoutCreateLinearLayout = LayoutFactory.linear(act, 0);
        int iResponsivePadding = DorrorioTools.responsivePadding(act);
        linearLayoutCreateLinearLayout.setPadding(iResponsivePadding, dp(4), iResponsivePadding, dp(8));
        // The channel column is a fixed 300dp wide and full height.
        linearLayoutCreateLinearLayout.addView(recyclerView, new LinearLayout.LayoutParams(dp(300), ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout linearLayout = new LinearLayout(act);
        // Orientation 1 is vertical, so the label sits above the programme list.
        linearLayout.setOrientation(1);
        linearLayout.addView(textView);
        // Zero height with weight 1 makes the programme list take all the height left under the
        // label.
        linearLayout.addView(recyclerView2, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        // Zero width with weight 1 fills the width left beside the channel column, less the 20dp
        // margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        layoutParams.leftMargin = dp(20);
        linearLayoutCreateLinearLayout.addView(linearLayout, layoutParams);
        this.root = DorrorioTools.createSection(act, "Catch-up", "Replay programmes your provider has archived", linearLayoutCreateLinearLayout);
        recyclerView.setAdapter(this.channelAdapter);
        recyclerView2.setAdapter(this.programmeAdapter);
        // Queued only after both adapters are attached.
        this.executor.execute(new ReloadTask(this, 1));
    }

    /**
     * Static, taking the screen only so dp can use its density.
     */
    public static final TextView createChannelCell(CatchUpScreen catchUpScreen, Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(16.0f);
        textView.setTextColor(-1);
        textView.setPadding(catchUpScreen.dp(16), catchUpScreen.dp(12), catchUpScreen.dp(14), catchUpScreen.dp(12));
        textView.setLayoutParams(DorrorioTools.marginParams(context, 0));
        DorrorioTools.applyCardStyle(textView);
        return textView;
    }

    @Override
    public void show2() {
        // Posting to the view defers the focus to the UI thread, after the rows are laid out.
        this.channelList.post(new ReloadTask(this, 0));
    }

    @Override
    public void hide() {
        // shutdownNow also interrupts a task in progress; any later execute call on this executor
        // is rejected.
        this.executor.shutdownNow();
    }

    @Override
    public boolean isShowing() {
        // When focus is not in the programme list, returns false and leaves focus alone; otherwise
        // focus moves to the first channel row.
        if (this.programmeList.getFocusedChild() == null) {
            return false;
        }
        View childAt = this.channelList.getChildAt(0);
        if (childAt != null) {
            childAt.requestFocus();
        }
        return true;
    }

    @Override
    public void update() {
    }

    @Override
    public View getListView() {
        return this.root;
    }

    /**
     * Truncates toward zero: 300 at density 1.5 gives 450, while 1 at 0.75 gives 0.
     */
    public final int dp(int i) {
        return (int) (i * this.density);
    }
}
