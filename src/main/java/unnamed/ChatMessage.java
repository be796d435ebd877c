package unnamed;

/** One message of the assistant chat: from the user or the assistant, its text and when (epoch ms). */
public final class ChatMessage {
    public final boolean fromUser;
    public final String text;
    public final long timestamp;

    public ChatMessage(boolean fromUser, String text, long timestamp) {
        this.fromUser = fromUser;
        this.text = text;
        this.timestamp = timestamp;
    }
}
