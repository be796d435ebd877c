/*
 * Binds two kinds of rows, chosen by kind. Kind 0 renders a recordings-list entry, which can be a
 * header, a recording or a reminder, into a LinearLayout with two TextViews. Any other kind labels
 * a genre TextView with an icon prefix. The owner must be a RecordingsScreen for kind 0 and a
 * SearchPanel otherwise, since each branch casts it. Clicks go to ClickHandler with code 6 for
 * list rows and 7 for genres.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ListRowBinder(val owner: PopupController, val kind: Int) : AbstractFunction2(3), Binder {
    override fun bind(target: Any?, item: Any?, position: Int?) {
        when (kind) {
            0 -> {
                val target = target as View
                val row = item as ListItem2
                val layout = target as LinearLayout
                val isHeader = row is HeaderItem;
                // Views are recycled, so each branch sets the full style. Headers lose their
                // background, click and focus listener and take a fixed header color. Other rows
                // get card style and a second fixed color.
                if (isHeader) {
                    layout.setBackground(null);
                    layout.setClickable(false);
                    layout.setOnFocusChangeListener(null);
                    ((layout.getChildAt(0) as TextView)).setTextColor(-5000269);
                } else {
                    DorrorioTools.applyCardStyle(layout);
                    ((layout.getChildAt(0) as TextView)).setTextColor(-1);
                }
                layout.setFocusable(!isHeader);
                val screen = owner as RecordingsScreen;
                val text = if (row is HeaderItem) {
                    row.text;
                } else if (row is RecordingItem) {
                    val recording = row.recording;
                    // Any status other than the three known values, including an empty one, gets
                    // the cross marker.
                    val marker = when(recording.status) {
                        "recording" -> "\u25CF REC  ";
                        "done" -> "\u2714  ";
                        "scheduled" -> "\u23F0  ";
                        else -> "\u2716  ";
                    }
                    "$marker${recording.channelName} - ${recording.title}";
                } else if (row is ReminderHolder) {
                    val reminder = row.reminder;
                    "\uD83D\uDD14  ${reminder.channelName} - ${reminder.title}";
                } else {
                    // Only header, recording and reminder items are handled; any other ListItem2
                    // subtype throws here.
                    throw NoWhenBranchMatchedException();
                }
                ((layout.getChildAt(0) as TextView)).setText(text);
                ((layout.getChildAt(0) as TextView)).setTextSize(if(isHeader) 13.0f else 17.0f);
                val subtitle = if(isHeader) {
                    "";
                } else {
                    val dateFormat: DateFormat = screen.dateFormat;
                    if (row is RecordingItem) {
                        val recording = row.recording;
                        var status = recording.status;
                        // The first character is uppercased with Locale.ROOT, so "scheduled"
                        // becomes "Scheduled". The length check keeps an empty status from
                        // indexing past its end.
                        if (status.length > 0) {
                            val first = status[0].uppercase(Locale.ROOT);
                            val rest = status.substring(1);
                            status = first + rest;
                        }
                        // Start uses the screen's shared dateFormat. Stop always uses a new "h:mm
                        // a" format in the default locale, giving a time such as "9:30 PM".
                        val start = dateFormat.format(Date(recording.startMs));
                        val stop = SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(recording.stopMs));
                        val bytes = recording.bytes;
                        // The size segment appears only when bytes is positive, and the note
                        // segment only when the note is not blank. This gives a line such as "Done
                        // · start - 9:30 PM · size".
                        val sizePart = if(bytes > 0L) "  \u00b7  ${Assertions.formatBytes(bytes)}" else "";
                        val note = recording.note;
                        val timePart = "$status  \u00b7  $start - $stop";
                        "$timePart$sizePart${if(TextUtils2.isBlank(note)) "" else "  \u00b7  $note"}"
                    } else if (row is ReminderHolder) {
                        val starts = dateFormat.format(Date(row.reminder.startMs));
                        "Reminder  \u00b7  starts $starts";
                    } else {
                        throw NoWhenBranchMatchedException();
                    }
                };
                ((layout.getChildAt(1) as TextView)).setText(subtitle);
                // Headers show no subtitle line.
                layout.getChildAt(1).setVisibility(if(isHeader) View.GONE else View.VISIBLE);
                layout.setOnClickListener(ClickHandler(screen, 6, row));
            }
            else -> {
                val target = target as View
                val genre = item as Genre
                (target as TextView).setText("${if(genre.kind == "live") "\uD83D\uDCFA  " else if(genre.kind == "movie") "\uD83C\uDFAC  " else "\uD83C\uDF9E  "}${genre.label}");
                target.setOnClickListener(ClickHandler(owner as SearchPanel, 7, genre));
            }
        }
    }
}
