package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * A {@link ThreadFactory} that names created threads with the supplied name.
 */
public final class NamedThreadFactory implements ThreadFactory {

  public final String threadName;

  /*
   * Mode 0 creates threads at maximum priority; any other mode keeps the default priority.
   */

  public final int priorityMode;

  public NamedThreadFactory(String threadName, int priorityMode) {
    this.priorityMode = priorityMode;
    this.threadName = threadName;
  }

  @Override
  @SuppressWarnings("ThreadPriorityCheck")
  public final Thread newThread(Runnable runnable) {
    switch (this.priorityMode) {
      case 0:
        final Thread t = new Thread(runnable, threadName);
        // Every thread from one factory gets the same name.
        t.setPriority(Thread.MAX_PRIORITY);
        return t;
      default:
        return new Thread(runnable, threadName);
    }
  }
}
