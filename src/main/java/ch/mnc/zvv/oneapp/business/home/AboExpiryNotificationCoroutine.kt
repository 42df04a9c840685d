/*
 * Shows an OK dialog on the home screen saying the stored abo expires soon, worded for the first
 * or the second notice.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils

internal suspend fun HomeActivity.notifyAboExpiry(aboId: String, first: Boolean) {
    // A missing abo record passes null as the name argument to the message.
    val aboPush = shared.aboPushNotificationDao.getAbo(aboId)
    if (first) {
        val message = getString(R.string.notification_abo_first_expires_soon_complete, aboPush?.name)
        DialogUtils.showOkDialog(this, message)
    } else {
        val message = getString(R.string.notification_abo_second_expires_soon_complete, aboPush?.name)
        DialogUtils.showOkDialog(this, message)
    }
}
