/*
 * Turns a reminder for one program on one channel on or off when invoked. The key is the stream
 * URL from the credentials, the channel id and the start time in seconds, joined by "|". If a
 * stored reminder matches the key, its alarm and record are removed. Otherwise a Reminder is
 * stored and an alarm is scheduled. A toast reports which of the two happened.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.dorrorio.lite.ui.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;

public final class ReminderToggle extends AbstractFunction2 implements NoArgFunction {
    public final MainActivity activity;
    public final Credentials creds;
    public final ChannelItem channel;
    public final ProgramEntry reminder;

    public ReminderToggle(MainActivity a, Credentials creds, ChannelItem ch, ProgramEntry p) {
        super(0);
        this.activity = a;
        this.creds = creds;
        this.channel = ch;
        this.reminder = p;
    }

    @Override
    public final Object toggleReminder() {
        MainActivity a = this.activity;
        AppUtils.checkNotNullParameter(a, "a");
        // notifications need a runtime permission on Android 13+
        if (Build.VERSION.SDK_INT >= 33 && PermissionHelper.checkPermission(a) != 0) {
            try {
                // The request is fire-and-forget: any exception is swallowed, and the toggle
                // proceeds whether or not permission is granted.
                PermissionHelper.requestPermission(a, new String[]{"android.permission.POST_NOTIFICATIONS"});
            } catch (Exception ignored) {
            }
        }
        Credentials creds = this.creds;
        ChannelItem ch = this.channel;
        ProgramEntry p = this.reminder;
        Context c = a;
        String title = p.title;
        long startEpoch = p.start;

        AppUtils.checkNotNullParameter(c, "c");
        AppUtils.checkNotNullParameter(creds, "creds");
        AppUtils.checkNotNullParameter(ch, "ch");
        AppUtils.checkNotNullParameter(title, "title");
        String urlPart = EpgStore.streamUrl(creds);
        AppUtils.checkNotNullParameter(ch.id, "ch");
        // For example, a channel id 42 and a start of 1000 give the key urlPart + "|42|1000". The
        // same key is used to look up, cancel and schedule, so all three must agree.
        String key = urlPart + "|" + ch.id + "|" + startEpoch;
        boolean set;
        if (AppUtils.findReminder(a, key) != null) {
            AppState.cancelAlarm(c, "com.dorrorio.lite.REMIND", key);
            AppUtils.cancelReminder(a, key);
            set = false;
        } else {
            // The program start is in seconds, and alarms work in milliseconds, so 1000 becomes
            // 1000000.
            long startMs = startEpoch * 1000L;
            Reminder r = new Reminder(startMs, key, EpgStore.streamUrl(creds), ch.id, ch.name, title);
            // replace any stored reminder with the same key
            synchronized (AppUtils.reminderLock) {
                ArrayList kept = new ArrayList<>();
                Iterator iterator = AppUtils.loadReminders(a).iterator();
                while (iterator.hasNext()) {
                    Object o = iterator.next();
                    // Entries whose id equals the new reminder's id are dropped before it is
                    // appended, so each id is stored at most once.
                    if (!AppUtils.areEqual(((Reminder) o).id, r.id)) {
                        kept.add(o);
                    }
                }
                AppUtils.saveReminders(a, CollectionUtils.plus(kept, r));
            }
            // fire one minute before the start, but never sooner than 1.5 s from now
            AlarmScheduler.scheduleAlarm(c, "com.dorrorio.lite.REMIND", key, AppUtils.computeWindow(startMs - 60000L, System.currentTimeMillis() + 1500));
            set = true;
        }
        Context context = this.activity;
        String str = set ? "Reminder set (1 minute before it starts)" : "Reminder removed";
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        // Returns Unit because the function interface expects an object result.
        return Unit.INSTANCE;
    }
}
