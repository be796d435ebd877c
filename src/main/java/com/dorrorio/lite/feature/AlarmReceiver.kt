/*
 * Dispatches on the intent action: boot or package replacement runs rehydrate, REMIND loads the
 * reminder named by the "id" extra and posts a notification plus toast that reopen MainActivity on
 * its channel, and RECORD forwards the id to RecordingService as REC_START. Reminders go through
 * AppUtils, recordings through ListCombiner, and status reports through ReminderBridge.
 */
package com.dorrorio.lite.feature

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import com.dorrorio.lite.ui.MainActivity
import unnamed.AlarmScheduler
import unnamed.AppUtils
import unnamed.AppUtils.loadReminders
import unnamed.Closeables.buildNotification
import unnamed.ListCombiner
import unnamed.ReminderBridge
import unnamed.ReportFormatter

// Shows reminder notifications, starts scheduled recordings, and re-arms both alarms
// after a reboot or an app update.
class AlarmReceiver : BroadcastReceiver() {
  override fun onReceive(c: Context, i: Intent) {
    when (i.action) {
      Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED -> rehydrate(c)
      "com.dorrorio.lite.REMIND" -> {
        // A missing id extra or an unknown reminder ends the broadcast without any output.
        val rid = i.getStringExtra("id") ?: return
        val r = AppUtils.findReminder(c, rid) ?: return
        val name = r.title; val id = r.id
        AppUtils.cancelReminder(c, id)
        // id.hashCode() is both request code and notification id, so a repeated reminder replaces
        // its earlier notification, and FLAG_UPDATE_CURRENT refreshes the extras.
        val pi = PendingIntent.getActivity(c, id.hashCode(),
          Intent(c, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("remind_pl", r.playlistId).putExtra("remind_ch", r.channelId).putExtra("remind_name", r.channelName),
          (if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT)
        val title = "${r.channelName} - starts in 1 minute"
        // Notification errors are swallowed so the toast still appears.
        try { (c.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id.hashCode(), buildNotification(c, "reminders", name, title, pi)) } catch (e: Exception) {}
        Toast.makeText(c, "$name\n$title", Toast.LENGTH_LONG).show()
      }
      "com.dorrorio.lite.RECORD" -> {
        val id = i.getStringExtra("id") ?: return
        val intent = Intent(c, RecordingService::class.java).setAction("com.dorrorio.lite.REC_START").putExtra("id", id)
        try {
          // From API 26 a service started from the background must use startForegroundService; a
          // start that throws is reported as recordingStartFailed.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) c.startForegroundService(intent) else c.startService(intent)
        } catch (e: Exception) { ReminderBridge(c, id, ReportFormatter.recordingStartFailed) }
      }
    }
  }

  private fun rehydrate(c: Context) {
    val now = System.currentTimeMillis()
    val horizon = now - 30000
    // reminders fire one minute before the start; re-arm those not more than 30 s overdue,
    // drop the rest
    for (r in loadReminders(c)) {
      // Example: start 10:00:00 gives remindAt 9:59:00; at boot 9:59:20 the horizon is 9:58:50, so
      // it is re-armed for 9:59:21.5; at boot 9:59:40 it is cancelled.
      val remindAt = r.startMs - 60000L
      if (remindAt > horizon) {
        AlarmScheduler.scheduleAlarm(c, "com.dorrorio.lite.REMIND", r.id, remindAt.coerceAtLeast(now + 1500))
      } else {
        AppUtils.cancelReminder(c, r.id)
      }
    }
    // recordings still marked running were cut off, scheduled ones past their end were missed,
    // the remaining scheduled ones are re-armed
    for (e in ListCombiner(c)) {
      if (e.status == "recording") { ReminderBridge(c, e.id, ReportFormatter.recordingInterrupted); continue }
      if (e.status == "scheduled" && e.stopMs <= now) {
        ReminderBridge(c, e.id, ReportFormatter.recordingMissed); continue
      }
      // A recording whose start has passed but whose stop has not is armed 1.5 s from now and
      // starts late.
      if (e.status == "scheduled") AlarmScheduler.scheduleAlarm(c, "com.dorrorio.lite.RECORD", e.id, e.startMs.coerceAtLeast(now + 1500))
    }
  }
}
