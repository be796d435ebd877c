package unnamed;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a registration (kind 0) or a heartbeat (kind 1). A registered device is marked in
 * the prefs and its licence status delivered; a failed registration is tried again in 30 s. A
 * heartbeat answer goes to the licence store, a refusal's message to the client's message
 * callback, and the next heartbeat is scheduled.
 */
public final class HeartbeatCallback implements Callback {
    public final HeartbeatClient owner;
    public final int kind;

    public HeartbeatCallback(HeartbeatClient owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        finish(false);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        JSONObject json = null;
        try {
            if (response.body != null) {
                json = new JSONObject(response.body.string());
            }
        } catch (IOException | JSONException e) {
            json = null;
        } finally {
            try {
                response.close();
            } catch (IOException ignored) {
            }
        }
        boolean ok = response.isSuccessful() && json != null && json.optBoolean("success", true);
        if (ok && kind == 0) {
            owner.prefs.edit().putBoolean("device_registered", true).putString("registered_device_id", owner.getDeviceId()).apply();
            owner.handler.post(new MultiTaskRunnable(owner, 17, json));
        } else if (ok) {
            owner.handler.post(new MultiTaskRunnable(owner, 18, new HeartbeatReply(json)));
        } else if (json != null && json.optString("message", "").length() > 0) {
            owner.handler.post(new MultiTaskRunnable(owner, 19, json.optString("message")));
        }
        finish(ok);
    }

    private void finish(boolean ok) {
        if (kind == 0) {
            if (!ok) {
                owner.handler.postDelayed(new HeartbeatRunnable(owner, 1), 30000L);
            }
            return;
        }
        owner.running.set(false);
        owner.scheduleHeartbeat(!ok && Boolean.TRUE.equals(owner.retrying.invoke()) ? 5000L : 30000L);
    }
}
