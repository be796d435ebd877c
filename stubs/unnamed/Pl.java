package unnamed;

/** Stand-in: a base class, under its obfuscated name, that OpenSection extends and SectionPair holds; it adds nothing to Intrinsics. */
public class Pl extends Intrinsics {
}
