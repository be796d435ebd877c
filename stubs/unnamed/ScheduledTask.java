package unnamed;

/** HTTP client piece: a named task for a TaskQueue; runTask returns the delay in nanoseconds before it runs again, or -1 to end. */
public abstract class ScheduledTask {
    public final String name;
    public final boolean cancelable;

    public ScheduledTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long runTask();
}
