package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.fcm.NotificationType

/**
 * Run when the home screen opens: an abo-expiry notification that was tapped shows its warning
 * for the abo in the "leistungId" extra.
 */
class AboExpiryNotificationCoroutine(private val activity: HomeActivity) {
    suspend fun run() {
        val extras = activity.intent?.extras ?: return
        val aboId = extras.getString("leistungId") ?: return
        @Suppress("DEPRECATION")
        when (extras.getSerializable("NOTIFICATION TYPE") as NotificationType?) {
            NotificationType.ABO_FIRST_EXPIRES_SOON -> activity.notifyAboExpiry(aboId, true)
            NotificationType.ABO_SECOND_EXPIRES_SOON -> activity.notifyAboExpiry(aboId, false)
            else -> {}
        }
    }
}
