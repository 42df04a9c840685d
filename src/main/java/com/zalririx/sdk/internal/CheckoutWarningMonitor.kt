package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.CheckoutWarningTiming as CheckoutWarningNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Warns when recent activity events are mostly on foot or on bicycle.
 */
internal class CheckoutWarningMonitor(
    private val serverClock: ServerClock,
    private val activityMonitor: ActivityMonitor,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) : ActivityStateListener<ActivityEvent>, CheckoutWarningNotifier {

    var checkoutWarningListener: CheckoutWarningListener? = null

    private val warningSent = AtomicBoolean(false)
    private var warningCooldown: Duration = CheckoutWarningNotifier.WARNING_COOLDOWN
    private var lastWarningTime: Instant? = null

    /**
     * Kept in arrival order; the minimum time check treats the first entry as the oldest.
     */
    private val recentEvents: LinkedList<ActivityEvent> = LinkedList<ActivityEvent>()

    /**
     * Starts warning the listener, at most once per interval (the default cooldown without one).
     */
    fun start(interval: Duration?, listener: CheckoutWarningListener) {
        warningCooldown = interval ?: CheckoutWarningNotifier.WARNING_COOLDOWN
        checkoutWarningListener = listener
        activityMonitor.handleState(this)
    }

    /**
     * Stops warning and forgets the events seen so far.
     */
    fun stop() {
        activityMonitor.handleEvent(this)
        checkoutWarningListener = null
        recentEvents.clear()
        lastWarningTime = null
    }

    /**
     * Errors from the activity source are ignored.
     */
    override fun onError(e: Exception) {}

    override fun accept(event: ActivityEvent) {
        evaluate(event)
    }

    private fun evaluate(activityEvent: ActivityEvent) {
        // Added before the cooldown check, so events keep building up during the cooldown.
        recentEvents.add(activityEvent)

        Logger2.debug(
            "Z0",
            "CheckoutWarningMonitorImpl.onEvent() " +
                    String.format(
                        "In Vehicle: %d, On Bicycle: %d, On Foot: %d, Walking: %d, Running: %d, Still: %d, Unknown: %d",
                        activityEvent.inVehicle,
                        activityEvent.onBicycle,
                        activityEvent.onFoot,
                        activityEvent.walking,
                        activityEvent.running,
                        activityEvent.still,
                        activityEvent.unknown
                    )
        )

        val currentTime = serverClock.currentTime().time
        // Events older than now minus TIME_WINDOW are pruned from the window.
        val windowStartTime = currentTime.subtract(CheckoutWarningNotifier.TIME_WINDOW)

        // drop events that are older than the time window
        recentEvents.removeAll { isBefore(windowStartTime, it) }

        // If a warning was already sent in the interval of WARNING_COOLDOWN, do nothing
        lastWarningTime?.takeIf {
            // A warning sent at time t blocks evaluation until t plus the cooldown; a null sum is
            // treated as an expired cooldown.
            it.add(warningCooldown)?.isAfter(serverClock.currentTime().time) ?: false
        }?.let {
            Logger2.debug(
                "Z0",
                "CheckoutWarningMonitorImpl.evaluate() the app has already sent the checkout warning recently!"
            )
            return
        }

        // Minimum record match: the window has to contain at least e.g. 4.
        if (recentEvents.size < 4) {
            Logger2.debug(
                "Z0",
                "CheckoutWarningMonitorImpl.evaluate() Minimum record match: the window has to contain at least"
            )
            return
        }

        // Minimum time match: The first motion activity event of the time window has to be older than 1 minute ago.
        val oneMinAgo =
            serverClock.currentTime().time.subtract(Duration.ofMillis(TimeUnit.MINUTES.toMillis(1)))

        // Requires more than one minute of history, so four events arriving in a quick burst
        // cannot trigger a warning.
        if (!recentEvents.first.timestamp.isBefore(oneMinAgo)) {
            Logger2.debug(
                "Z0",
                "CheckoutWarningMonitorImpl.evaluate() Minimum time match: the first motion activity event of the time window has to be older than 1 minute ago."
            )
            return
        }

        // Matching rule: at least 60% of the motion activity events in the time window contain either on foot or cycling.
        var positiveEventsCount = 0

        for (e in recentEvents) {
            // An event counts as positive when onFoot plus onBicycle is above 50, e.g. 30 + 25 =
            // 55.
            if (e.onFoot + e.onBicycle > 50) {
                positiveEventsCount++
            }
        }

        // With 5 events the threshold is 3.0, so 3 positives are enough; with 4 it is 2.4, so 3
        // are needed. The cooldown starts even if no listener is set.
        if (positiveEventsCount >= recentEvents.size * 0.6f) {
            // got the evidence to notify the listener
            Logger2.debug(
                "Z0",
                "CheckoutWarningMonitorImpl.evaluate() Notify Listeners"
            )

            // Notify listeners
            checkoutWarningListener?.let { listener ->
                sdkScope.launch(Dispatchers.Main) {
                    listener.onCheckoutWarning()
                }
            }

            // Remember when the warning was sent
            lastWarningTime = serverClock.currentTime().time
        }
    }

}

/**
 * The comparison is strict, so an event exactly at the window start is kept.
 */
private fun isBefore(windowStartTime: Instant, event: ActivityEvent) =
    event.timestamp < windowStartTime
