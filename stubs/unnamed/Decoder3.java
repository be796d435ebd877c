package unnamed;

/** Media engine piece: a decoder run by its own thread; decodeNext decodes one input and is false once released. */
public interface Decoder3 {
    boolean decodeNext() throws InterruptedException;
}
