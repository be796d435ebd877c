package unnamed

class BlockContinuation(completion: Resumable, val block: Block2, receiver: Resumable) : StepContinuation(completion) {
    var state: Int = 0
    val receiver: Any? = receiver

    // The first resume runs the block with the receiver; the second one only hands the result back.
    override fun runStep(result: Any?): Any? {
        var value = result
        val step = this.state
        // State moves 0 to 1 to 2. Any resume after that throws.
        if (step != 0) {
            if (step != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.state = 2
            // A failed result is rethrown before the block runs or a value is returned.
            Results.rethrowIfFailure(value)
        } else {
            this.state = 1
            Results.rethrowIfFailure(value)
            value = block.call(receiver, this)
        }
        return value
    }
}
