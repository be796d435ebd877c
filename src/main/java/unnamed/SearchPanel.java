/*
 * Builds a search panel, with a styled input, a status line and a results list inside a section,
 * and searches a lazily built index of library items. Text changes in the field go to
 * QueryWatcher. runSearch trims the query and clears the results when it has fewer than 2
 * characters; on the first real query it starts building the index on a single background thread
 * instead of searching. Once the index exists, each entry passes through a mapping that yields a
 * row or null, and the first 100 non-null rows are shown with a count. hide drops the index, so it
 * is rebuilt on the next search.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorio.lite.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SearchPanel
implements PopupController {
    /**
     * Null until built; hide clears it, so the next search builds it again.
     */
    public ArrayList index;
    /**
     * Set while a build is under way, so repeated queries do not start a second build.
     */
    public boolean indexing;
    public final MainActivity activity;
    public final Credentials credentials;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler;
    public final ExecutorService executor;
    public final ParentalControl store;
    public final float density;
    public final EditText searchField;
    public final TextView statusText;
    public final ItemAdapter resultsAdapter;
    public final LinearLayout root;

    public SearchPanel(MainActivity mainActivity, Credentials credentials) {
        Intrinsics.checkNotNullParameter(mainActivity, "act");
        Intrinsics.checkNotNullParameter(credentials, "creds");
        this.activity = mainActivity;
        this.credentials = credentials;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A single worker thread, so index builds run one at a time and off the UI thread.
        this.executor = Executors.newSingleThreadExecutor();
        this.store = new ParentalControl(mainActivity);
        this.density = mainActivity.getResources().getDisplayMetrics().density;
        this.searchField = DorrorioTools.createStyledInput(mainActivity, "Search channels, movies, TV shows");
        TextView textView = new TextView(mainActivity);
        textView.setText("Type at least 2 letters");
        textView.setTextSize(14.0f);
        textView.setTextColor(-1);
        textView.setTextColor(-5000269);
        textView.setPadding(this.dp(6), this.dp(10), this.dp(6), this.dp(8));
        this.statusText = textView;
        RecyclerView recyclerView = new RecyclerView(mainActivity, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, this.dp(2), 0, this.dp(16));
        this.resultsAdapter = new ItemAdapter(new CaptureLambda(11, this), new ListRowBinder(this, 1));
        LinearLayout layout = LayoutFactory.linear(mainActivity, 1);
        int padding = DorrorioTools.responsivePadding(mainActivity);
        layout.setPadding(padding, this.dp(4), padding, 0);
        layout.addView(this.searchField, new LinearLayout.LayoutParams(-1, this.dp(48)));
        layout.addView(this.statusText);
        // Zero height with weight 1 lets the results list fill the height left over after the
        // field and the status line.
        layout.addView(recyclerView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        this.root = DorrorioTools.createSection(mainActivity, "Search", "Live channels, movies and TV shows", layout);
        recyclerView.setAdapter(this.resultsAdapter);
        this.searchField.addTextChangedListener(new QueryWatcher(this, 0));
    }

    @Override
    public final void show2() {
        this.searchField.requestFocus();
    }

    @Override
    public final void hide() {
        this.index = null;
    }

    @Override
    public final boolean isShowing() {
        return false;
    }

    @Override
    public final View getListView() {
        return this.root;
    }

    @Override
    public final void update() {
    }

    /**
     * Converts dp to pixels using the screen density and truncates; at density 2.0, dp(48) gives
     * 96.
     */
    public final int dp(int value) {
        return (int)(value * this.density);
    }

    public final void runSearch() {
        String query = StringsKt.trim(this.searchField.getText().toString()).toString();
        if (query.length() < 2) {
            this.resultsAdapter.submitItems(EmptyList.INSTANCE);
            this.statusText.setText("Type at least 2 letters");
            return;
        }
        ArrayList index = this.index;
        // Without an index, this call shows no results: it starts one build, or simply returns if
        // a build is already running.
        if (index == null) {
            if (this.indexing) {
                return;
            }
            this.indexing = true;
            this.statusText.setText("Indexing library (first search only)\u2026");
            DispatchRunnable dispatchRunnable = new DispatchRunnable(19, this);
            this.executor.execute(dispatchRunnable);
            return;
        }
        IterableSequence sequence = CollectionsKt.asSequence(index);
        ArgRunnable filter = new ArgRunnable(query, 6, this);
        // Entries are mapped lazily and the output is capped at 100 rows. With 250 matching
        // entries, only the first 100 are shown and the status reads 100 result(s).
        List results = SequencesKt.toList(SequencesKt.take(SequencesKt.filterNotNull(new TransformingSequence(sequence, filter, 0)), 100));
        this.resultsAdapter.submitItems(results);
        String status = results.isEmpty() ? "No results" : results.size() + " result(s)";
        this.statusText.setText(status);
    }
}
