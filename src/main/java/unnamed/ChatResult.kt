package unnamed

/**
 * One assistant reply: its text, the item cards, the action chips, follow-up prompts, and where
 * it came from ("local" or "online").
 */
class ChatResult(
    @JvmField val text: String,
    @JvmField val items: List<ChannelPick>,
    @JvmField val actions: List<AssistantAction>,
    @JvmField val prompts: List<String>,
    @JvmField val source: String
)
