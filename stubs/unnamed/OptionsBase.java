package unnamed;

/** Media engine piece: base of the engine's option sets. */
public class OptionsBase {
}
