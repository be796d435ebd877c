package unnamed;

/** Media engine piece: an input that sample bytes are read from. */
public interface InputReader extends DataReader {
}
