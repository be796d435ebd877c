package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorrorio.lite.feature.AlarmReceiver;

/** Arms the alarms of reminders and scheduled recordings; AppState.cancelAlarm takes them back. */
public final class AlarmScheduler {
    private AlarmScheduler() {
    }

    /**
     * Sets a wake-up alarm at atMs that sends action with extra id to AlarmReceiver. The request
     * code is id.hashCode(), so a new alarm for the same action and id replaces the old one. Without
     * the exact-alarm permission (API 31+) the system may deliver it a little late.
     */
    public static void scheduleAlarm(Context context, String action, String id, long atMs) {
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(action).putExtra("id", id);
        PendingIntent pending = PendingIntent.getBroadcast(context, id.hashCode(), intent,
                (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= 31 && !alarms.canScheduleExactAlarms()) {
            alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMs, pending);
        } else if (Build.VERSION.SDK_INT >= 23) {
            alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMs, pending);
        } else {
            alarms.setExact(AlarmManager.RTC_WAKEUP, atMs, pending);
        }
    }
}
