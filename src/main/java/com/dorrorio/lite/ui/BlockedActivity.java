package com.dorrorio.lite.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorio.lite.LiteApp;

import unnamed.BaseActivity;
import unnamed.DorrorioTools;
import unnamed.HeartbeatClient;

/**
 * Shown while the backend has blocked this device: its message and the device ID to quote to the
 * provider. Once the block is lifted the app starts again through the start screen.
 */
public final class BlockedActivity extends BaseActivity {
    // Read by the licence code so that it does not open this screen a second time.
    public static volatile boolean isForeground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiteApp app = (LiteApp) getApplication();
        String message = app.getPrefStore().prefs.getString("blocked_msg", "");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(-16777216);
        int pad = DorrorioTools.dpToPixels(this, 32);
        root.setPadding(pad, pad, pad, pad);
        TextView title = DorrorioTools.createLabel(this, "Access blocked", 24f, true);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView body = DorrorioTools.createLabel(this, message == null || message.trim().isEmpty()
                ? "This device has been blocked by your service provider." : message, 16f, false);
        body.setTextColor(-3092272);
        body.setGravity(Gravity.CENTER);
        body.setPadding(0, DorrorioTools.dpToPixels(this, 16), 0, 0);
        root.addView(body);
        TextView id = DorrorioTools.createLabel(this, "Device ID: " + ((HeartbeatClient) app.lazyDeviceRegistry.getValue()).getDeviceId(), 13f, false);
        id.setTextColor(-5592406);
        id.setGravity(Gravity.CENTER);
        id.setPadding(0, DorrorioTools.dpToPixels(this, 24), 0, 0);
        root.addView(id);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        LiteApp app = (LiteApp) getApplication();
        // The block may have been lifted while this screen was away (the signing check stays).
        if (!app.getPrefStore().prefs.getBoolean("blocked", false) && !((Boolean) app.lazyReminders.getValue())) {
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
