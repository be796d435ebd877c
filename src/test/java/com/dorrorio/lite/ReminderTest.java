/*
 * Covers two ways reminders and recordings reach AlarmReceiver. In the first test, a REMIND alarm
 * fires for a reminder set through ReminderToggle, and the reminder is followed through its
 * notification and toast to the screen its tap opens. In the second, the stores are seeded
 * directly, then BOOT_COMPLETED is sent, and the test checks which reminders survive, which alarms
 * are armed and how interrupted or missed recordings are marked. A reminder's alarm is set one
 * minute before its programme starts.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.PlayerActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppUtils;
import unnamed.ChannelItem;
import unnamed.ChannelState;
import unnamed.Credentials;
import unnamed.ProgramEntry;
import unnamed.RecordingEntry;
import unnamed.RecordingsKt;
import unnamed.Reminder;
import unnamed.ReminderToggle;

/** Programme reminders firing through AlarmReceiver, and what a reboot does to reminders and recordings. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    @Test
    public void reminderAlarmPostsTheNotificationThatOpensTheChannel() throws Exception {
        Credentials account = TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Start time in seconds: the current time rounded down to a half-hour, plus an hour. For
        // example, 1,000,000,000 s gives 999,999,000 + 3600 = 1,000,002,600.
        long start = System.currentTimeMillis() / 1000 / 1800 * 1800 + 3600;
        // invoke stores the reminder and arms its REMIND alarm.
        new ReminderToggle(main, account, new ChannelItem("102", "World News 24", "", "worldnews24.st"),
                new ProgramEntry("Global Desk", start, start + 1800, "")).invoke();
        Context context = TestApp.context();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A REMIND for no stored reminder is ignored.
        context.sendBroadcast(new Intent(context, com.dorrorio.lite.feature.AlarmReceiver.class)
                .setAction("com.dorrorio.lite.REMIND").putExtra("id", "no such reminder"));
        TestApp.waitFor("the broadcast", () -> true);
        // The unknown id posted no notification.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The alarm is one minute before the start, in milliseconds: with the example start,
        // 1,000,002,600,000 − 60000 = 1,000,002,540,000.
        assertEquals(start * 1000 - 60000, alarm.getTriggerAtMs());
        shadowOf(alarms).fireAlarm(alarm);
        TestApp.waitFor("the notification", () -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("reminders", posted.getChannelId());
        assertEquals("Global Desk", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("World News 24 - starts in 1 minute", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Global Desk\nWorld News 24 - starts in 1 minute", ShadowToast.getTextOfLatestToast());
        // Firing uses up the reminder, so the store is empty afterwards.
        assertTrue(AppUtils.loadReminders(context).isEmpty());

        // Its tap brings the app back, which plays the channel.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        MainActivity back = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        assertEquals(PlayerActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        // The channel and the account are handed to the player through ChannelState's static
        // fields.
        assertEquals("World News 24", ChannelState.channels.get(ChannelState.index).name);
        assertEquals(account.server, ChannelState.credentials.server);
    }

    @Test
    public void afterBootOverdueRemindersGoAndCutRecordingsAreMarked() throws Exception {
        Context context = TestApp.context();
        long now = System.currentTimeMillis();
        List<Reminder> reminders = new ArrayList<>();
        // The first argument is the programme start in ms, so this alarm is due at now + 600000 −
        // 60000 = now + 540000.
        reminders.add(new Reminder(now + 600000, "later", "pl", "101", "News One", "Business Hour"));
        // Due 40 s ago (start in 20 s): dropped. Due 15 s ago: re-armed at once.
        reminders.add(new Reminder(now + 20000, "missed", "pl", "102", "World News 24", "Headlines"));
        reminders.add(new Reminder(now + 45000, "late", "pl", "201", "Sport Arena", "Goals Show"));
        AppUtils.saveReminders(context, reminders);
        // The running recording's window spans now. The past one ended an hour ago, and the coming
        // one starts in an hour.
        RecordingsKt.addRecording(context, recording("running", now - 600000, now + 600000, "recording"));
        RecordingsKt.addRecording(context, recording("past", now - 7200000, now - 3600000, "scheduled"));
        RecordingsKt.addRecording(context, recording("coming", now + 3600000, now + 7200000, "scheduled"));

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Waits until the store is down from three reminders to two, the sign that the boot
        // handling has run.
        TestApp.waitFor("the boot broadcast", () -> AppUtils.loadReminders(context).size() == 2);

        assertEquals(List.of("later", "late"), ids(AppUtils.loadReminders(context)));
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        List<String> armed = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            armed.add(intent.getAction() + " " + intent.getStringExtra("id"));
            if ("later".equals(intent.getStringExtra("id"))) {
                assertEquals(now + 540000, alarm.getTriggerAtMs());
            } else if ("coming".equals(intent.getStringExtra("id"))) {
                assertEquals(now + 3600000, alarm.getTriggerAtMs());
            } else {
                // The overdue "late" reminder is re-armed a little ahead of now instead of at its
                // past due time.
                assertTrue(alarm.getTriggerAtMs() >= now + 1500);
            }
        }
        // Sorting makes the check independent of scheduling order. Only "coming" gets a RECORD
        // alarm; the running and past recordings get none.
        armed.sort(null);
        assertEquals(List.of("com.dorrorio.lite.RECORD coming", "com.dorrorio.lite.REMIND late", "com.dorrorio.lite.REMIND later"), armed);

        List<String> states = new ArrayList<>();
        for (RecordingEntry entry : RecordingsKt.ListCombiner(context)) {
            states.add(entry.id + ": " + entry.status + " " + entry.note);
        }
        // The running recording becomes "failed" with an interruption note, the past one "failed"
        // as missed, and the coming one stays "scheduled" with an empty note.
        assertEquals(List.of("running: failed Interrupted (device restarted or app stopped)",
                "past: failed Missed (device was off)", "coming: scheduled "), states);
    }

    private static RecordingEntry recording(String id, long startMs, long stopMs, String status) {
        // Every seeded recording is on News One under playlist "pl", with an empty note, 0 bytes
        // and no file.
        return new RecordingEntry(id, "pl", "101", "News One", "Live recording", startMs, stopMs, status, "", 0L, "");
    }

    private static List<String> ids(List<Reminder> reminders) {
        // Ids are collected in store order, so the assert also checks the order in which the
        // reminders were kept.
        List<String> ids = new ArrayList<>();
        for (Reminder reminder : reminders) {
            ids.add(reminder.id);
        }
        return ids;
    }
}
