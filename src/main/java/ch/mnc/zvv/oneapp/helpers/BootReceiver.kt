/*
 * Ignores every broadcast except boot completion; on boot it starts bootNotification on the app
 * scope with the main context and returns at once.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class BootReceiver : BroadcastReceiver() {
    /**
     * Lazily injected by Koin and resolved only when bootNotification first reads it.
     */
    val repositoryProvider: Lazy<AboPushNotificationRepository> =
        KoinJavaComponent.inject<AboPushNotificationRepository>(AboPushNotificationRepository::class.java)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) {
            return
        }

        appScope.launch(getMainContext()) {
            bootNotification(context)
        }
    }
}
