/*
 * Drives one location provider for a set of listeners that each demand an accuracy level, and
 * keeps the level at the highest weight any of them needs. The first listener added starts the
 * status listener, may rebuild the background strategy during a journey, and sets a provider
 * callback. Each later add recomputes the level and restarts monitoring, while a removal restarts
 * only when the level drops. Batches of positions arrive through positionsCallback. The last one,
 * or every one once logAllPositions is called, is checked against the mock-location rules, passed
 * to listeners, and may activate the background strategy. Shared state is guarded by locks on the
 * listener set, the status set and the monitor itself.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.Tracking
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.TrackingIdle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class PositionMonitorImpl(
    private val positionProviderFactory: PositionProviderSelector,
    private val serverClock: ServerClock,
    private val locationVerifier: LocationVerifier,
    private val stationLookupInformer: StationLookupSwitch,
    private val journeyStateInformer: JourneyStateHolder,
    private val positionStrategyHandlerFactory: StuckPositionHolder,
    val telemetryService: TelemetryRepository,
    private val sdkScope: CoroutineScope,
    private val stateChangeEventListener: StateChangeListener
) : PositionMonitor {

    /**
     * Optional sink for data events; while it is null, failures and batch counts are not recorded
     * as events.
     */
    var trackingEventBuffer: TrackingEventBuffer? = null
    /**
     * The current extent-sync job. startPositionJob replaces it, stopMonitoring cancels and clears
     * it, and the job's completion clears it.
     */
    private var positionJob: Job? = null

    /**
     * Told about every position that gets past the first mock check, together with the provider
     * type in use.
     */
    private lateinit var positionStrategyHandler: PositionListener

    companion object {
        const val DEFAULT_INDEX = 0
        private const val LOG_TAG = "qb"
    }

    private lateinit var currentPositionProviderType: PositionCallback
    lateinit var positionProvider: LocationProviderApi

    private var strategy = PositionProvider.FUSED
    /**
     * Invoked by addListener when the first listener arrives during Tracking or TrackingIdle, so
     * it must be assigned before then.
     */
    lateinit var backgroundHighAccuracyStrategyName: () -> BackgroundHighAccuracyStrategyName

    private val backgroundStrategyFactory: PositionStrategyFactory

    private lateinit var backgroundStrategy: PositionAccuracyStrategy

    /**
     * The order here matters: the switch callback is set on the holder before the handler is built
     * from it, and the strategy factory exists before the last line uses it. The !! makes
     * construction throw if no provider is returned for the fused callback.
     */
    init {
        backgroundStrategyFactory = PositionStrategyFactory(this)

        positionStrategyHandlerFactory.switchPositionProviderTypeCallback = PositionProviderSwitcher(this)
        strategy = PositionProvider.FUSED
        currentPositionProviderType = strategy.positionCallback
        positionProvider = positionProviderFactory.getPositionProvider(currentPositionProviderType)!!
        // With strategy just set to FUSED, the else branch applies and the handler is an
        // EmptyPositionEventListener; the handler is only assigned here.
        positionStrategyHandler = when (strategy) {
            PositionProvider.MIXED -> {
                PositionStuckListener(
                    positionStrategyHandlerFactory.detectorJob,
                    positionStrategyHandlerFactory.positionStuckDetector,
                    positionStrategyHandlerFactory.serverClock,
                    positionStrategyHandlerFactory.sdkScope,
                    positionStrategyHandlerFactory.switchPositionProviderTypeCallback
                )
            }
            else -> EmptyPositionEventListener()
        }
        backgroundStrategy =
            backgroundStrategyFactory.createStrategy(BackgroundHighAccuracyStrategyName.default)
    }

    /**
     * Starts at BALANCED, which is also the seed of computeRequiredAccuracy, so the computed level
     * never has a lower weight than BALANCED.
     */
    var accuracyLevel = PositioningAccuracyLevel.BALANCED

    private val statusListeners = mutableSetOf<PositionStatusListener>()

    val resolvableExceptionListeners = mutableSetOf<PositionResolvableExceptionListener>()

    /**
     * Compound steps on this set still lock it explicitly, because the wrapper only makes single
     * calls atomic.
     */
    private val positionListeners = Collections.synchronizedSet(HashSet<PositioningAccuracyProvider>())

    private var providerStatus = PositionProviderStatus.DISABLED

    /**
     * Epoch seconds of the last received position, seeded at construction; it is used only to log
     * the gap between positions.
     */
    private var intervalSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    private val logPositionsFlag = AtomicBoolean(false)

    val mockLocationAllowed = AtomicBoolean(false)

    /**
     * A bound reference to onPositionsReceived, kept as a value that can be handed over as the
     * batch callback.
     */
    val positionsCallback: (List<PositionEvent>) -> Unit = ::onPositionsReceived

    override fun getType() = TrackingType.POSITION

    /**
     * The cast throws ClassCastException for any state that is not a PositioningAccuracyProvider;
     * handleEvent casts the same way.
     */
    override fun handleState(state: Any) {
        addListener(state as PositioningAccuracyProvider)
    }

    override fun handleEvent(event: ValueListener) {
        removeListener(event as PositioningAccuracyProvider)
    }

    /**
     * Empties the listener set first, so the level recomputed inside stopMonitoring falls back to
     * BALANCED; the provider is then also released.
     */
    override fun clear() {
        synchronized(positionListeners) {
            positionListeners.clear()
        }
        stopPositionMonitor()
    }

    override fun addListener(positionListener: PositioningAccuracyProvider) {
        synchronized(positionListeners) {
            // Adding a listener that is already present changes nothing and triggers no restart.
            val added = positionListeners.add(positionListener)
            if (added) {
                // The one-time setup below runs only on the transition from zero listeners to one.
                if (positionListeners.size == 1) {
                    startStatusListener2()
                    val state = journeyStateInformer.state
                    val isTracking = state is Tracking || state is TrackingIdle
                    if (isTracking) {
                        val strategyName = backgroundHighAccuracyStrategyName()
                        // The strategy is rebuilt only when the configured name differs, so an
                        // active strategy of the same name is kept.
                        if (backgroundStrategy.getStrategyName() != strategyName) {
                            backgroundStrategy = backgroundStrategyFactory.createStrategy(strategyName)
                        }
                    }
                    // Raises the accuracy level if required and restarts monitoring
                    positionProvider.setCallback {
                        // The callback only raises the level and never lowers it, then restarts
                        // monitoring at that level.
                        val requiredAccuracy = computeRequiredAccuracy()
                        if (accuracyLevel.weight < requiredAccuracy.weight) {
                            accuracyLevel = requiredAccuracy
                        }
                        startMonitoring()
                    }
                }
                // Every new listener, including the first, recomputes the level from all listeners
                // and restarts monitoring, even when the level is unchanged.
                accuracyLevel = computeRequiredAccuracy()
                startMonitoring()
            }
        }
    }

    override fun removeListener(positionListener: PositioningAccuracyProvider) {
        // The size in this log line is read before the lock is taken.
        Logger2.debug(LOG_TAG, "unregister() listener=${positionListener.hashCode()} containing ${positionListeners.size} elements")
        synchronized(positionListeners) {
            val removed = positionListeners.remove(positionListener)
            if (removed) {
                // Removing the last listener stops monitoring and releases the provider; the
                // return skips recomputing the level.
                if (positionListeners.isEmpty()) {
                    stopPositionMonitor()
                    return
                }
                val requiredAccuracy = computeRequiredAccuracy()

                // Monitoring restarts only when the level drops. If the removed listener did not
                // set the maximum, the level stays the same and nothing restarts.
                if (requiredAccuracy.weight < accuracyLevel.weight) {
                    accuracyLevel = requiredAccuracy

                    startMonitoring()
                }
            }
        }
    }

    fun updateInterval(delay: Long) {
        // A positive delay defers the update to DelayedTrackerUpdateCoroutine on sdkScope; zero or
        // a negative value applies it at once.
        if (delay > 0) {
            sdkScope.launch {
                DelayedTrackerUpdateCoroutine(delay, this@PositionMonitorImpl).run()
            }
        } else {
            accuracyLevel = computeRequiredAccuracy()
            startMonitoring()
        }
    }

    fun switchPositionProvider(providerType: PositionCallback) {
        // Nothing happens when the type is already current or the selector returns no provider.
        // Otherwise monitoring is stopped on the old provider before the swap and the restart
        // under the monitor lock.
        if (currentPositionProviderType != providerType) {
            val newPositionProvider = positionProviderFactory.getPositionProvider(providerType)
            if (newPositionProvider != null) {
                stopMonitoring()
                synchronized(this@PositionMonitorImpl) {
                    positionProvider = newPositionProvider
                    currentPositionProviderType = providerType
                    startStatusListener2()
                    startPositionJob()
                }
            }
        }
    }

    override fun getStrategy(): PositionProvider = strategy

    /**
     * Switches to the given strategy and to the provider it starts on.
     */
    override fun switchPositionProviderMode(positionProvider: PositionProvider) {
        // The strategy is stored even when the provider switch that follows turns out to be a
        // no-op.
        strategy = positionProvider
        switchPositionProvider(positionProvider.positionCallback)
    }

    override fun setProviderStrategy(positionProvider: PositionProvider) {
        switchPositionProviderMode(positionProvider)
    }

    /**
     * Every position of a batch is processed from now on, not only the last one.
     */
    override fun logAllPositions() {
        logPositionsFlag.set(true)
    }

    /**
     * Positions are stamped from the location's own elapsed time from now on; the flag is handed
     * to the provider on each start.
     */
    override fun useElapsedTime() {
        mockLocationAllowed.set(true)
    }

    fun clearJobOnError(throwable: Throwable?) {
        // The throwable is ignored; only the reference to the finished job is dropped.
        positionJob = null
    }

    fun onPositionReceived(position: PositionEvent) {
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // Seconds since the previous position, used only in the log line.
        val elapsedSecs = now - intervalSeconds
        Logger2.info(LOG_TAG, String.format("Received position: (%s, %s, %.0f, %s), interval: %d seconds, level: <%s>",
            position.latitude, position.longitude, position.accuracy, position.provider, elapsedSecs, accuracyLevel))
        intervalSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // When the verifier reports both a mock provider and mock locations, a position that is
        // not mocked is dropped at once, before listeners, status and the strategy handler see it.
        if (locationVerifier.isMockProvider && locationVerifier.isMockLocation && !position.isLocationMocked) {
            return
        }
        // A position is accepted if it is not mocked, or if the verifier allows mock locations.
        if (!position.isLocationMocked || locationVerifier.isMockLocation) {
            // The loop runs over a snapshot copy, so listeners may add or remove themselves during
            // accept.
            for (listener in ArrayList(positionListeners)) {
                listener?.accept(position)
            }
            updateStatus(PositionProviderStatus.ENABLED)
            val level = accuracyLevel
            val state = journeyStateInformer.state

            val trackingState = state is Tracking || state is TrackingIdle
            // Inside this branch the level is never HIGH, so the threshold is always 1000. For
            // example, during tracking an accuracy of 1200 activates the background strategy and
            // 800 does not.
            if (level != PositioningAccuracyLevel.HIGH && trackingState) {
                val threshold = if (level == PositioningAccuracyLevel.HIGH) 200f else 1000f
                if (position.accuracy > threshold)
                    backgroundStrategy.activate()
            }
        } else {
            // A mocked position that is not allowed raises an unavailable event and sets the
            // status to RESOLUTION_REQUIRED.
            Logger2.warn(LOG_TAG, "PositionMonitor: newPositionReceived() from mock provider, will be ignored!")
            stateChangeEventListener(LocationServiceUnavailableEvent)
            updateStatus(PositionProviderStatus.RESOLUTION_REQUIRED)
        }
        positionStrategyHandler.onPositionEvent(position, currentPositionProviderType)
    }

    private fun onStatusChanged(status: PositionProviderStatus) {
        updateStatus(status)
    }

    fun updateStatus(status: PositionProviderStatus) {
        // Listeners hear only real transitions. A run of ENABLED positions notifies them once.
        if (providerStatus != status) {
            providerStatus = status
            synchronized(statusListeners) {
                for (listener in statusListeners) {
                    listener.accept(status)
                }
            }
        }
    }

    fun addStatusListener(listener: PositionStatusListener) {
        synchronized(statusListeners) {
            statusListeners.add(listener)
        }
    }

    fun addResolvableExceptionListener(listener: PositionResolvableExceptionListener) {
        synchronized(resolvableExceptionListeners) {
            resolvableExceptionListeners.add(listener)
        }
    }

    /**
     * Lets the fold in computeRequiredAccuracy compare levels by weight.
     */
    private fun PositioningAccuracyLevel.weight() = weight

    fun reportFailure(failure: PositionFailure, attempts: Int) {
        // The event is pushed only when a buffer is set, but the telemetry continuation below is
        // launched every time.
        trackingEventBuffer?.pushEvent(
            DataEvent(
                "error",
                buildJsonObject {
                    put("type", "position monitor failure")
                    put("exception", failure::class.simpleName)
                    put("message", failure.message)
                    put("attempt", attempts)
                },
                TrackingEventSource.APP,
                serverClock.currentTime()
            )
        )

        sdkScope.launch {
            TelemetryReportingContinuation(this@PositionMonitorImpl, failure, attempts).execute()
        }
    }

    fun computeRequiredAccuracy(): PositioningAccuracyLevel {
        return synchronized(positionListeners) {
            // The fold keeps the heavier level and keeps the earlier one on a tie. For example,
            // listener weights 2 and 5 give the weight-5 level, provided it outweighs BALANCED,
            // and no listeners give BALANCED.
            positionListeners.map { it.accuracy }
                .fold(PositioningAccuracyLevel.BALANCED) { a, b -> if (b.weight() > a.weight()) b else a }
        }
    }

    private fun onPositionsReceived(positions: List<PositionEvent>) {
        Logger2.debug(LOG_TAG, "PositionMonitor: positionsCallback()")
        // Only batches of two or more are recorded. For positions at 0, 5000 and 12000 ms, the
        // event has count 3 and timeSpan 12000.
        if (positions.size > 1) {
            trackingEventBuffer?.pushEvent(
                DataEvent(
                    "location-count",
                    JsonObject(
                        mapOf(
                            "count" to JsonPrimitive(positions.size),
                            "timeSpan" to JsonPrimitive(positions.last().timestamp.toEpochMilli() - positions.first().timestamp.toEpochMilli())
                        )
                    ),
                    TrackingEventSource.APP,
                    serverClock.currentTime()
                )
            )
        }

        if (logPositionsFlag.get()) {
            for (newPosition in positions) {
                onPositionReceived(newPosition)
            }
        } else {
            // An empty batch leads only to a warning, and no position is dispatched.
            val lastPosition = positions.lastOrNull()
            lastPosition?.let(::onPositionReceived) ?: Logger2.warn(LOG_TAG,
                    "PositionMonitor: lastLocation was null")
        }
    }

    fun startPositionJob() {
        synchronized(this) {
            // The previous job is cancelled first, so at most one extent-sync job is held at a
            // time.
            positionJob?.cancel()

            positionJob = sdkScope.launch {
                with(ExtentSyncCoroutine(this@PositionMonitorImpl)) { syncExtent() }
            }.also { job ->
                job.invokeOnCompletion { throwable ->
                    synchronized(this) {
                        // The identity check stops a replaced job's late completion from clearing
                        // the field that now holds its successor; this lambda locks the same
                        // monitor instance.
                        if (positionJob === job) clearJobOnError(throwable)
                    }
                }
            }
        }
    }

    override fun startMonitoring() {
        synchronized(this) {
            // Monitoring starts only when station lookup is enabled and permission is held. A
            // missing permission sets NO_PERMISSION and a disabled lookup emits
            // StationLookupDisabledState.
            if (stationLookupInformer.isStationLookupEnabled()) {
                val hasPermission = positionProvider.hasPermission()
                if (!hasPermission) {
                    updateStatus(PositionProviderStatus.NO_PERMISSION)
                }
                if (!hasPermission) {
                    Logger2.debug(LOG_TAG, "PositionMonitor: START -> !checkPermission()")
                    return
                }
                startPositionJob()
            } else {
                Logger2.debug(LOG_TAG, "start requested, but ignoring because station lookup is disabled")

                stateChangeEventListener(StationsUpdated(StationLookupDisabledState))
            }
        }
    }

    fun startStatusListener2() {
        // Uses the same gate as startMonitoring, without taking the monitor lock, and registers
        // onStatusChanged only when both checks pass.
        if (!stationLookupInformer.isStationLookupEnabled()) {
            Logger2.debug(LOG_TAG, "startStatusListener requested, but ignoring because lookup is not enabled")
            return
        }
        val hasPermission = positionProvider.hasPermission()
        if (!hasPermission) {
            updateStatus(PositionProviderStatus.NO_PERMISSION)
        }
        if (!hasPermission) {
            return
        }
        positionProvider.setStatusListener(::onStatusChanged)
        Logger2.debug(LOG_TAG, "PositionMonitor: startStatusListener() locationStatusListener=" + null)
    }

    override fun stopMonitoring() {
        synchronized(this) {
            positionJob?.cancel()
            positionJob = null

            // FetchResultCoroutine is constructed on sdkScope while the provider is stopped and
            // the status is set to DISABLED under the lock.
            sdkScope.launch {
                FetchResultCoroutine(this@PositionMonitorImpl)
            }
            positionProvider.stop()
            updateStatus(PositionProviderStatus.DISABLED)
        }
        // The level is recomputed outside the lock, from whatever listeners remain.
        accuracyLevel = computeRequiredAccuracy()
        Logger2.debug(LOG_TAG, "PositionMonitor: STOP | Accuracy: $accuracyLevel")
    }

    fun stopPositionMonitor() {
        Logger2.debug(LOG_TAG, "PositionMonitor: stopPositionMonitor")
        stopMonitoring()
        // Unlike stopMonitoring, this also releases the provider; it runs when the last listener
        // leaves and on clear.
        positionProvider.release()
    }

    suspend fun retryWithDelay(
        times: Int,
        block: suspend (Int) -> Boolean
    ) {
        // The block is called with attempts 0 to times-1 and the loop stops at the first true. A
        // 15 s wait follows every false, including the last one, so three failures cost 45 s. When
        // times is 0 or less, the block never runs.
        for (attempt in 0..<times) {
            if (block(attempt)) return
            delay(15000L)
        }
    }
}
