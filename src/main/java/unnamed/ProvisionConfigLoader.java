/*
 * Builds a signed JSON POST from a hashed device ID, a seconds timestamp, a random nonce and an
 * HMAC, sends it to the decrypted base URL plus "/ai/provision", and parses the reply. The
 * endpoint is accepted only when disclosure version and retention text match exactly and the URL
 * and token pass validation, and the TTL is then clamped. Static volatile timestamps, a flag and a
 * lock with its condition form shared refresh state. requestRefresh throttles itself to one
 * accepted call per 30 seconds and wakes threads waiting on refreshCondition.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the AI endpoint provisioning from the backend and
 * signals pending refresh requests.
 */
public abstract class ProvisionConfigLoader {
    /**
     * Parsed once and shared by every request body built in loadAiConfig.
     */
    public static final MediaType jsonMediaType = AbstractRecord.parseMediaType("application/json");
    public static volatile long cachedAtMillis = 0L;
    /**
     * Time of the last accepted requestRefresh call. It starts at 0, so the first call passes the
     * 30-second check.
     */
    public static volatile long lastRefreshMillis = 0L;
    public static final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * requestRefresh sets refreshRequested while holding this lock, because signalling
     * refreshCondition requires it.
     */
    public static final ReentrantLock refreshLock = new ReentrantLock();
    public static final Condition refreshCondition = refreshLock.newCondition();
    public static volatile boolean refreshRequested = false;

    /**
     * Sends a signed provisioning request and returns the AI endpoint,
     * or null when the response is missing, unsuccessful or not accepted.
     */
    public static ConfigResult loadAiConfig(Context context)
        throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException
    {
        // Stays null unless every check below passes.
        ConfigResult parsed = null;

        // -- Build request --
        String deviceId = DeviceAuth.sha256Hex(Catalog.TYPE_SIX.readDeviceId(context));
        // Milliseconds are divided down to whole seconds; for example 12_345_678 ms becomes
        // "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        // A fresh nonce makes each signature differ even within the same second.
        String nonce = UUID.randomUUID().toString();
        String secret = DeviceKeys.keys.getSecret();
        // The payload carries the same hashed ID, timestamp and nonce alongside the HMAC computed
        // over them.
        String signature = DeviceAuth.hmacSignature(deviceId, timestamp, nonce, secret);

        JSONObject payload = new JSONObject()
                .put("device_id", deviceId)
                .put("timestamp", timestamp)
                .put("nonce", nonce)
                .put("signature", signature);

        // Trailing slashes are trimmed so appending "/ai/provision" never produces a double slash.
        String base = StringUtils.trimEnd(ConfigDecryptor.decrypt("WP_BASE", "nddfnTalb55CzG6FRToIPDKW8TFXY7R3+8EAjWzF47U=") , '/');
        RequestBuilder2 httpBuilder = new RequestBuilder2();
        httpBuilder.setUrl(base + "/ai/provision");
        httpBuilder.method("POST", Bodies.create(payload.toString(), jsonMediaType));
        httpBuilder.addHeader("User-Agent", "DorroRio/1.0");
        AiSuggestionHelper request = httpBuilder.build();

        // -- Execute request --
        JSONObject json = null;
        HttpClient client = (HttpClient) CertificatePins.defaultSpec.getValue();
        HttpResponse bodyClient = new HttpCall(client, request).execute();
        // If reading or parsing throws, the response is closed through Closeables.closeFinally
        // with that exception before it propagates.
        try {
            if (bodyClient.isSuccessful()) {
                // Read and parse JSON response
                ResponseBody body = bodyClient.body;
                if (body != null) {
                    String text = body.string();
                    json = new JSONObject(text);
                }
                
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Closeables.closeFinally(bodyClient, e);
            }
        }
        // Normal path: the body text has already been consumed, so the response is closed with no
        // cause.
        Closeables.closeFinally(bodyClient, null);

        // A parsed reply without success=true clears AbstractRecord.config. A non-2xx or empty
        // reply leaves it untouched.
        if (json != null && !json.optBoolean("success", false)) {
            AbstractRecord.config = null;
        }

        // Success path: expect top-level success=true and 'ai' object
        if (json != null && json.optBoolean("success", false)) {
            JSONObject aiObj = json.optJSONObject("ai");
            if (aiObj != null) {
                // A missing version defaults to -1, so it can never pass the version check.
                int version = aiObj.optInt("disclosure_version", -1);
                String retention = aiObj.optString("retention", "");
                String requiredRetention = "DorroRio does not intentionally store AI prompts or candidate lists in its database or logs; it keeps only rate-limit counters. Anthropic's standard API retention may keep inputs and outputs for up to 30 days, subject to exceptions and agreements.";
                // Require the explicit retention string
                boolean hasRetention = Intrinsics.areEqual(StringUtils.trim(retention).toString(), requiredRetention);
                // disclosure_version must be exactly 2, and the trimmed retention text must equal
                // the fixed statement character for character. Otherwise the method returns null.
                if (version == 2 && hasRetention) {
                    // Extract fields (accept a few alias keys)
                    String endpoint = StringUtils.trim(aiObj.optString("endpoint", aiObj.optString("url", ""))).toString();
                    String token = StringUtils.trim(aiObj.optString("token", aiObj.optString("key", ""))).toString();
                    String retDetails = StringUtils.trim(aiObj.optString("retention", aiObj.optString("retention_note", ""))).toString();
                    // Cap retention details length
                    retDetails = StringUtils.truncate(300, retDetails);

                    // The token must be non-blank, at most 512 characters and free of control
                    // characters and spaces, and the endpoint must pass isValidUrl. Failing any
                    // check returns null.
                    AiEndpoint cfg = AbstractRecord.isValidUrl(endpoint) && token != null && !TextUtils2.isBlank(token) && token.length() <= 512 && !containsControls(token)
                            ? new AiEndpoint(endpoint, token, retDetails)
                            : null;
                    if (cfg != null) {
                        int expiresIn = aiObj.optInt("expires_in", 0);
                        // For example, expires_in 60 gives 120, 3600 stays 3600, 100000 gives
                        // 86400, and zero, negative or missing gives 120.
                        int ttlSec = (expiresIn > 0) ? Math.max(120, Math.min(86_400, expiresIn)) : 120;
                        parsed = new ConfigResult(cfg, ttlSec);
                    }
                }
            }
        }
        if (parsed != null) return parsed;
        return null;
    }

    /**
     * Returns true on any ISO control character, which includes tab and newline, or a plain space;
     * for example "ab c" returns true.
     */
    private static boolean containsControls(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isISOControl(c) || c == ' ') return true;
        }
        return false;
    }

    /**
     * For example, if the last accepted call was at 100_000 ms, a call at 120_000 is ignored and
     * one at 131_000 is accepted.
     */
    public static void requestRefresh() {
        long now = System.currentTimeMillis();
        // Ignore request: under 30s since last refresh
        if (now - lastRefreshMillis < 30_000L) return;
        lastRefreshMillis = now;
        refreshLock.lock();
        try {
            refreshRequested = true;
            refreshCondition.signalAll();
        } finally {
            refreshLock.unlock();
        }
    }
}
