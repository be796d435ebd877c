package unnamed;

/** Media engine piece: the options a factory of extractors (or of other engine parts) is made with. */
public class FactoryOptions extends OptionsBase {
    // The factory of subtitle parsers the extractors use.
    public Handler2 handler;
}
