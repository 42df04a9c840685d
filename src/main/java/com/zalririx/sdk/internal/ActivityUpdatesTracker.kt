/*
 * Starts and stops activity-recognition updates from Google Play services as listeners come and
 * go, and passes each detected-activity broadcast on to them. The tracker is itself the broadcast
 * receiver. When handleState adds the first listener, it registers for a package-scoped action and
 * requests updates with a matching pending intent. When the last listener is removed, or clear
 * runs, it unregisters and removes those updates. The listener list is the shared state and is
 * guarded by its own lock; each callback loop runs over a copy taken under that lock.
 */
package com.zalririx.sdk.internal

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.utils.ActivityPermissionChecker
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity

internal class ActivityUpdatesTracker(
    private val context: Context,
    private val activityRecognitionClient: ActivityRecognitionClient,
    private val serverClock: ServerClock,
    private val activityPermissionChecker: ActivityPermissionChecker
) :
    BroadcastReceiver(), ActivityMonitor {

    private val TAG = "c"
    private val listeners = ArrayList<ActivityListener>()

    /**
     * The untyped entry point casts its argument with `as`, so anything that is not an
     * ActivityListener throws ClassCastException here.
     */
    override fun handleState(context: Any?) = handleState(context as ActivityListener)

    fun handleState(activityListener: ActivityListener) {

        // Without permission the listener is never stored, so it receives neither events nor
        // failure callbacks, and no updates are requested.
        if (!activityPermissionChecker.hasActivityPermission())
        {
            // Activity tracker needs activity permission
            ComponentLogger.warn(TAG, "Activity permission not granted, will abort.")
            return
        }

        synchronized(listeners) {
            // A duplicate add is ignored, so a listener gets each event once and a single removal
            // drops it.
            if (!listeners.contains(activityListener)) {
                listeners.add(activityListener)
                // Start updates with the first listener
                if (listeners.size == 1) {
                    // Only the change from zero listeners to one starts updates, and later
                    // listeners share that subscription; adding A and then B calls startUpdates
                    // once, when A is added.
                    startUpdates()
                }
            }
        }
    }

    override fun getType() = PowerType.ACTIVITY

    override fun handleEvent(monitor: LocationUpdatesMonitor) {
        // The monitor is removed as a listener, so it must also implement ActivityListener.
        removeListener(monitor as ActivityListener)
    }

    private fun removeListener(activityListener: ActivityListener) {
        ComponentLogger.debug(
            TAG,
            "unregister() activityListener="
                    + activityListener.hashCode()
                    + " containing "
                    + listeners.size
                    + " elements"
        )
        synchronized(listeners) {
            // On an empty list nothing happens, so stopUpdates is not run a second time.
            if (listeners.isNotEmpty()){
                listeners.remove(activityListener)
                // Updates stop only when this removal empties the list; removing an unknown
                // listener from a non-empty list changes nothing.
                if (listeners.isEmpty()) {
                    stopUpdates()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun stopUpdates() {
        try {
            // unregisterReceiver throws if the receiver is not registered, for example when clear
            // runs before any start; the catch lets the update removal below still run.
            context.unregisterReceiver(this)
        } catch (e: Exception) {
            ComponentLogger.debug(TAG, "Already unregistered")
        }

        // The pending intent is rebuilt with the same request code, action and package as the one
        // used to request updates, so it matches that subscription.
        val request = activityRecognitionClient
            .removeActivityUpdates(getActivityDetectionPendingIntent())
        request.addOnSuccessListener(::onUpdatesRemoved)
        request.addOnFailureListener(::notifyRemovalFailed)
    }

    override fun clear() {
        synchronized(listeners) {
            // Listeners are dropped without going through removeListener, so no per-listener log
            // is written.
            listeners.clear()
        }
        // If no listener attempt to remove updates only if the permission is still granted.
        if (activityPermissionChecker.hasActivityPermission())
            stopUpdates()
    }

    @SuppressLint("MissingPermission")
    private fun startUpdates() {
        // The receiver is registered before updates are requested; RECEIVER_NOT_EXPORTED keeps it
        // from receiving broadcasts sent by other apps.
        ContextCompat.registerReceiver(
            context,
            this,
            IntentFilter(ACTION_ACTIVITIES_DETECTED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        val request = activityRecognitionClient.requestActivityUpdates(
            LOCATION_ACTIVITY_POLL_INTERVAL_MS.toLong(),
            getActivityDetectionPendingIntent()
        )
        request.addOnSuccessListener(::onUpdatesEnabled)
        request.addOnFailureListener(::notifyUpdatesFailed)
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent identity on every
     * call; FLAG_MUTABLE lets Play services add the result extras that onReceive extracts.
     */
    private fun getActivityDetectionPendingIntent(): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            0,
            Intent(ACTION_ACTIVITIES_DETECTED).apply {
                setPackage(context.packageName)
            },
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
        )

    private fun onUpdatesEnabled(void: Void?) { ComponentLogger.info(TAG, "Activity Updates Enabled") }
    private fun onUpdatesRemoved(void: Void?) { ComponentLogger.info(TAG, "Activity Updates Removed") }

    private fun notifyUpdatesFailed(exception: Exception) {
        ComponentLogger.e(TAG, "Updates Not Enabled", exception)
        // The list is copied under the lock so listener callbacks run without holding it and may
        // add or remove listeners meanwhile.
        val currentlyRegistered = synchronized(listeners) { ArrayList(listeners) }
        currentlyRegistered.forEach { listener -> listener.onFailure(exception) }
    }

    private fun notifyRemovalFailed(e: Exception) {
        ComponentLogger.e(TAG, "Failed to disable activity recognition", e)
        // Removal is requested only once the list is empty, so this reaches only listeners added
        // after that point.
        val currentlyRegistered = synchronized(listeners) { ArrayList(listeners) }
        currentlyRegistered.forEach { listener -> listener.onFailure(e) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        with(ActivityRecognitionResult.extractResult(intent)) {
            // The safe call covers both a missing result in the intent and a result without a
            // probable-activities list.
            if (this?.probableActivities == null) {
                ComponentLogger.info(TAG, "got broadcast but NO activities detected")
                return
            }
            ComponentLogger.info(TAG, "activities detected")
            // One event is built per broadcast, timed from the result's epoch-millisecond time
            // through serverClock.makeReading.
            val locationEvent =
                ActivityEvent(
                    TrackingEventSource.APP,
                    serverClock.makeReading(
                        Instant.ofEpochMilli(time)
                    )
                )

            // Each detected activity is passed to setActivity in the order the result lists them.
            probableActivities.forEach { it: DetectedActivity ->
                locationEvent.setActivity(it)
            }

            val currentlyRegisteredListeners = synchronized(listeners) { ArrayList(listeners) }
            currentlyRegisteredListeners.forEach {
                it.onLocationResult(locationEvent)
            }
        }
    }

    companion object {
        /**
         * Requested detection interval: 5000 ms, that is 5 s between readings.
         */
        private const val LOCATION_ACTIVITY_POLL_INTERVAL_MS = 5000L

        /**
         * The receiver filter and the pending intent both use this action, and broadcasts reach
         * onReceive only while the two match.
         */
        const val ACTION_ACTIVITIES_DETECTED = "com.zalririx.sdk.internal.utils.DETECTED_ACTIVITIES"
    }
}
