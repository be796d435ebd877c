/*
 * Streams bytes from a URI opened through the ContentResolver and reports transfer progress to
 * BaseDataSource. open() takes a typed descriptor for content URIs and a read-only descriptor for
 * other schemes. It wraps the descriptor's file descriptor in a FileInputStream, seeks to the
 * requested position and sets bytesRemaining. read() then draws from that stream and counts
 * bytesRemaining down, and close() releases the stream and the descriptor. The calls are meant to
 * run in the order open, read, close, and they share uri, stream, descriptor, bytesRemaining and
 * opened.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentUriDataSource extends BaseDataSource {
   public final ContentResolver resolver;
   public AssetFileDescriptor descriptor;
   /**
    * Bytes still allowed to be read; -1 means unknown, and 0 makes read() report end of input.
    */
   public long bytesRemaining;
   public boolean opened;
   public Uri uri;
   public FileInputStream stream;

   public ContentUriDataSource(Context context) {
      super(false);
      this.resolver = context.getContentResolver();
   }

   @Override
   public final long open(DataSpec2 dataSpec) {
      try {
         try {
            Uri uri = dataSpec.uri.normalizeScheme();
            this.uri = uri;
            this.transferInitializing();
            boolean isContent = "content".equals(uri.getScheme());
            AssetFileDescriptor descriptor;
            if (isContent) {
               Bundle bundle = new Bundle();
               // Asks the provider to hand over the media in its original format instead of a
               // converted one.
               bundle.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
               descriptor = this.resolver.openTypedAssetFileDescriptor(uri, "*/*", bundle);
            } else {
               descriptor = this.resolver.openAssetFileDescriptor(uri, "r");
            }
            this.descriptor = descriptor;
            if (descriptor == null) {
               throw new ContentDataSourceException(new IOException("Could not open file descriptor for: " + uri), 2000);
            }
            long length = descriptor.getLength();
            FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor());
            this.stream = stream;
            long position = dataSpec.position;
            // A known length with the position past it fails early with code 2008; a length of -1
            // means unknown and skips this check.
            if (length != -1L && position > length) {
               throw new ContentDataSourceException(null, 2008);
            }
            long startOffset = descriptor.getStartOffset();
            // skip() counts from the start of the underlying file, so the descriptor's start
            // offset is added before the call and taken off after it: with offset 100 and position
            // 50, skip(150) returning 150 gives 50. A short skip leaves skipped below position and
            // fails with 2008.
            long skipped = stream.skip(startOffset + position) - startOffset;
            if (skipped != position) {
               throw new ContentDataSourceException(null, 2008);
            }
            if (length == -1L) {
               // unknown length: derive it from the channel, if it has one
               FileChannel channel = stream.getChannel();
               long size = channel.size();
               // A channel size of 0 is taken as no size available, so the length stays unknown.
               if (size == 0L) {
                  this.bytesRemaining = -1L;
               } else {
                  // Counts from the channel position, which the skip above has already moved: a
                  // size of 1000 at position 300 leaves 700.
                  this.bytesRemaining = size - channel.position();
                  if (this.bytesRemaining < 0L) {
                     throw new ContentDataSourceException(null, 2008);
                  }
               }
            } else {
               // With a known length, remaining is that length minus the bytes skipped past the
               // start offset.
               this.bytesRemaining = length - skipped;
               if (this.bytesRemaining < 0L) {
                  throw new ContentDataSourceException(null, 2008);
               }
            }
         } catch (ContentDataSourceException e) {
            throw e;
         } catch (IOException e) {
            // Other I/O errors become ContentDataSourceException, with 2005 for a missing file and
            // 2000 otherwise; the catch above keeps exceptions that were already built from being
            // wrapped twice.
            throw new ContentDataSourceException(e, e instanceof FileNotFoundException ? 2005 : 2000);
         }

         long requested = dataSpec.length;
         if (requested != -1L) {
            long remaining = this.bytesRemaining;
            // A requested length caps what can be read: 500 remaining and 200 requested gives 200,
            // and an unknown remaining count takes the requested 200 as is.
            this.bytesRemaining = remaining == -1L ? requested : Math.min(remaining, requested);
         }

         // opened is set only after a full open, so close calls transferEnded() only when transferStarted() has run.
         this.opened = true;
         this.transferStarted(dataSpec);
         // Returns the requested length when one was given, otherwise the computed remaining
         // count, which may be -1.
         return requested == -1L ? this.bytesRemaining : requested;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void close() throws ContentDataSourceException {
      this.uri = null;
      try {
         FileInputStream stream = this.stream;
         if (stream != null) {
            stream.close();
         }
      } catch (IOException e) {
         throw new ContentDataSourceException(e, 2000);
      } finally {
         this.stream = null;
         try {
            AssetFileDescriptor descriptor = this.descriptor;
            if (descriptor != null) {
               descriptor.close();
            }
         } catch (IOException e) {
            throw new ContentDataSourceException(e, 2000);
         } finally {
            this.descriptor = null;
            // transferEnded() runs at most once per successful open, because opened is cleared
            // before the call.
            if (this.opened) {
               this.opened = false;
               this.transferEnded();
            }
         }
      }
   }

   @Override
   public final Uri getUri() {
      return this.uri;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws ContentDataSourceException {
      // A zero-length request returns 0 before any end-of-input check.
      if (length == 0) {
         return 0;
      }
      long remaining = this.bytesRemaining;
      if (remaining == 0L) {
         return -1;
      }
      int read;
      try {
         int toRead = remaining != -1L ? (int) Math.min(remaining, length) : length;
         FileInputStream stream = this.stream;
         int sdk = Util2.SDK_INT;
         read = stream.read(buffer, offset, toRead);
      } catch (IOException e) {
         throw new ContentDataSourceException(e, 2000);
      }
      // End of stream leaves bytesRemaining and the transfer count untouched.
      if (read == -1) {
         return -1;
      }
      long left = this.bytesRemaining;
      if (left != -1L) {
         this.bytesRemaining = left - read;
      }
      this.bytesTransferred(read);
      return read;
   }

   // Rethrows checked exceptions from open() without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
