/*
 * Receives scheduled alarm broadcasts, hands the URI to alarmNotification on a background
 * coroutine and cancels the alarm for that URI.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class AlarmReceiver : BroadcastReceiver() {
    /**
     * Koin resolves the repository lazily, on the first value access inside alarmNotification.
     */
    val repositoryProvider: Lazy<AboPushNotificationRepository> =
        KoinJavaComponent.inject<AboPushNotificationRepository>(AboPushNotificationRepository::class.java)

    override fun onReceive(context: Context, intent: Intent) {
        val data: Uri? = intent.data
        if (data == null) {
            Timber.d("ignore alarm without intent data")
            return
        }
        appScope.launch(getDefaultContext()) {
            alarmNotification(context, data)
        }
        // Runs right after the launch, without waiting for the notification coroutine to finish.
        AppHelpers.cancelAlarm(context, data)
    }
}
