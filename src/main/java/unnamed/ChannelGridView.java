/*
 * Draws a TV-guide grid in which each channel is a row and time runs across, steered only by D-pad
 * keys. The constructor fixes a 27-hour window that starts one hour before the current half-hour
 * boundary, and it precomputes the half-hour header labels. onSizeChanged sets the first
 * horizontal scroll once a width is known. onDraw asks loader for each visible channel's programs
 * and paints whatever cache holds for each row. onKeyDown moves selectedRow or focusTime, then
 * clampScroll adjusts scrollX and firstRow, redraws and reports the selection through onSelect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import kotlin.jvm.functions.Function2;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/** EPG-style grid: channels as rows, time across the top.
 *
 *  Program data is loaded LAZILY per visible row (loader), results cached; a
 *  SHARED scroll position keeps all rows locked to the same time instant. */
public final class ChannelGridView extends View {

    public final float density;
    public List channels = EmptyList.INSTANCE;
    /**
     * Window bounds in epoch seconds; endTime is always 27 hours after startTime.
     */
    public final long startTime, endTime;
    /**
     * Starts at the current time and moves in program or half-hour steps; each focused-program
     * lookup treats a program's start as inclusive and its end as exclusive.
     */
    public long focusTime;   // focusTime: time-position within selected row (s)

    public Function2<Object, Object, Object> onSelect; // (ChannelItem, ProgramEntry?) -> Unit
    public Function2<Object, Object, Object> onAction; // (ChannelItem, ProgramEntry?) -> Unit (dpad center/enter)
    public Function2<Object, Object, Object> loader; // (ChannelItem, ArgRunnable) -> Unit — loads programs, then runs the callback

    // --- layout ---
    public final int rowHeight, labelWidth, headerHeight;
    // timeline scale in px/s
    public final float pxPerSecond;
    /**
     * One label per half-hour slot of the window, 54 in all, formatted with the default locale.
     */
    public final String[] timeLabels;

    // --- state ---
    public int selectedRow;
    public int firstRow; // first visible channel row (list scrolling)
    public float scrollX; // time->px translation, shared by EVERY row (so they stay time-aligned)

    /**
     * Maps a channel id to its program list; with LruCache's default sizing each entry counts as
     * one, so at most 500 channels stay cached. A missing entry makes onDraw request a load and
     * draw an ellipsis.
     */
    public final LruCache cache = new LruCache(500); // channel id -> programs
    /**
     * Ids whose load has been requested, so onDraw asks the loader only once per id while the
     * cache has no entry for it.
     */
    public final HashSet loadingKeys = new HashSet();
    /**
     * Reused for every filled rectangle; its colour is set before each draw.
     */
    public final Paint rowPaint = new Paint();
    public final Paint programTextPaint, labelPaint, nowPaint, selectedTextPaint;
    /**
     * Scratch rectangle reused for each program cell and for the empty-slot marker.
     */
    public final RectF programRect = new RectF();
    /**
     * Set by the first onSizeChanged with a positive width, so the initial scroll is applied only
     * once.
     */
    public boolean initialized;

    public ChannelGridView(Context c) {
        super(c);
        Intrinsics.checkNotNullParameter(c, "c");
        density = c.getResources().getDisplayMetrics().density;

        // All sizes are in dp scaled by density; at density 2 a row is 104 px and the label column
        // is 300 px.
        rowHeight = (int) (52 * density);
        labelWidth = (int) (150 * density);
        headerHeight = (int) (30 * density);
        // At density 2 this is 340 px per 1800 s, about 0.19 px per second, so the whole 27-hour
        // window is 18,360 px wide.
        pxPerSecond = (170 * density) / 1800f; // ~170dp per half hour

        programTextPaint = new Paint(1);
        programTextPaint.setTextSize(14 * density);
        programTextPaint.setColor(0xFFF5F5F5);

        labelPaint = new Paint(1);
        labelPaint.setTextSize(13 * density);
        labelPaint.setColor(0xFF8A8A8A);

        selectedTextPaint = new Paint(1);
        selectedTextPaint.setTextSize(14 * density);
        selectedTextPaint.setColor(0xFFFFFFFF);
        selectedTextPaint.setFakeBoldText(true);

        nowPaint = new Paint();
        nowPaint.setColor(0xFF4FA3FF);
        nowPaint.setStrokeWidth(2 * density);

        setFocusable(true);
        setFocusableInTouchMode(false); // grid is non-touch, D-pad only

        // Window starts an hour before the current half hour.
        long now = System.currentTimeMillis() / 1000;
        // Example: now = 7000 s gives now % 1800 = 1600, so the boundary is 5400 and startTime is
        // 1800.
        startTime = (now - (now % 1800)) - 3600;
        endTime = startTime + 27 * 3600; // 27h window
        focusTime = now;

        SimpleDateFormat fmt = new SimpleDateFormat("h:mm a", Locale.getDefault());
        // (endTime - startTime) / 1800 is always 54, one label per slot counted from startTime.
        long slots = (endTime - startTime) / 1800;
        String[] ts = new String[(int) slots];
        for (int i = 0; i < (int) slots; i++) {
            String stringSF = fmt.format(new Date((startTime + i * 1800L) * 1000));
            Intrinsics.checkNotNullExpressionValue(stringSF, "format(...)");
            ts[i] = stringSF;
        }
        timeLabels = ts;
    }

    /**
     * Recomputes scroll after selectedRow or focusTime changes. It anchors on the start of the
     * cached program that covers focusTime in the selected row, or on focusTime's half-hour
     * boundary when there is none, never earlier than startTime. It scrolls only when that anchor
     * is left of the program area or within 120 dp of the right edge, and either way it puts the
     * anchor 8 dp past the label column.
     */
    public final void clampScroll() {
        ChannelItem item = (ChannelItem) ListUtils.getOrNull(selectedRow, channels);
        ProgramEntry current = null;
        if (item != null) {
            List programs = (List) cache.get(item.id);
            if (programs != null) {
                for (Object obj : programs) {
                    ProgramEntry programEntry = (ProgramEntry) obj;
                    if (focusTime >= programEntry.start && focusTime < programEntry.end) {
                        current = programEntry;
                        break;
                    }
                }
            }
        }
        // Example: focusTime 9500 with no covering program gives 9500 - 500 = 9000.
        long focusTimeForFocusedRow = current != null ? current.start : focusTime - (focusTime % 1800);
        float startXOfFocusedRowTime = timeToX(Math.max(focusTimeForFocusedRow, startTime));
        if (startXOfFocusedRowTime < labelWidth) {
            // An anchor at x 100 with labelWidth 150 at density 1 lowers scrollX by 158 - 100 =
            // 58, which moves the anchor to x 158.
            scrollX -= (labelWidth + 8 * density) - startXOfFocusedRowTime;
        } else if (startXOfFocusedRowTime > getWidth() - 120 * density) {
            // Example at density 1 with width 1000: an anchor at x 900 exceeds 880, so scrollX
            // grows by 900 - 158 = 742 and the anchor lands at x 158.
            scrollX += startXOfFocusedRowTime - (labelWidth + 8 * density);
        }
        // clamp to content limits (timeline width)
        float rawMax = (endTime - startTime) * pxPerSecond - (getWidth() - labelWidth);
        float maxSide = Math.max(0, rawMax);
        scrollX = Math.min(scrollX, maxSide);
        // keep the selected channel in the list view
        if (selectedRow < firstRow) firstRow = selectedRow;
        else if (selectedRow >= firstRow + visibleRowCount()) firstRow = selectedRow - visibleRowCount() + 1;
        // Redraws first, then notifies onSelect of the new selection.
        invalidate();
        dispatchSelect();
    }

    /**
     * Passes the selected channel and the program covering focusTime, which is null until that
     * channel's programs are cached or when no program covers it; an out-of-range selectedRow
     * calls nothing.
     */
    public final void dispatchSelect() {
        List list = channels;
        ChannelItem selected = (ChannelItem) ListUtils.getOrNull(selectedRow, list);
        if (selected == null) return;
        Function2<Object, Object, Object> onSelect = this.onSelect;
        if (onSelect != null) onSelect.invoke(selected, findProgram(selectedRow, focusTime));
    }

    /**
     * The program area begins at labelWidth and the shared scroll is subtracted; at startTime with
     * scrollX 0 this returns labelWidth.
     */
    public final float timeToX(long t) {
        return labelWidth + (t - startTime) * pxPerSecond - scrollX;
    }

    public final int visibleRowCount() {
        // Counts only whole rows below the header, never fewer than one, so paging and row
        // scrolling still move.
        int i = (getHeight() - headerHeight) / rowHeight;
        if (i < 1) i = 1;
        return i;
    }

    public final List<ChannelItem> getChannels() { return channels; }

    public final Function2<Object, Object, Object> getLoader() { return loader; }

    public final Function2<Object, Object, Object> getOnAction() { return onAction; }

    public final Function2<Object, Object, Object> getOnSelect() { return onSelect; }

    public final long getT0() { return startTime; }

    public final long getT1() { return endTime; }

    /**
     * Once the first real width arrives, scrolls so that the visible timeline starts half an hour
     * before focusTime, capped at the largest scroll the content allows. Example at density 1:
     * focusTime = startTime + 3600 gives 1800 s × 170/1800 = 170 px.
     */
    @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!initialized && w > 0) {
            long windowEnd = focusTime - 1800;
            float scrollLimit = (windowEnd - startTime) * pxPerSecond;
            float windowWidth = (endTime - startTime) * pxPerSecond;
            float wv = windowWidth - (getWidth() - labelWidth);
            float success = Math.max(0.0f, wv);
            scrollX = Math.min(scrollLimit, success);
            initialized = true;
        }
    }

    @Override public final void onFocusChanged(boolean gained, int dir, Rect rect) {
        super.onFocusChanged(gained, dir, rect);
        invalidate();
    }

    public final void setLoader(Function2<Object, Object, Object> cb) { this.loader = cb; }

    /** Invoked for the focused cell on dpad-center / enter. */
    public final void setOnAction(Function2<Object, Object, Object> cb) { this.onAction = cb; }

    public final void setOnSelect(Function2<Object, Object, Object> cb) { this.onSelect = cb; }

    /**
     * Linear scan of the row's cached programs for the first one with start ≤ t < end; returns
     * null when the row is out of range, the programs are not cached, or t falls in a gap.
     */
    public final ProgramEntry findProgram(int row, long t) {
        ChannelItem channelItem = (ChannelItem) ListUtils.getOrNull(row, channels);
        if (channelItem == null) return null;
        List it = (List) cache.get(channelItem.id);
        if (it == null) return null;
        for (Object obj : it) {
            ProgramEntry programEntry = (ProgramEntry) obj;
            if (t >= programEntry.start && t < programEntry.end) return programEntry;
        }
        return null;
    }

    // ---------------- drawing ----------------
    @Override public final void onDraw(Canvas cv) {
        Intrinsics.checkNotNullParameter(cv, "cv");
        float w = getWidth(); float h = getHeight();
        // Current epoch seconds, used to shade the airing program and to place the now line.
        long nowT = System.currentTimeMillis() / 1000;
        cv.drawColor(0xFF000000);

        // ---- program rows ----
        int visible = visibleRowCount();
        // Running to visible inclusive paints one extra, partly visible row; rows past the end of
        // channels stop the loop.
        for (int i = 0; i <= visible; i++) {
            int row = firstRow + i;
            if (row >= channels.size()) break;
            float y = headerHeight + i * rowHeight;
            ChannelItem channelItem = (ChannelItem)ListUtils.getOrNull(row, channels);
            // request programs once per channel; forget the request when no loader is set
            if (channelItem != null) {
                String key = channelItem.id;
                // add returns false for an id that was already requested, so each uncached channel
                // causes at most one loader call while its id stays recorded.
                if (cache.get(key) == null && loadingKeys.add(key)) {
                    Function2<Object, Object, Object> loader = this.loader;
                    if (loader != null) loader.invoke(channelItem, new ArgRunnable(this, 0, channelItem));
                    else loadingKeys.remove(key);
                }
            }

            ChannelItem data = (ChannelItem) this.channels.get(row);
            List progs = (List) cache.get(data.id);

            rowPaint.setColor((row % 2 == 0) ? 0xFF0D0D0D : 0xFF000000);
            cv.drawRect(labelWidth, y, w, y + rowHeight, rowPaint);

            // programs: clip to the program area so nothing is drawn under the channel labels
            cv.save();
            cv.clipRect((float) labelWidth, y, w, y + rowHeight);
            // A null list means the programs are not loaded yet; an empty list means they loaded
            // with no programs.
            if (progs == null) cv.drawText("…", labelWidth + 8 * density, y + rowHeight / 2f + 5 * density, labelPaint);
            else if (progs.isEmpty()) cv.drawText("No information", labelWidth + 8 * density, y + rowHeight / 2f + 5 * density, labelPaint);
            else {
                for (Object obj : progs) {
                    ProgramEntry prog = (ProgramEntry) obj;
                    // Program bounds are clamped to the window before mapping, so a program that
                    // starts before startTime is drawn from the window start.
                    float f = timeToX(Math.max(prog.start, startTime));
                    float end = timeToX(Math.min(prog.end, endTime));
                    // Skips cells that lie wholly under the label column, lie beyond the right
                    // edge, or have no width.
                    if (end < labelWidth || f > w || end <= f) continue;
                    // Inset by density horizontally and by 2 dp vertically, so adjacent cells show
                    // a gap.
                    programRect.set(f + density, y + 2 * density, end - density, y + rowHeight - 2 * density);
                    boolean inSelected = row == selectedRow && focusTime >= prog.start && focusTime < prog.end;
                    // The focused cell is bright blue while the view has focus and grey otherwise;
                    // any other cell is lighter when it is airing now.
                    int focusColor = inSelected ? (hasFocus() ? 0xFF00B0FF : 0xFF2A2A2A) : (nowT >= prog.start && nowT < prog.end ? 0xFF262626 : 0xFF101010);
                    rowPaint.setColor(focusColor);
                    cv.drawRect(programRect, rowPaint);
                    cv.save();
                    cv.clipRect(programRect);
                    // Starting the title at labelWidth or later keeps it readable when the cell
                    // begins off-screen to the left; the inner clip cuts titles longer than the
                    // cell.
                    cv.drawText(prog.title, Math.max(programRect.left, labelWidth) + 8 * density, y + rowHeight / 2f + 5 * density, inSelected ? selectedTextPaint : programTextPaint);
                    cv.restore();
                }
            }
            // selection marker on the selected row when no program covers the focused time
            if (row == selectedRow && progs != null && findProgram(row, focusTime) == null) {
                // Draws the half-hour slot that holds focusTime as a placeholder cell, which is
                // the same slot clampScroll and the left and right keys use when no program is
                // found; it appears only after the programs have loaded.
                long focusTimeForFocusedRow = focusTime - (focusTime % 1800);
                float startXOfFocusedRowTime = timeToX(focusTimeForFocusedRow);
                programRect.set(startXOfFocusedRowTime + density,  y + 2 * density, timeToX(focusTimeForFocusedRow + 1800) - density, y + rowHeight - 2 * density);
                rowPaint.setColor(hasFocus() ? 0xFF00B0FF : 0xFF2A2A2A);
                cv.drawRect(programRect, rowPaint);
                cv.drawText("No information", programRect.left + 8 * density, y + rowHeight / 2f + 5 * density, selectedTextPaint);
            }
            // Pops the row clip so the channel label can paint from x 0 to labelWidth.
            cv.restore();

            // channels
            rowPaint.setColor(row == selectedRow ? 0xFF262626 : 0xFF0B0B0B);
            cv.drawRect(0f, y, labelWidth, y + rowHeight, rowPaint);
            cv.save();
            float f2 = labelWidth - (4 * density);
            // Clips 4 dp short of the program area, so long names stop before it.
            cv.clipRect(0f, y, f2, y + rowHeight);
            Object channelData = data.name;
            // The number shown is the 1-based row index.
            cv.drawText((row + 1) + "  " + channelData, 8 * density, y + rowHeight / 2f + 5 * density, row == selectedRow ? selectedTextPaint : programTextPaint);
            cv.restore();
        }

        // ---- header ----
        rowPaint.setColor(0xFF1A1A1A); cv.drawRect(0f, 0f, w, headerHeight, rowPaint);
        cv.save();
        cv.clipRect((float) labelWidth, 0f, w, headerHeight);
        for (int i = 0; i < timeLabels.length; i++) {
            float x = timeToX(startTime + i * 1800L);
            // Ticks rise in x, so the first tick past the right edge ends the loop; ticks whose 80
            // dp label span ends left of the program area are skipped.
            if (x > w) break;
            if (x + 80 * density < labelWidth) continue;
            cv.drawLine(x, headerHeight * 0.4f, x, headerHeight, labelPaint);
            cv.drawText(timeLabels[i], x + 6 * density, headerHeight * 0.7f, labelPaint);
        }
        cv.restore();

        // ---- "now" line ----
        if (nowT > endTime || startTime > nowT) return;
        float nx = timeToX(nowT);
        if (nx >= labelWidth && nx <= w) cv.drawLine(nx, 0f, nx, h, nowPaint);
    }

    // ---------------- input ----------------
    @Override public final boolean onKeyDown(int keyCode, KeyEvent e) {
        Intrinsics.checkNotNullParameter(e, "event");
        // With no channels, every key falls through to the default View handling.
        if (channels.isEmpty()) return super.onKeyDown(keyCode, e);
        // Looked up before any key changes state, so left, right and center act on the program
        // focused when the key was pressed.
        ProgramEntry current = findProgram(selectedRow, focusTime);
        switch (keyCode) {
            // Returning false at the top row leaves the key unhandled so focus can move out of the
            // grid; at the bottom row, down is consumed with no change.
            case KeyEvent.KEYCODE_DPAD_UP: if (selectedRow == 0) return false; selectedRow--; clampScroll(); return true;
            case KeyEvent.KEYCODE_DPAD_DOWN: if (selectedRow < channels.size() - 1) { selectedRow++; clampScroll(); } return true;
            case KeyEvent.KEYCODE_PAGE_UP: case KeyEvent.KEYCODE_CHANNEL_DOWN:
                // Page and channel keys jump by one screen of rows, clamped to the first or last
                // channel.
                selectedRow = Math.max(0, selectedRow - visibleRowCount()); clampScroll(); return true;
            case KeyEvent.KEYCODE_PAGE_DOWN: case KeyEvent.KEYCODE_CHANNEL_UP:
                selectedRow = Math.min(channels.size() - 1, selectedRow + visibleRowCount()); clampScroll(); return true;

            case KeyEvent.KEYCODE_DPAD_LEFT: {
                // One second before the current start lands inside the previous program or slot.
                // Example: focusTime 9500 with no program gives 9000 - 1 = 8999, in the slot that
                // begins at 7200. Returning false before startTime lets the key propagate.
                long t = (current != null ? current.start : focusTime - (focusTime % 1800)) - 1;
                if (t < startTime) return false; // let it propagate
                focusTime = t; clampScroll(); return true;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                // Moves to the current program's end or to the next half-hour boundary; a target
                // at or past endTime is ignored, but the key is still consumed.
                long t = current != null ? current.end : focusTime - (focusTime % 1800) + 1800;
                if (t < endTime) { focusTime = t; clampScroll(); }
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_CENTER: case KeyEvent.KEYCODE_ENTER: case KeyEvent.KEYCODE_NUMPAD_ENTER:
                // Repeats from a held key are ignored, so onAction runs once per press; current
                // may be null.
                if (e.getRepeatCount() == 0) {
                    Function2<Object, Object, Object> onAction = this.onAction;
                    if (onAction != null) {
                        onAction.invoke(channels.get(selectedRow), current);
                    }
                }
                return true;
            default: return super.onKeyDown(keyCode, e);
        }
    }

}
