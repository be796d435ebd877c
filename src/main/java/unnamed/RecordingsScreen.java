/*
 * Builds the Recordings tab once in the constructor and rebuilds all its rows on each refresh. The
 * rows form one flat list for the adapter: a recordings header, the stored recordings sorted by
 * start time, a reminders header, then the reminders. refresh and the RecordingsTask ticker share
 * the main-thread handler. Each refresh cancels the pending tick and schedules a new one only
 * while some entry has status "recording". hide drops every pending callback, which stops the
 * polling until update is called again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorio.lite.ui.MainActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The Recordings tab: the recordings (newest first) and the programme reminders. A row's click
 * offers its actions; while a recording runs the list is refreshed every 5 s.
 */
public final class RecordingsScreen implements PopupController {
    public final MainActivity activity;
    /**
     * On the main looper, so the ticker's refresh runs on the thread that owns the views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DateFormat dateFormat = new SimpleDateFormat("EEE d MMM, h:mm a", Locale.getDefault());
    /**
     * The same instance is posted and removed, so removeCallbacks(ticker) finds the pending tick.
     */
    public final RecordingsTask ticker = new RecordingsTask(this, 1);
    public final LinearLayout root;
    public final RecyclerView list;
    public final ItemAdapter adapter;

    public RecordingsScreen(MainActivity activity) {
        this.activity = activity;
        root = LayoutFactory.linear(activity, LinearLayout.VERTICAL);
        root.setBackground(DorrorioTools.backgroundGradient());
        root.setPadding(dp(24), dp(18), dp(24), 0);
        root.addView(DorrorioTools.createHeader(activity, "Recordings", "Recorded programmes and reminders"));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setClipToPadding(false);
        list.setPadding(0, dp(12), 0, dp(16));
        adapter = new ItemAdapter(new CaptureLambda(10, this), new ListRowBinder(this, 0));
        list.setAdapter(adapter);
        // A height of 0 with weight 1 makes the list fill the space left below the header.
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1.0f));
    }

    /**
     * Scales by the display density and truncates: at density 2.0, dp(18) is 36; at 1.5, dp(3) is
     * 4 (4.5 truncated).
     */
    public int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    public void refresh() {
        // Cancels the pending tick first, so refreshes from update and from the ticker never stack
        // ticks.
        handler.removeCallbacks(ticker);
        List<RecordingEntry> recordings = new ArrayList<>(RecordingsKt.ListCombiner(activity));
        // Comparing b to a sorts by descending start: entries starting at 2000 and 1000 come out
        // 2000 first.
        Collections.sort(recordings, (a, b) -> Long.compare(b.startMs, a.startMs));
        ArrayList<ListItem2> rows = new ArrayList<>();
        rows.add(new HeaderItem(recordings.isEmpty() ? "RECORDINGS - none yet (long-press a channel in Live TV to record)" : "RECORDINGS"));
        boolean running = false;
        for (RecordingEntry recording : recordings) {
            rows.add(new RecordingItem(recording));
            // One entry with status "recording" is enough to keep polling; reminders never start
            // it.
            running |= "recording".equals(recording.status);
        }
        List<Reminder> reminders = AppUtils.loadReminders(activity);
        rows.add(new HeaderItem(reminders.isEmpty() ? "REMINDERS - none (set them in the TV Guide)" : "REMINDERS"));
        for (Reminder reminder : reminders) {
            rows.add(new ReminderHolder(reminder));
        }
        adapter.submitItems(rows);
        if (running) {
            handler.postDelayed(ticker, 5000L);
        }
    }

    @Override
    public void hide() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public View getListView() {
        return root;
    }

    @Override
    public void show2() {
        // Tries the attached rows in child order and stops at the first that takes focus; if none
        // does, focus stays where it was.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).requestFocus()) {
                return;
            }
        }
    }

    @Override
    public void update() {
        refresh();
    }
}
