package unnamed;

/** Kotlin-runtime piece: base of the string helpers in TextUtils2, with the string-to-number conversions. */
public abstract class NumberParser {
}
