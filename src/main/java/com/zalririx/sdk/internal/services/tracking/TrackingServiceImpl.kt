/*
 * An Android service that hosts tracking in the foreground. onCreate attaches itself to the
 * binder, obtains the SDK instance, opens an IO coroutine scope and installs a crash-reporting
 * uncaught-exception handler that receives the previous handler. Each onStartCommand picks a
 * notification, trying the intent extra, then an application implementing
 * ServiceNotificationFactory, then a built default. It then promotes the service to the foreground
 * and releases the "zalririx::tracking" wake lock from the shared registry. onDestroy cancels the
 * scope, removes notification 10101, restores the earlier exception handler and clears the
 * binder's reference.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import ch.mnc.zvv.oneapp.extensions.AndroidApiKt
import com.zalririx.sdk.R
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.services.tracking.notification.ServiceNotificationFactory
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.CrashReportingHandler
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.Logger2
import com.zalririx.sdk.internal.TrackingServiceBinder
import com.zalririx.sdk.internal.WakeLocks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * An internal tracking service.
 */
class TrackingServiceImpl : Service() {

    @JvmField internal val tag = "TrackingServiceImpl"

    /**
     * Returned to every binding client; its service field points at this instance only between
     * onCreate and onDestroy.
     */
    private val binder = TrackingServiceBinder()

    private val notificationChannelId = "ZalririxID"

    private lateinit var context: Context

    private lateinit var sdk: ZalririxSdk

    /**
     * Null until onCreate and cancelled in onDestroy. The SupervisorJob stops one failed child
     * from cancelling its siblings.
     */
    var scope: CoroutineScope? = null

    private var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Logger2.debug(tag, "onCreate() hashCode=${hashCode()}")

        binder.service = this
        context = applicationContext

        if (!::sdk.isInitialized) {
            sdk = ZalririxSdkFactory.getOrCreate(context, null)
        }

        val job = SupervisorJob()
        scope = CoroutineScope(job + Dispatchers.IO)

        // Saved so that onDestroy can put it back; it is also handed to CrashReportingHandler.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(
            CrashReportingHandler(context, defaultExceptionHandler)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.debug(tag, "onDestroy() hashCode=${hashCode()}")

        scope?.cancel()

        val nm = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same id passed to startForeground below, so this removes the service's own
        // notification.
        nm.cancel(10101)

        Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler)
        binder.service = null
    }

    /**
     * Called by the system every time a client explicitly starts the service by calling
     * [android.content.Context.startService], providing the arguments it supplied and a
     * unique integer token representing the start request.  Do not call this method directly.
     */
    override fun onStartCommand(extras: Intent?, flags: Int, startId: Int): Int {

        val extraNotification: Notification? = extras?.getParcelableExtra("custom_notification")
        val notification: Notification = extraNotification ?: run {
            // the application may supply its own foreground notification
            val factory = applicationContext as? ServiceNotificationFactory
            if (factory != null) factory.createServiceNotification() else buildNotification()
        }

        val hasPermission = LocationPermissionChecker(this).hasAllLocationPermissions()
        Logger2.debug(
            tag,
            "onStartCommand() startId=$startId hashCode=${hashCode()}, hasPermissions=$hasPermission"
        )

        try {

            // From API 29 the foreground start goes through the helper; below that, the
            // notification is posted under id 10101.
            if (Build.VERSION.SDK_INT >= 29) {
                AndroidApiKt.startTrackingForeground(this, notification)
            } else {
                startForeground(10101, notification)
            }
        } catch (e: Exception) {
            Logger2.e(tag, "onStartCommand() startForeground() failed", e)
        }

        // Locking on WakeLocks serializes access to its registry. Because the entry is removed, a
        // later start finds nothing and releases nothing.
        synchronized(WakeLocks) {
            WakeLocks.registry.remove("zalririx::tracking")?.release()
        }

        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // then null, so the extra lookup yields null and a fallback notification is used.
        return START_STICKY
    }

    private fun buildNotification(): Notification {

        val icon = R.drawable.zalririx_sdk_ic_notification

        val title = getString(R.string.zalririx_sdk_notification_title)

        val message = getString(R.string.zalririx_sdk_notification_message)

        return NotificationCompat.Builder(this, notificationChannelId).apply {
            setSmallIcon(icon)

            setContentTitle(title)

            setContentText(message)

            setOngoing(true)
            setForegroundServiceBehavior(1)
            val appContext = applicationContext
            val appName = appContext.getString(R.string.zalririx_sdk_notification_title)
            // The channel is registered under the same id the builder uses, each time a default
            // notification is built. Android treats a repeat registration of an existing id as an
            // update, not a duplicate.
            val channel = NotificationChannel(
                notificationChannelId,
                appName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }.build()
    }
}
