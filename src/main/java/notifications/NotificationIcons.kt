package notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import ch.mnc.zvv.oneapp.integration.R

/**
 * Sets the notification's small icon, tinted with the app's notification colour.
 */
fun NotificationCompat.Builder.setSmallIcon(context: Context, icon: Int = R.drawable.ic_notification): NotificationCompat.Builder =
    setSmallIcon(icon).setColor(context.getColor(R.color.notification_color))
