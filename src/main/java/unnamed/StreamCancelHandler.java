package unnamed;

public final class StreamCancelHandler extends ConnectionListener {
   public StreamCancelHandler() {
   }

   @Override
   public final void onFrame(Frame stream) {
      Intrinsics.checkNotNullParameter(stream, "stream");
      // Every stream reported is closed at once with code 8; none is processed.
      stream.close(8, null);
   }
}
