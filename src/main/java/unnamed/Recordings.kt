package unnamed

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

// The recordings list: a JSON array under "items" in "dorrorio_lite_recordings"; changes are
// serialized on this lock.
private val recordingsLock = Any()

private fun recordingsPrefs(context: Context): SharedPreferences =
    context.applicationContext.getSharedPreferences("dorrorio_lite_recordings", Context.MODE_PRIVATE)

/** The stored array; an unreadable one counts as empty. */
private fun storedRecordings(prefs: SharedPreferences): JSONArray =
    runCatching { JSONArray(prefs.getString("items", "[]")) }.getOrElse { JSONArray() }

private fun toJson(e: RecordingEntry): JSONObject =
    JSONObject().put("id", e.id).put("playlistId", e.playlistId).put("channelId", e.channelId)
        .put("channelName", e.channelName).put("title", e.title).put("startMs", e.startMs)
        .put("stopMs", e.stopMs).put("status", e.status).put("file", e.file).put("bytes", e.bytes)
        .put("note", e.note)

/** All recordings, in stored order. */
fun ListCombiner(context: Context): List<RecordingEntry> {
    val array = storedRecordings(recordingsPrefs(context))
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
            array.put(toJson(if (entry.id == id) change.invoke(entry) as RecordingEntry else entry))
        }
        recordingsPrefs(context).edit().putString("items", array.toString()).apply()
    }
}

/** Appends the recording to the list. */
fun addRecording(context: Context, entry: RecordingEntry) {
    synchronized(recordingsLock) {
        val prefs = recordingsPrefs(context)
        prefs.edit().putString("items", storedRecordings(prefs).put(toJson(entry)).toString()).apply()
    }
}

/** The recording with this id, or null. */
fun findRecording(context: Context, id: String): RecordingEntry? = ListCombiner(context).firstOrNull { it.id == id }

/** Drops the recording with this id from the list. */
fun removeRecording(context: Context, id: String) {
    synchronized(recordingsLock) {
        val prefs = recordingsPrefs(context)
        val array = storedRecordings(prefs)
        val kept = JSONArray()
        for (i in 0 until array.length()) array.optJSONObject(i)?.takeIf { it.optString("id") != id }?.let { kept.put(it) }
        prefs.edit().putString("items", kept.toString()).apply()
    }
}
