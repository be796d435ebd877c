package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager

/** The notification channel of programme reminders (id "reminders"). */
fun reminderChannel(): NotificationChannel =
    NotificationChannel("reminders", "Programme reminders", NotificationManager.IMPORTANCE_HIGH)

/** The notification channel of the recording service (id "recording"). */
fun recordingChannel(): NotificationChannel =
    NotificationChannel("recording", "Recording", NotificationManager.IMPORTANCE_LOW)
