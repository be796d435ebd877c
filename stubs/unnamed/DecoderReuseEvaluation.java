package unnamed;

/** Media engine piece: how a decoder was reused (or not) for a new input format; handed to listeners, no member is read. */
public final class DecoderReuseEvaluation {
}
