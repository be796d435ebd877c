package unnamed

/** "Check my library": the library health check, told in the chat. */
object OlderRequest
