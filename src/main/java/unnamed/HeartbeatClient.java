package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dorrorio.lite.BuildConfig;
import com.dorrorio.lite.LiteApp;

import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's link to its backend (WP_BASE): registers the device, then posts a signed heartbeat
 * every 30 s; replies go to the licence store on the main thread (see HeartbeatCallback).
 */
public final class HeartbeatClient {
    public final LiteApp app;
    public final AdminPrefs adminHolder;
    public final SharedPreferences prefs;
    // Receives a refusal message from the backend (a block).
    public final RecordMapper messageCallback;
    // True while the app asks for a quick retry after a failed heartbeat.
    public final Supplier retrying;
    public final AtomicBoolean registerStarted = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public HeartbeatClient(LiteApp app, AdminPrefs admin, RecordMapper messageCallback, Supplier retrying) {
        this.app = app;
        this.adminHolder = admin;
        this.prefs = admin.prefs;
        this.messageCallback = messageCallback;
        this.retrying = retrying;
    }

    /** The SHA-256 hex of the raw device id: the id under which the backend knows this device. */
    public String getDeviceId() {
        try {
            return DeviceAuth.sha256Hex(Catalog.TYPE_SIX.readDeviceId(app));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void register() {
        postSigned(ConfigDecryptor.decrypt("EP_REGISTER", ""), buildDeviceInfo()).enqueue(new HeartbeatCallback(this, 0));
    }

    public void startHeartbeat(long delayMs) {
        started.set(true);
        scheduleHeartbeat(delayMs);
    }

    public void scheduleHeartbeat(long delayMs) {
        handler.postDelayed(new HeartbeatRunnable(this, 0), delayMs);
    }

    /** What the backend is told about this installation. */
    public JSONObject buildDeviceInfo() {
        try {
            return new JSONObject()
                    .put("app_version", BuildConfig.VERSION_NAME)
                    .put("version_code", BuildConfig.VERSION_CODE)
                    .put("variant", "lite_android_tv")
                    .put("model", Build.MODEL)
                    .put("manufacturer", Build.MANUFACTURER)
                    .put("sdk", Build.VERSION.SDK_INT)
                    .put("tv", app.getPackageManager().hasSystemFeature("android.software.leanback"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A POST of the body to WP_BASE + endpoint, signed like DeviceAuth: device_id, timestamp,
     * nonce and the HMAC signature are added. The call fails when the address is not a valid URL.
     */
    public HttpCall postSigned(String endpoint, JSONObject body) {
        HttpClient client = (HttpClient) CertificatePins.defaultSpec.getValue();
        String url = StringUtils.trimEnd(ConfigDecryptor.decrypt("WP_BASE", "nddfnTalb55CzG6FRToIPDKW8TFXY7R3+8EAjWzF47U="), '/') + endpoint;
        if (!AbstractRecord.isValidUrl(url)) {
            return new HttpCall(client, null);
        }
        try {
            String deviceId = getDeviceId();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = UUID.randomUUID().toString();
            body.put("device_id", deviceId).put("timestamp", timestamp).put("nonce", nonce)
                    .put("signature", DeviceAuth.hmacSignature(deviceId, timestamp, nonce, DeviceKeys.keys.getSecret()));
            RequestBuilder2 builder = new RequestBuilder2();
            builder.setUrl(url);
            builder.method("POST", Bodies.create(body.toString(), DeviceAuth.mediaTypeJson));
            builder.addHeader("User-Agent", "DorroRio/1.0");
            return new HttpCall(client, builder.build());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
