package unnamed;

/** Library piece: a task waiting to be run, kept in a chain of RunnableNodes. */
public interface PendingTask extends Runnable {
}
