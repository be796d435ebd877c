/*
 * Singly linked node holding a Runnable. EMPTY is one shared node whose runnable is null.
 */
package unnamed;

public final class RunnableNode {
  public final Runnable runnable;
  public RunnableNode next;

  public static final RunnableNode EMPTY = new RunnableNode(/* runnable= */ null);

  public RunnableNode(PendingTask runnable) {
    this.runnable = runnable;
  }
}
