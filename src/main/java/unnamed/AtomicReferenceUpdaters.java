/*
 * Implements the atomic helper operations declared by Assertions with five field updaters supplied
 * by the caller, one for each field touched on WaiterNode and FutureBase. The two lazy setters
 * write a waiter's thread or next link with lazySet, an ordered write without a full fence. The
 * three compare-and-set methods swap a future's listener list, value or waiter list. Each of them
 * returns true once its swap succeeds, and returns false as soon as a reread shows the field no
 * longer holds the expected value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Performs the atomic updates of waiter nodes and futures through {@link AtomicReferenceFieldUpdater}s.
 */
public final class AtomicReferenceUpdaters extends Assertions {
  /**
   * Stores the updaters as given, and each must target the matching field, because every method
   * calls them directly.
   */
  public AtomicReferenceUpdaters(
          AtomicReferenceFieldUpdater<WaiterNode, Thread> threadUpdater,
          AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> nextUpdater,
          AtomicReferenceFieldUpdater<FutureBase, WaiterNode> waitersUpdater,
          AtomicReferenceFieldUpdater<FutureBase, ListenerNode> listenersUpdater,
          AtomicReferenceFieldUpdater<FutureBase, Object> valueUpdater) {
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.waitersUpdater = waitersUpdater;
      this.listenersUpdater = listenersUpdater;
      this.valueUpdater = valueUpdater;
    }

  public final AtomicReferenceFieldUpdater<WaiterNode, Thread> threadUpdater;
  public final AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> nextUpdater;
  public final AtomicReferenceFieldUpdater<FutureBase, WaiterNode> waitersUpdater;
  public final AtomicReferenceFieldUpdater<FutureBase, ListenerNode> listenersUpdater;
  public final AtomicReferenceFieldUpdater<FutureBase, Object> valueUpdater;

  @Override
  public final void lazySetNext(WaiterNode node, WaiterNode next) {
    nextUpdater.lazySet(node, next);
  }

  @Override
  public final void lazySetThread(WaiterNode node, Thread newValue) {
    threadUpdater.lazySet(node, newValue);
  }

  /**
   * If another thread installed a different listener first, the reread differs from expect and
   * false is returned, leaving that thread's value in place.
   */
  @Override
  public final boolean casListener(FutureBase future, ListenerNode expect, ListenerNode update) {
    while (!listenersUpdater.compareAndSet(future, expect, update)) {
      // Retry only while the field still holds the expected value.
      if (listenersUpdater.get(future) != expect) {
        return false;
      }
    }
    return true;
  }

  /**
   * Same loop as casListener, applied to the future's value field.
   */
  @Override
  public final boolean casValue(FutureBase future, Object expect, Object update) {
    while (!valueUpdater.compareAndSet(future, expect, update)) {
      // Retry only while the field still holds the expected value.
      if (valueUpdater.get(future) != expect) {
        return false;
      }
    }
    return true;
  }

  /**
   * This swaps the future's waiter-list head through waitersUpdater, not a node's next link.
   */
  @Override
  public final boolean casNext(FutureBase future, WaiterNode expect, WaiterNode update) {
    while (!waitersUpdater.compareAndSet(future, expect, update)) {
      // Retry only while the field still holds the expected value.
      if (waitersUpdater.get(future) != expect) {
        return false;
      }
    }
    return true;
  }
}
