package ch.mnc.zvv.oneapp.helpers

import android.content.Context

/**
 * After boot, reschedules alarms for every stored abo and writes back only those for which
 * scheduleAboAlarms returns true.
 */
internal suspend fun BootReceiver.bootNotification(context: Context) {
    val repository = repositoryProvider.value
    val abos = repository.getAboPushNotifications()
    abos.forEach { abo ->
        if (AppHelpers.scheduleAboAlarms(context, abo)) {
            val subscriptionHandler = repositoryProvider.value
            subscriptionHandler.updateAboPushNotification(abo)
        }
    }
}
