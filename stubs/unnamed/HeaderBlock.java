package unnamed;

/** HTTP client piece: the trailer headers that an exchange codec hands back after a response body; the code names only the type. */
public final class HeaderBlock {
}
