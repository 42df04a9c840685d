package com.zalririx.sdk.api.services.tracking.notification

import android.app.Notification

/**
 * Implemented by the application to supply the notification of the tracking service, which
 * runs in the foreground while a journey is tracked.
 */
interface ServiceNotificationFactory {
    fun createServiceNotification(): Notification
}
