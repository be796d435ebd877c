package unnamed;

/** Media engine piece: the options a factory of extractors (or of other engine parts) is made with. */
public class FactoryOptions extends OptionsBase {
}
