/*
 * Receives BeOut transitions and alerts the user when one is Scheduled. While the app process is
 * in the foreground, it posts a JourneyWillEndEvent on the EventBus; otherwise it shows a system
 * notification that opens HomeActivity. setBeOutValue stores the enabled flag and, depending on
 * its result, adds this listener to the CicoRepository or removes it from there.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import android.app.PendingIntent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.fcm.NotificationHelper
import ch.mnc.zvv.oneapp.fcm.NotificationType
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.integration.R
import com.zalririx.sdk.api.services.beout.BeOutServiceListener
import com.zalririx.sdk.api.services.beout.BeOutTransition
import di.lazyInject
import org.greenrobot.eventbus.EventBus as AppEventBus
import app.ui.support.UiHelpers.requireAppContext

class BeOutListener : BeOutServiceListener {
    private val logger by lazyInject<CicoLogger>()
    private val beOutController by lazyInject<CicoRepository>()
    /**
     * Backed by BooleanPreference under key "be out enabled", default false. setBeOutValue writes
     * it and then reads it back to decide whether to register.
     */
    var beOutEnabled by BooleanPreference("be out enabled", false)

    override fun handleTransition(beOutTransition: BeOutTransition) {
        logger.logQuietly("SmartStop: handleTransition($beOutTransition)")

        // Other transition types are ignored. Only Scheduled leads to an event or a notification.
        if (beOutTransition is BeOutTransition.Scheduled) {
            // STARTED or above means the process is in the foreground, so an in-app subscriber
            // gets the event instead of a system notification.
            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                logger.journeyWillEndEventBusListenerPosted()
                AppEventBus.getDefault().post(JourneyWillEndEvent())
                return
            }

            logger.journeyWillEndReceived()
            val notificationManager = NotificationHelper.manager
            val context = requireAppContext()

            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent with the
            // same code. A tap therefore opens HomeActivity with the JOURNEY_END_SOON type from
            // the latest alert.
            val contentIntent = PendingIntent.getActivity(
                context,
                0,
                HomeActivity.createIntent(
                    context,
                    notificationType = NotificationType.JOURNEY_END_SOON
                ),
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val message = context.getString(R.string.cico_journey_will_end_notification)
            NotificationHelper.createCicoChannel()

            // The id is fixed at 0, so a new alert replaces one that is still shown rather than
            // stacking beside it.
            notificationManager.notify(
                0,
                NotificationCompat.Builder(context, "cico").apply {
                    setSmallIcon(R.drawable.cico_notification)
                    setAutoCancel(true)
                    setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    // The light blinks 3000 ms on and 3000 ms off.
                    setLights(context.getColor(R.color.primary), 3000, 3000)
                    setContentTitle(context.getString(R.string.application_name))
                    setContentText(message)
                    setContentIntent(contentIntent)
                    setStyle(NotificationCompat.BigTextStyle().bigText(message))
                }.build()
            )
        }
    }

    fun setBeOutValue(enabled: Boolean) {
        logger.logQuietly("SmartStop: setBeOutValue($enabled)")
        // The stored flag is true only if enabled is requested and notifications are allowed for
        // the app. For example, enabled = true with notifications blocked stores false and removes
        // the listener.
        var enabledValue = false
        if (enabled) {
            enabledValue = NotificationManagerCompat.from(requireAppContext()).areNotificationsEnabled()
        }
        beOutEnabled = enabledValue
        val controller = beOutController
        if (beOutEnabled) {
            controller.addBeOutListener(this)
        } else {
            controller.removeBeOutListener(this)
        }
    }
}
