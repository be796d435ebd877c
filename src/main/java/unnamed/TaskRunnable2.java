/*
 * Abstract Runnable with no members; subclasses must implement run.
 */
package unnamed;

public abstract class TaskRunnable2 implements Runnable {
}
