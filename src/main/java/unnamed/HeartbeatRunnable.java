/*
 * One Runnable class with two jobs picked by mode. Mode 0 posts signed device info to the target
 * that ConfigDecryptor.decrypt returns and passes the reply to a HeartbeatCallback. Any other mode
 * calls the client's register.
 */
package unnamed;

import org.json.JSONObject;

public final class HeartbeatRunnable implements Runnable {
    public final int mode;
    public final HeartbeatClient owner;

    public HeartbeatRunnable(final HeartbeatClient owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final HeartbeatClient owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Nothing is sent or rescheduled until the client's started flag is set.
                if (!owner.started.get()) {
                    return;
                }
                // getAndSet raises the running flag in the same step as reading it. If the flag
                // was already set, this run posts nothing and only schedules another try 25000 ms
                // later.
                if (owner.running.getAndSet(true)) {
                    owner.scheduleHeartbeat(25000L);
                    return;
                }
                final String decrypt = ConfigDecryptor.decrypt("EP_HEARTBEAT", "eKZEfEO4EV0tjbjp3wnGeXbEY42EPgLiWrOvuBxe/wA=");
                final JSONObject buildDeviceInfo = owner.buildDeviceInfo();
                owner.postSigned(decrypt, buildDeviceInfo).enqueue(new HeartbeatCallback(owner, 1));
                break;
            default:
                final HeartbeatClient owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                owner2.register();
                break;
        }
    }
}
