package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements SocketAdapterFactory {
   @Override
   public final boolean matchesSocket(SSLSocket socket) {
      boolean initialized = ConscryptState.initialized;
      // The availability check runs first; only when it passes is the socket tested with
      // Conscrypt.isConscrypt.
      return ConscryptAvailability.isSupported() && Conscrypt.isConscrypt(socket);
   }

   @Override
   public final PlatformSocket create(SSLSocket socket) {
      return (PlatformSocket)(new ConscryptPlatform());
   }
}
