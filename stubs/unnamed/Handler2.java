package unnamed;

import java.io.IOException;

/**
 * Grab-bag of small function objects, chosen by kind. Kind 17: an HTTP callback that only closes
 * the response (for requests whose answer is not needed).
 */
public class Handler2 implements Callback {
    public final int kind;

    public Handler2(int kind) {
        this.kind = kind;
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
}
