package unnamed

/** "Help" / "What can you do": what the assistant does and a few prompts to start with. */
object NewerRequest
