package unnamed;

import java.io.IOException;

/**
 * Grab-bag of small function objects, chosen by kind. Kind 17: an HTTP callback that only closes
 * the response (for requests whose answer is not needed). Also holds the app's parental PIN hash,
 * which its callers name here.
 */
public class Handler2 implements Callback {
    public Handler2(int kind) {
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        try {
            response.close();
        } catch (IOException ignored) {
        }
    }

    /** UI toolkit piece: the signatures of an installed package (LegacyPackageSignatures reads them the same way). */
    public android.content.pm.Signature[] getPackageSignatures(android.content.pm.PackageManager packageManager, String packageName) throws android.content.pm.PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, android.content.pm.PackageManager.GET_SIGNATURES).signatures;
    }

    /** HTTP client piece: true on an Android runtime (the Dalvik/ART virtual machine). */
    public static boolean isAndroid() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /** HTTP client piece: the ALPN names of the protocols, less HTTP/1.0, which ALPN has no name for. */
    public static java.util.List protocolNames(java.util.List protocols) {
        java.util.ArrayList names = new java.util.ArrayList();
        for (Object protocol : protocols) {
            if (!"http/1.0".equals(protocol.toString())) {
                names.add(protocol.toString());
            }
        }
        return names;
    }

    /**
     * The app's parental PIN hash: PBKDF2 of the PIN with the salt, 20000 rounds, 256 bits. HMAC-SHA1
     * is the variant that every supported API level has (the SHA-256 one only from API 26).
     */
    public static byte[] derive(String pin, byte[] salt) {
        try {
            javax.crypto.spec.PBEKeySpec spec = new javax.crypto.spec.PBEKeySpec(pin.toCharArray(), salt, 20000, 256);
            return javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lower-case hex, two digits a byte: the form in which the PIN's salt and hash are stored. */
    public static String encode(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return hex.toString();
    }
}
