package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dorrorio.lite.feature.AlarmReceiver;

/** What the live player last played (its group and channel), and the cancelling of a recording's alarm. */
public final class AppState {
    // The group id ("" for all channels) and channel id chosen last in the player.
    public static volatile String lastGroupId = "";
    public static volatile String lastChannelId = "";

    private AppState() {
    }

    /** Cancels the alarm set for this action and id: a broadcast to AlarmReceiver with request code id.hashCode(). */
    public static void cancelAlarm(Context context, String action, String id) {
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(action).putExtra("id", id);
        // Nothing to cancel when none was set.
        PendingIntent pending = PendingIntent.getBroadcast(context, id.hashCode(), intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            pending.cancel();
        }
    }
}
