/*
 * Routes taps from several screens through one View.OnClickListener, where the integer mode fixed
 * at construction decides how owner and payload are cast and what runs. Most branches start an
 * activity with extras taken from the payload, open an AlertDialog whose item clicks go to another
 * listener object, or update fields on the owning screen and hand work to its executor. Some
 * branches read or replace static state (AbstractRecord, ChannelState) before acting. Each branch
 * casts owner and payload unchecked, so a pair that does not match the mode throws
 * ClassCastException on click.
 */
package unnamed

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.dorrorio.lite.ui.DetailActivity
import com.dorrorio.lite.ui.PlayerActivity
import java.io.File
import java.util.Date
import kotlin.text.Regex

/** Shared click listener; [mode] selects which action runs for [owner] and [payload]. */
class ClickHandler(val owner: Any, val mode: Int, val payload: Any) : View.OnClickListener {
    /**
     * The branch never changes for an instance. Any mode outside 0 to 8 falls to the last branch,
     * which opens a detail view on a CategoryScreen.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val screen = owner as CatchUpScreen
                val channel = payload as ChannelItem
                screen.selectedChannel = channel
                // The pre-increment stores the new value on the screen and captures it for this
                // load. A second tap before the task finishes raises the screen's counter again,
                // so the two loads carry different numbers.
                val generation = ++screen.loadGeneration
                screen.loadingView.text = "Loading " + channel.name + "\u2026"
                // Empties the programme list before the background load starts, so the previous
                // channel's programmes do not stay on screen while it runs.
                screen.programmeAdapter.submitItems(emptyList<Any>())
                screen.executor.execute(TaskRunnable3(screen, channel, generation, 0))
            }
            1 -> {
                var url: String? = null
                val screen = owner as CatchUpScreen
                val programme = payload as ArchiveProgram
                val channel = screen.selectedChannel
                // Nothing happens when no channel has been selected yet.
                if (channel != null) {
                    val creds = screen.credentials
                    val streamId = channel.id
                    // Takes the date, hour and minute from a start text that uses either a space
                    // or a T separator; seconds and anything after them are ignored. Without a
                    // match, url stays null and the toast below is shown.
                    val match = Regex("(\\d{4}-\\d{2}-\\d{2})[ T](\\d{2}):(\\d{2})").find(programme.start)
                    val startTs = programme.startTimestamp
                    if (match != null) {
                        // Timestamps are in seconds. A programme from 1000 to 4600 gives 60
                        // minutes; one lasting 30 seconds gives 0, which is raised to 1.
                        val minutes = ((programme.stopTimestamp - startTs) / 60).coerceAtLeast(1L)
                        val server = creds.server.trim().trimEnd('/')
                        val base = if (!server.contains("://")) "http://" + server else server
                        // The path is base/timeshift/user/password/minutes/DATE:HH-MM/streamId.ts,
                        // filled from the three regex groups.
                        url = base + "/timeshift/" + creds.username + "/" + creds.password + "/" + minutes + "/" +
                            match.groupValues[1] + ":" + match.groupValues[2] + "-" + match.groupValues[3] + "/" +
                            streamId + ".ts"
                    }
                    val context = screen.activity
                    if (url == null) {
                        Toast.makeText(context, "Provider did not give a usable start time", Toast.LENGTH_LONG).show()
                    } else {
                        context.startActivity(
                            Intent(context, PlayerActivity::class.java).putExtra("url", url)
                                .putExtra("title", channel.name + " \u2014 " + programme.title).putExtra("img", channel.icon)
                                .putExtra("meta", screen.dateFormat.format(Date(startTs * 1000)))
                                .putExtra("plot", programme.description)
                        )
                    }
                }
            }
            2 -> {
                val activity = owner as DetailActivity
                val item = payload as LibraryItem
                activity.startActivity(
                    Intent(activity, DetailActivity::class.java).putExtra("series", item.kind == "series")
                        .putExtra("id", item.id).putExtra("name", item.name).putExtra("img", item.icon)
                        .putExtra("ext", item.extension).putExtra("cat", item.categoryId)
                )
            }
            3 -> {
                val activity = owner as DetailActivity
                val toggle = payload as TextView
                // More than 3 visible lines counts as expanded. A tap collapses the text to 3
                // lines or expands it to 40, and flips the label to match.
                val expanded = activity.plotTv.maxLines > 3
                activity.plotTv.maxLines = if (expanded) 3 else 40
                toggle.text = if (expanded) "MORE" else "LESS"
            }
            4 -> {
                val screen = owner as TvShowsScreen
                screen.selectedCategory = payload as String
                screen.refresh()
            }
            5 -> {
                val page = owner as MultiviewPage
                val tile = payload as ChannelTileView
                val index = tile.index
                // Tile contents live in static slots indexed by tile position. An empty slot opens
                // category selection for that tile instead of the menu.
                val channel = AbstractRecord.slots[index]
                if (channel == null) {
                    page.loadCategory(index)
                } else {
                    // There are four fixed entries. Only the second label changes: it becomes the
                    // mute text when AbstractRecord.audioIndex already points at this tile.
                    val options = arrayOf<CharSequence>(
                        "Full screen", if (AbstractRecord.audioIndex == index) "Mute this tile" else "Sound on this tile",
                        "Change channel", "Clear tile"
                    )
                    AlertDialog.Builder(page.activity).setTitle(channel.name).setItems(options, TileMenuListener(page, index)).show()
                }
            }
            6 -> {
                val screen = owner as RecordingsScreen
                val item = payload as ListItem2
                // Header rows ignore taps. Reminders get a one-entry menu, recordings get a menu
                // built from their status, and any other row type returns without a dialog.
                if (item !is HeaderItem) {
                    val activity = screen.activity
                    val builder: AlertDialog.Builder
                    if (item is ReminderHolder) {
                        builder = AlertDialog.Builder(activity).setTitle(item.reminder.title)
                            .setItems(arrayOf<CharSequence>("Remove reminder"), DialogClickHandler(screen, 7, item))
                    } else {
                        if (item !is RecordingItem) {
                            return
                        }
                        // labels and actions grow in step, so dialog position n matches
                        // actions[n]. The last RecordAction argument selects the operation.
                        val labels = ArrayList<String>()
                        val actions = ArrayList<RecordAction>()
                        val recording = item.recording
                        val hasPath = !recording.file.isBlank()
                        val status = recording.status
                        // Playback needs a non-blank path, an existing file and a status of done
                        // or recording. Example: recording with its file present gives Watch from
                        // start, Stop recording (keep file), Stop and delete; scheduled gives only
                        // Cancel recording; done with a missing file gives only Delete.
                        if (hasPath && File(recording.file).exists() && (status == "done" || status == "recording")) {
                            labels.add(if (status == "recording") "Watch from start" else "Play")
                            actions.add(RecordAction(screen, recording, 0))
                        }
                        if (status == "recording") {
                            labels.add("Stop recording (keep file)")
                            actions.add(RecordAction(screen, recording, 1))
                        }
                        if (status == "scheduled") {
                            labels.add("Cancel recording")
                            actions.add(RecordAction(screen, recording, 2))
                        }
                        // Every status except scheduled gets a delete entry, including statuses
                        // not named here.
                        if (status != "scheduled") {
                            labels.add(if (status == "recording") "Stop and delete" else "Delete")
                            actions.add(RecordAction(screen, recording, 3))
                        }
                        builder = AlertDialog.Builder(activity).setTitle(recording.title)
                            .setItems(labels.toTypedArray<CharSequence>(), DialogClickHandler(actions, 8, screen))
                    }
                    builder.show()
                }
            }
            7 -> {
                val panel = owner as SearchPanel
                val hit = payload as Genre
                if (hit.kind == "live") {
                    // Live hits replace the shared ChannelState with a one-channel list at index 0
                    // and the panel's credentials. The player Intent itself carries no extras.
                    ChannelState.credentials = panel.credentials
                    ChannelState.channels = listOf(ChannelItem(hit.id, hit.label, hit.icon, ""))
                    ChannelState.index = 0
                    panel.activity.startActivity(Intent(panel.activity, PlayerActivity::class.java))
                } else {
                    // Movies and series open the detail screen with the same extras as mode 2,
                    // with the series flag taken from kind.
                    panel.activity.startActivity(
                        Intent(panel.activity, DetailActivity::class.java).putExtra("series", hit.kind == "series")
                            .putExtra("id", hit.id).putExtra("name", hit.label).putExtra("img", hit.icon)
                            .putExtra("ext", hit.extension).putExtra("cat", hit.categoryId)
                    )
                }
            }
            8 -> {
                val c = owner as Context
                // payload is the id string that goes onto the clipboard as plain text.
                val deviceId = payload as String
                (c.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("DorroRio", deviceId))
                Toast.makeText(c, "Copied to clipboard!", Toast.LENGTH_SHORT).show()
                Toast.makeText(c, "Device ID copied!", Toast.LENGTH_SHORT).show()
            }
            else -> (owner as CategoryScreen).openDetail(payload as Poster)
        }
    }
}
