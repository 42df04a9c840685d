/*
 * Turns a fired alarm URI into an abo expiry notification: it strips the scheme and host to get a
 * key, loads the matching stored entry for its name, then picks the first- or second-warning
 * notification type by the URI's prefix.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.Context
import android.net.Uri
import ch.mnc.zvv.oneapp.fcm.NotificationHelper
import ch.mnc.zvv.oneapp.fcm.NotificationType
import ch.mnc.zvv.oneapp.integration.R
import timber.log.Timber

internal suspend fun AlarmReceiver.alarmNotification(context: Context, data: Uri) {
    val cleanedIntentData = data.toString().replace("""alarm://.*/""".toRegex(), "")
    val repository = repositoryProvider.value
    val abo = repository.getAboPushNotification(cleanedIntentData)
    // Null when no stored entry matches the key; the lookup runs before the prefix check.
    val name = abo?.name

    when {
        data.toString().contains("alarm://abo.first.soon.expiring") -> {
            NotificationHelper.showAboExpirationNotification(
                context,
                NotificationType.ABO_FIRST_EXPIRES_SOON,
                context.getString(R.string.notification_abo_first_expires_soon_complete, name),
                cleanedIntentData,
            )
        }

        data.toString().contains("alarm://abo.second.soon.expiring") -> {
            NotificationHelper.showAboExpirationNotification(
                context,
                NotificationType.ABO_SECOND_EXPIRES_SOON,
                context.getString(R.string.notification_abo_second_expires_soon_complete, name),
                cleanedIntentData,
            )
        }

        else -> Timber.wtf("wtf? $data")
    }
}
