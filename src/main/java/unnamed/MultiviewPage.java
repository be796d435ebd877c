/*
 * Builds a multiview screen: a header with a title and buttons for 2, 3 and 4 screens, above a
 * grid of ChannelTileView tiles, one per slot. The slot count, slot contents, rotation index and
 * shown-hint flag are static fields of AbstractRecord, so they outlive this page; the constructor
 * resets them when the username|server key changes. update marks the page resumed and rebuilds the
 * grid, starting playback for filled slots. hide releases every player and drops pending handler
 * work. Category loading is handed to a single-thread executor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrorio.lite.ui.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MultiviewPage implements PopupController {
    public final MainActivity activity;
    public final LinearLayout root;
    /**
     * Header buttons in the order 2, 3, 4. refreshTiles relies on this order and labels the button
     * at index i with the count i + 2.
     */
    public final ArrayList countButtons;
    public final Credentials creds;
    public final HiddenIdStore menu;
    public final ExecutorService executor;
    public final Handler handler;
    public final ParentalControl helper;
    /**
     * Set by update and cleared by hide. refreshTiles starts playback only while it is true.
     */
    public boolean resumed;
    /**
     * Container that refreshTiles empties and refills with one horizontal row per group of tiles.
     */
    public final LinearLayout tileRows;
    /**
     * Tiles currently on screen. Each one has its player released before the list is cleared or
     * the page hides.
     */
    public final ArrayList tiles;

    public MultiviewPage(final MainActivity activity, final Credentials creds) {
        Intrinsics.checkNotNullParameter(activity, "act");
        Intrinsics.checkNotNullParameter(creds, "creds");
        this.activity = activity;
        this.creds = creds;
        this.handler = new Handler(Looper.getMainLooper());
        this.executor = Executors.newSingleThreadExecutor();
        this.helper = new ParentalControl((BaseActivity)activity);
        this.menu = new HiddenIdStore((BaseActivity)activity);
        this.tiles = new ArrayList();
        this.tileRows = LayoutFactory.linear((BaseActivity)activity, 1);
        this.countButtons = new ArrayList();
        // For username u and server s the key is u|s. When it differs from the stored key, slot
        // state left over from another account is reset and rotation restarts at 0.
        final StringBuilder sb = new StringBuilder();
        sb.append(creds.username);
        sb.append('|');
        sb.append(creds.server);
        final String string = sb.toString();
        if (!AbstractRecord.currentKey.equals(string)) {
            Intrinsics.checkNotNullParameter(string, "<set-?>");
            AbstractRecord.currentKey = string;
            ByteArrayFormatter.fill(AbstractRecord.slots, 0, 4);
            AbstractRecord.rotation = 0;
        }
        final LinearLayout root = new LinearLayout((Context)activity);
        // Orientation 1 is vertical and 0 is horizontal, so the header sits above the grid and the
        // header's children sit side by side.
        root.setOrientation(1);
        // -16777216 is opaque black.
        root.setBackgroundColor(-16777216);
        final LinearLayout linearLayout = new LinearLayout((Context)activity);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        linearLayout.setBackgroundColor(-15921907);
        linearLayout.setPadding(this.dpToPx(12), this.dpToPx(4), this.dpToPx(12), this.dpToPx(4));
        final TextView textView = new TextView((Context)activity);
        textView.setText("Multiview");
        textView.setTextSize(18.0f);
        textView.setTextColor(-1);
        textView.setTypeface((Typeface)null, 1);
        // Width 0 with weight 1 gives the title all the header width that the buttons leave free.
        linearLayout.addView((View)textView, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(0, -2, 1.0f));
        // Each value becomes one header button, and its PinCallback receives that screen count.
        for (final int intValue : new int[] {2, 3, 4}) {
            final MainActivity activity2 = this.activity;
            final PinCallback callback = new PinCallback(this, intValue, 1);
            Intrinsics.checkNotNullParameter(activity2, "c");
            final Button button = new Button((Context)activity2);
            button.setText((CharSequence)"");
            button.setTextColor(-1);
            button.setAllCaps(false);
            DorrorioTools.applyFocusStyle((View)button, (Context)activity2);
            button.setOnClickListener((View.OnClickListener)new ClickHandler2(callback, 2));
            this.countButtons.add(button);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, this.dpToPx(40));
            layoutParams.leftMargin = this.dpToPx(6);
            linearLayout.addView((View)button, (ViewGroup.LayoutParams)layoutParams);
        }
        root.addView((View)linearLayout, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -2));
        // Height 0 with weight 1 gives the tile grid all the vertical space below the header.
        root.addView((View)this.tileRows, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, 0, 1.0f));
        this.root = root;
    }

    /**
     * Multiplies by the display density and truncates. For example, 12 dp at density 2.0 gives 24
     * px, and 5 dp at density 1.5 gives 7 px.
     */
    public final int dpToPx(final int n) {
        final BaseActivity activity = (BaseActivity)this.activity;
        Intrinsics.checkNotNullParameter(activity, "c");
        return (int)(n * activity.getResources().getDisplayMetrics().density);
    }

    public final void loadCategory(final int n) {
        // The streams warning appears only while the static hintShown is false, so it shows once
        // for all pages until that flag is cleared.
        if (!AbstractRecord.hintShown) {
            AbstractRecord.hintShown = true;
            Toast.makeText((Context)this.activity, (CharSequence)"Many providers allow only 1-2 simultaneous streams - extra tiles may fail to load.", 1).show();
        }
        Toast.makeText((Context)this.activity, (CharSequence)"Loading categories…", 0).show();
        // The category load runs on the single executor thread, so loads run one at a time in
        // request order.
        this.executor.execute(new DispatchRunnable2(n, 2, this));
    }

    /**
     * Rebuilds the grid from AbstractRecord.slotCount. Players are released before the tiles are
     * dropped, so no removed tile keeps playing.
     */
    public final void refreshTiles() {
        final Iterator iterator = this.tiles.iterator();
        while (iterator.hasNext()) {
            ((ChannelTileView)iterator.next()).releasePlayer();
        }
        this.tiles.clear();
        this.tileRows.removeAllViews();
        final int size = AbstractRecord.slotCount;
        // Moves rotation back to 0 when a smaller count leaves it out of range, for example
        // rotation 3 with 2 slots.
        if (AbstractRecord.rotation >= size) {
            AbstractRecord.rotation = 0;
        }
        // Four tiles form a 2x2 grid, fewer tiles share a single row.
        Iterable groupRows;
        if (size == 4) {
            groupRows = ArrayHelpers.listOf(new List[] {ArrayHelpers.listOf(new Integer[] {0, 1}), ArrayHelpers.listOf(new Integer[] {2, 3})});
        }
        else {
            // Any other count gives one row with indices 0 to size-1; for example, 3 gives the
            // single row [0, 1, 2].
            groupRows = FileUtils.listOf(ListUtils.toList(new IntRange2(0, size - 1, 1)));
        }
        for (final List list : (Iterable<List>) groupRows) {
            final LinearLayout linearLayout = new LinearLayout((Context)this.activity);
            linearLayout.setOrientation(0);
            for (final Number number : (List<Number>) list) {
                final int intValue = number.intValue();
                final ChannelTileView tile = new ChannelTileView(this, intValue);
                this.tiles.add(tile);
                tile.updateViews();
                // Width 0 with weight 1 splits each row evenly among its tiles.
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
                layoutParams.setMargins(this.dpToPx(2), this.dpToPx(2), this.dpToPx(2), this.dpToPx(2));
                linearLayout.addView((View)tile, (ViewGroup.LayoutParams)layoutParams);
            }
            this.tileRows.addView((View)linearLayout, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, 0, 1.0f));
        }
        final Iterator<Object> buttonIterator = this.countButtons.iterator();
        int index = 0;
        while (buttonIterator.hasNext()) {
            final Object next = buttonIterator.next();
            final int nextIndex = index + 1;
            // The index only goes negative after int overflow, and in that case throwIndexOverflow
            // reports it.
            if (index < 0) {
                ArrayHelpers.throwIndexOverflow();
                throw null;
            }
            final TextView textView = (TextView)next;
            final int count = index + 2;
            String text;
            // The button whose count equals slotCount gets a check mark. With 3 slots the labels
            // read "2 screens", "✓ 3 screens" and "4 screens".
            if (count == size) {
                text = "✓ ";
            }
            else {
                text = "";
            }
            textView.setText((CharSequence)(text + count + " screens"));
            index = nextIndex;
        }
        if (this.resumed) {
            for (final ChannelTileView channelTileView : (ArrayList<ChannelTileView>) this.tiles) {
                // Only tiles whose slot holds content start playing; empty slots stay idle.
                if (AbstractRecord.slots[channelTileView.getIdx()] != null) {
                    channelTileView.startPlayback();
                }
            }
        }
    }

    @Override
    public final void hide() {
        this.resumed = false;
        final Iterator iterator = this.tiles.iterator();
        while (iterator.hasNext()) {
            ((ChannelTileView)iterator.next()).releasePlayer();
        }
        // A null token makes removeCallbacksAndMessages drop every pending runnable and message on
        // this handler.
        this.handler.removeCallbacksAndMessages((Object)null);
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
    public final void show2() {
        // Posting to the root view runs DispatchRunnable on the UI thread after the current pass.
        this.root.post((Runnable)new DispatchRunnable(14, this));
    }

    @Override
    public final void update() {
        // resumed is set before the rebuild so that refreshTiles starts playback for filled slots.
        this.resumed = true;
        this.refreshTiles();
    }
}
