package ch.mnc.zvv.oneapp.business.services

import android.app.Activity
import ch.mnc.zvv.oneapp.fcm.NotificationHelper

/**
 * Started by the splash screen: sets up what the app's background work reports through, the
 * notification channels of the timetable and journey-tracking notifications.
 */
class ServiceHelper(private val activity: Activity) {
    fun startServices() {
        NotificationHelper.createHafasChannel()
        NotificationHelper.createCicoChannel()
    }
}
