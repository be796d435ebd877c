/*
 * Runs a two-step device check against a remote service and turns the reply into a
 * LicenseCheckResult. authenticateDevice hashes the raw id with sha256Hex, signs it with
 * hmacSignature, and sends it through postJson to get a token. It then sends that token with the
 * hashed id in a second request and reads the license fields from that reply. The base address and
 * both endpoint paths are decrypted by ConfigDecryptor on every call. A missing reply, a false
 * success flag or an empty token ends the check with null.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public abstract class DeviceAuth {

    /**
     * Content type set on every request body built in postJson; it is parsed once, when the class
     * loads.
     */
    public static final MediaType mediaTypeJson = AbstractRecord.parseMediaType("application/json");

    /**
     * Returns null when either request fails or reports no success; checked exceptions from
     * hashing or signing escape unchecked through sneakyThrow.
     */
    public static LicenseCheckResult authenticateDevice(String rawDeviceId) {
        // Checked exceptions from hashing and signing are rethrown unchecked
        try {
            Intrinsics.checkNotNullParameter(rawDeviceId, "rawDeviceId");

            // Both requests carry this hex digest and never the raw id.
            String deviceId = sha256Hex(rawDeviceId);
            // Whole seconds, truncated from milliseconds: 12345678 ms becomes "12345".
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // A fresh random nonce makes the signed message differ even for two calls within the
            // same second.
            String nonce = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(nonce, "toString(...)");

            String secureUrl = ConfigDecryptor.decrypt("EP_SECURE_REQUEST", "eKZEfEO4EV0tjbjp3wnGee83o5FX4vJtiAFPxhWU4cn+ByKJn/58fWWnqsuyvhc9");
            JSONObject body = new JSONObject()
                    .put("device_id", deviceId)
                    .put("timestamp", timestamp)
                    .put("nonce", nonce)
                    .put("signature", hmacSignature(deviceId, timestamp, nonce, DeviceKeys.keys.getSecret()));
            Intrinsics.checkNotNullExpressionValue(body, "put(...)");

            JSONObject secureResp = postJson(secureUrl, body);
            if (secureResp == null) return null;
            // The token is read before the success flag is checked, but a missing token defaults
            // to "", and an empty token also ends the check with null.
            String token = secureResp.optString("token", "");
            if (!secureResp.optBoolean("success", false)) return null;
            Intrinsics.checkNotNull(token);
            if (token.length() == 0) return null;

            String streamUrl = ConfigDecryptor.decrypt("EP_GET_STREAM", "eKZEfEO4EV0tjbjp3wnGecoejhwg7LaSv3lYg1ZHzXk=");
            JSONObject body2 = new JSONObject()
                    .put("token", token)
                    .put("device_id", deviceId);
            Intrinsics.checkNotNullExpressionValue(body2, "put(...)");

            JSONObject streamResp = postJson(streamUrl, body2);
            if (streamResp == null) return null;
            if (!streamResp.optBoolean("success", false)) return null;

            // Absent fields fall back to LOW, free, free and false, so a bare success reply still
            // yields a result.
            String trustLevel = streamResp.optString("trust_level", "LOW");
            Intrinsics.checkNotNullExpressionValue(trustLevel, "optString(...)");
            String status = streamResp.optString("status", "free");
            Intrinsics.checkNotNullExpressionValue(status, "optString(...)");
            String licenseType = streamResp.optString("license_type", "free");
            Intrinsics.checkNotNullExpressionValue(licenseType, "optString(...)");
            boolean isPremium = streamResp.optBoolean("is_premium", false);
            // Records only whether the key is present, not what it holds.
            boolean hasAssignments = streamResp.has("playlist_assignments");

            return new LicenseCheckResult(trustLevel, status, licenseType, isPremium, hasAssignments);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static String sha256Hex(String rawId) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(rawId, "rawId");
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = rawId.getBytes(CharsetHolder.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        byte[] hash = digest.digest(bytes);
        Intrinsics.checkNotNullExpressionValue(hash, "digest(...)");
        return ByteArrayFormatter.joinToString(hash, "", ReportFormatter.hexByte);
    }

    /**
     * Returns the parsed reply, or null when building or sending fails, the status is not
     * successful, there is no body, or reading, parsing or closing throws an Exception; an Error
     * thrown while reading still propagates after the response is closed.
     */
    public static JSONObject postJson(String endpoint, JSONObject body) {
        HttpResponse response;
        try {
            RequestBuilder2 requestBuilder = new RequestBuilder2();
            String base = ConfigDecryptor.decrypt("WP_BASE", "nddfnTalb55CzG6FRToIPDKW8TFXY7R3+8EAjWzF47U=");
            // Trailing '/' characters are removed from the base before the endpoint is appended,
            // so the base gives the same prefix with or without them.
            requestBuilder.setUrl(StringUtils.trimEnd(base, '/') + endpoint);
            String jsonStr = body.toString();
            Intrinsics.checkNotNullExpressionValue(jsonStr, "toString(...)");
            HttpRequestBody reqBody = Bodies.create(jsonStr, mediaTypeJson);
            requestBuilder.method("POST", reqBody);
            requestBuilder.addHeader("User-Agent", "DorroRio/1.0");
            AiSuggestionHelper request = requestBuilder.build();

            // The client comes from a lazily held shared value; execute returns only once a
            // response or an exception arrives, and any exception here yields null.
            HttpClient client = (HttpClient) CertificatePins.defaultSpec.getValue();
            HttpCall call = new HttpCall(client, request);
            response = call.execute();
        } catch (Exception e) {
            return null;
        }
        // Stays null for unsuccessful statuses and for missing bodies, and is returned that way
        // after the response is closed.
        JSONObject json = null;
        try {
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body;
                if (responseBody != null) {
                    String respStr = responseBody.string();
                    json = new JSONObject(respStr);
                }
            }
        } catch (Throwable t) {
            // Close the response with the failure attached, then rethrow it
            try {
                throw t;
            } catch (Throwable sup) {
                try {
                    Closeables.closeFinally(response, t);
                    throw sup;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        try {
            // On the normal path the response is closed before the parsed reply is returned.
            Closeables.closeFinally(response, null);
        } catch (Exception e) {
            return null;
        }
        return json;
    }

    /**
     * Keys HMAC-SHA256 with the UTF-8 bytes of secret and signs the three values joined by '|',
     * for example "ab|100|n1", and renders the MAC as bytes joined by ReportFormatter.hexByte with
     * no separator.
     */
    public static String hmacSignature(String deviceId, String timestampSec, String nonce, String secret) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(timestampSec, "timestampSec");
        Mac mac = Mac.getInstance("HmacSHA256");
        Charset charset = CharsetHolder.UTF_8;
        byte[] secretBytes = secret.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(secretBytes, "getBytes(...)");
        SecretKeySpec keySpec = new SecretKeySpec(secretBytes, "HmacSHA256");
        mac.init(keySpec);
        String message = deviceId + "|" + timestampSec + "|" + nonce;
        byte[] msgBytes = message.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(msgBytes, "getBytes(...)");
        byte[] digest = mac.doFinal(msgBytes);
        Intrinsics.checkNotNullExpressionValue(digest, "doFinal(...)");
        return ByteArrayFormatter.joinToString(digest, "", ReportFormatter.hexByte);
    }

    /**
     * Throws the given Throwable without callers having to declare checked types; the
     * RuntimeException return type only lets call sites write "throw", and nothing is ever
     * returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
