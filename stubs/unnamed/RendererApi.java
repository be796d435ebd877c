package unnamed;

/** Media engine piece: a renderer as the player addresses it; handleMessage takes a message sent to it. */
public interface RendererApi {
    void handleMessage(int what, Object message);
}
