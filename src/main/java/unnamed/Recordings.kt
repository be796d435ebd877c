package unnamed

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

// The recordings list: a JSON array under "items" in "dorrorio_lite_recordings"; changes are
// serialized on this lock.
private val recordingsLock = Any()

/** All recordings, in stored order. */
fun ListCombiner(context: Context): List<RecordingEntry> {
    val prefs = context.applicationContext.getSharedPreferences("dorrorio_lite_recordings", Context.MODE_PRIVATE)
    val array = runCatching { JSONArray(prefs.getString("items", "[]")) }.getOrElse { JSONArray() }
    return (0 until array.length()).mapNotNull { i ->
        array.optJSONObject(i)?.let {
            RecordingEntry(
                it.optString("id"), it.optString("playlistId"), it.optString("channelId"), it.optString("channelName"),
                it.optString("title"), it.optLong("startMs"), it.optLong("stopMs"), it.optString("status"),
                it.optString("file"), it.optLong("bytes"), it.optString("note")
            )
        }
    }
}

/** Replaces the recording with this id by change(recording) and saves the list. */
fun ReminderBridge(context: Context, id: String, change: RecordMapper) {
    synchronized(recordingsLock) {
        val array = JSONArray()
        for (entry in ListCombiner(context)) {
            val e = if (entry.id == id) change.invoke(entry) as RecordingEntry else entry
            array.put(
                JSONObject().put("id", e.id).put("playlistId", e.playlistId).put("channelId", e.channelId)
                    .put("channelName", e.channelName).put("title", e.title).put("startMs", e.startMs)
                    .put("stopMs", e.stopMs).put("status", e.status).put("file", e.file).put("bytes", e.bytes)
                    .put("note", e.note)
            )
        }
        context.applicationContext.getSharedPreferences("dorrorio_lite_recordings", Context.MODE_PRIVATE)
            .edit().putString("items", array.toString()).apply()
    }
}

/** Appends the recording to the list. */
fun addRecording(context: Context, entry: RecordingEntry) {
    synchronized(recordingsLock) {
        val prefs = context.applicationContext.getSharedPreferences("dorrorio_lite_recordings", Context.MODE_PRIVATE)
        val array = runCatching { JSONArray(prefs.getString("items", "[]")) }.getOrElse { JSONArray() }
        array.put(
            JSONObject().put("id", entry.id).put("playlistId", entry.playlistId).put("channelId", entry.channelId)
                .put("channelName", entry.channelName).put("title", entry.title).put("startMs", entry.startMs)
                .put("stopMs", entry.stopMs).put("status", entry.status).put("file", entry.file).put("bytes", entry.bytes)
                .put("note", entry.note)
        )
        prefs.edit().putString("items", array.toString()).apply()
    }
}

/** The recording with this id, or null. */
fun findRecording(context: Context, id: String): RecordingEntry? = ListCombiner(context).firstOrNull { it.id == id }

/** Drops the recording with this id from the list. */
fun removeRecording(context: Context, id: String) {
    synchronized(recordingsLock) {
        val prefs = context.applicationContext.getSharedPreferences("dorrorio_lite_recordings", Context.MODE_PRIVATE)
        val array = runCatching { JSONArray(prefs.getString("items", "[]")) }.getOrElse { JSONArray() }
        val kept = JSONArray()
        for (i in 0 until array.length()) array.optJSONObject(i)?.takeIf { it.optString("id") != id }?.let { kept.put(it) }
        prefs.edit().putString("items", kept.toString()).apply()
    }
}
