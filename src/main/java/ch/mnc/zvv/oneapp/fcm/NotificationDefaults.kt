package ch.mnc.zvv.oneapp.fcm

import android.content.Context
import androidx.core.app.NotificationCompat
import notifications.setSmallIcon

/**
 * Settings shared by the app's notifications: the small icon in the app colour, and removal on
 * tap.
 */
fun NotificationCompat.Builder.applyDefaults(context: Context, icon: Int): NotificationCompat.Builder =
    setSmallIcon(context, icon).setAutoCancel(true)
