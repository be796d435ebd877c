package unnamed

/**
 * The assistant's playback help: tips for the problems the user names (buffering, no picture, no
 * sound, sound out of sync, a blocky picture), all pointing at what the user can change in
 * Settings; nothing is changed for them. Settings is offered as a chip when it is visible.
 */
object Troubleshooter {

    fun answer(query: String, sectionVisible: (String) -> Boolean): ChatResult {
        val text = SearchTextNormalizer.normalizeText(query)
        fun mentions(vararg phrases: String) = phrases.any { SearchTextNormalizer.containsPhrase(text, it) }
        val tips = ArrayList<String>()
        if (mentions("buffering", "buffer", "freezing", "freezes", "frozen", "stutter", "stuttering", "lagging", "lag", "keeps stopping")) {
            tips.add("Buffering or freezing: set the buffer to 60 s in Settings, use a cable or move closer to the router, and stop other streams on your network. Many providers allow only 1-2 streams at once.")
        }
        if (mentions("black screen", "no picture", "won t play", "wont play", "not playing", "doesn t play", "can t play", "cant play", "not loading", "won t load")) {
            tips.add("Nothing plays: try another channel or title to see whether only this one fails, and run the connection test in Settings to check the server and your account.")
        }
        if (mentions("no sound", "no audio")) {
            tips.add("No sound: check the volume and mute of your TV or device, then set the player for movies and series to VLC in Settings; it plays more audio formats.")
        }
        if (mentions("out of sync")) {
            tips.add("Sound out of sync: switch the player for movies and series in Settings (ExoPlayer or VLC) and start the title again.")
        }
        if (mentions("pixelated")) {
            tips.add("Blocky picture: this usually means a slow connection; run the connection test in Settings and use a larger buffer.")
        }
        if (tips.isEmpty()) {
            tips.add("Start the stream again, try another channel or title, and run the connection test in Settings. If movies or series fail, set their player to VLC in Settings; if streams stall, use a 60 s buffer.")
        }
        val actions = if (sectionVisible("settings")) listOf<AssistantAction>(OpenSettingAction("settings")) else emptyList()
        return LibraryRequestHandler.createResult(
            LibraryRequestHandler.appendLines("Here is what usually helps (I don't change any setting for you):", tips),
            actions = actions
        )
    }
}
