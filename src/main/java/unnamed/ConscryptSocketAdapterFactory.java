/*
 * Lets an SSL socket be handled through Conscrypt only when the Conscrypt flag is enabled, then
 * supplies a Conscrypt platform adapter.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements SocketAdapterFactory {
   @Override
   public final boolean matchesSocket(SSLSocket socket) {
      boolean initialized = ConscryptFlags.enabled;
      // The flag is checked first, so Conscrypt is never asked about the socket while disabled.
      return ConscryptFlags.enabled && Conscrypt.isConscrypt(socket);
   }

   @Override
   public final PlatformSocket createAdapter(SSLSocket socket) {
      return (PlatformSocket)(new ConscryptPlatform());
   }
}
