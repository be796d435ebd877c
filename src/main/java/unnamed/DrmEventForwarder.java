/*
 * Relays MediaDrm events to the event handler of the value held in the holder.
 */
package unnamed;

import android.media.MediaDrm;
import android.os.Handler;

public final class DrmEventForwarder implements MediaDrm.OnEventListener {
   public final ListenerEntry owner;
   public final ValueHolder holder;

   public DrmEventForwarder(ListenerEntry owner, ValueHolder holder) {
      this.owner = owner;
      this.holder = holder;
   }

   @Override
   public final void onEvent(MediaDrm drm, byte[] sessionId, int event, int extra, byte[] data) {
      ListenerEntry owner = this.owner;
      ValueHolder holder = this.holder;
      // getClass() here only forces a NullPointerException if owner is null.
      owner.getClass();
      Handler handler = holder.value.eventHandler;
      handler.getClass();
      // The event code becomes the message's what and the session id its obj.
      handler.obtainMessage(event, sessionId).sendToTarget();
   }
}
