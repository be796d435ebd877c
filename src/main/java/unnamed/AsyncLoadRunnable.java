/*
 * Fetches the live streams for one category on whatever thread runs it, then hands the outcome to
 * the owning page's handler. Success and failure both travel as a value, so the handler side
 * receives a result either way.
 */
package unnamed;

import java.io.Serializable;

public final class AsyncLoadRunnable implements Runnable {
   public final LiveTvPage owner;
   public final Category request;
   public final int requestId;
   public final boolean forceReload;

   public AsyncLoadRunnable(LiveTvPage owner, Category request, int requestId, boolean forceReload) {
      this.owner = owner;
      this.request = request;
      this.requestId = requestId;
      this.forceReload = forceReload;
   }

   @Override
   public final void run() {
      LiveTvPage owner = this.owner;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Category request = this.request;
      Intrinsics.checkNotNullParameter(request, "$g");
      Serializable result;
      try {
         Credentials credentials = owner.credentials;
         String categoryId = request.id;
         // an empty category id means no category filter
         if (categoryId.length() == 0) {
            categoryId = null;
         }
         result = (Serializable) DorrorioTools.getLiveStreams(credentials, categoryId);
      } catch (Throwable e) {
         result = new Failure(e);
      }

      // The request id and reload flag are passed along unchanged so the posted LoadTask runs on
      // the handler's thread with the same context as this request.
      owner.handler.post(new LoadTask(this.requestId, owner, result, request, this.forceReload));
   }
}
