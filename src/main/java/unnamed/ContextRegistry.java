/*
 * Holds a volatile Context and a copy-on-write listener set, so both can be shared across threads.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextRegistry {
   public volatile Context appContext;
   public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
}
