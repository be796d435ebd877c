package unnamed;

/** HTTP client piece: the response builder that an exchange codec fills from the response headers it read; the code names only the type. */
public final class ResponseBuilder {
}
