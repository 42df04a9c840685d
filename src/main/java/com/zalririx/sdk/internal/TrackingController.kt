/*
 * Holds the shared state of a tracking session. The monitors are injected at construction, while
 * the position filter, listeners, journey manager, operations manager and state flow are nullable
 * and set afterwards. Alias properties expose these same fields under other names, so a write
 * through either name is seen through the other. A cached station position is treated as fresh for
 * 30 seconds and is dropped once it is read later than that. The two atomic flags and the
 * position-provider status record the lifecycle.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class TrackingController(
  val tracker: SdkTrackerImpl,
  val stationProvider: StationProvider,
  val positionMonitor: PositionMonitor,
  val connectivityMonitor: ConnectivityMonitor,
  val lifeCycleMonitor: MarkedStateHandler,
  val powerMonitor: PowerSource,
  val trackingIdleMonitor: TrackingIdleListenerRegistry,
  val clockInfoMonitor: CicoSuspendContinuation,
  val compatibilityChecker: CompatibilityStateHolder,
  serverClock: ServerClock,
  initialAuthState: AuthState.Unauthorized,
) {

  /**
   * These start as null and are filled in later through the trackingSession, trackingState and
   * trackingCoordinator aliases.
   */
  private var positionEventFilter: PositionEventFilter? = null
  private var connectivityListener: ConnectivityEventListener? = null
  private var powerListener: SaveModePowerListener? = null
  var journeyManager: JourneyManager? = null
  var postStateOperationsManager: PostStateOperationsManager? = null

  /**
   * Must be set before sdkStates is read, since that getter uses !! and throws otherwise.
   */
  var stateFlow: MutableSharedFlow<Any?>? = null

  private var currentAuthenticationState: AuthState = initialAuthState
  var cachedLocation: TimedStations? = null
  var sessionHolder: LifeCycleEventHandler? = null

  /**
   * Atomic so that several threads can test and flip the flags without a lock.
   */
  val started = AtomicBoolean(false)
  val stopping = AtomicBoolean(false)

  /**
   * The private setter is still reachable from outside through the positionStatus alias.
   */
  var positionProviderStatus: PositionProviderStatus = PositionProviderStatus.DISABLED
    private set

  /**
   * Example: a position cached at time t is returned when read at t+29,999 ms; when read at
   * t+30,000 ms it is cleared and null is returned.
   */
  fun getFreshPosition(): TimedStations? {
    cachedLocation?.let {
      val localTime = Instant.now()
      val elapsedTime = localTime.toEpochMilli() - it.date.toEpochMilli()
      if (elapsedTime >= CACHE_TIMEOUT.toMillis()) {
        this.cachedLocation = null
      }
    } ?: run {
      cachedLocation = null
    }
    return cachedLocation
  }

  /**
   * The same fields under the names JourneyTrackingImpl and the states use.
   */
  var trackingStore: PostStateOperationsManager?
    get() = postStateOperationsManager
    set(value) { postStateOperationsManager = value }

  var trackingPolicy: JourneyManager?
    get() = journeyManager
    set(value) { journeyManager = value }

  /**
   * Read-only, and it returns the injected monitor itself.
   */
  val trackingIdleListenerRegistry: TrackingIdleListenerRegistry
    get() = trackingIdleMonitor

  var trackingSession: PositionEventFilter?
    get() = positionEventFilter
    set(value) { positionEventFilter = value }

  var trackingState: ConnectivityEventListener?
    get() = connectivityListener
    set(value) { connectivityListener = value }

  var trackingCoordinator: SaveModePowerListener?
    get() = powerListener
    set(value) { powerListener = value }

  /**
   * The current authentication state; the station lookup changes the journey state only while
   * it is Authorized.
   */
  var authState: AuthState
    get() = currentAuthenticationState
    set(value) { currentAuthenticationState = value }

  /**
   * The SDK states flow and the tracker under the names the collector and the history use; the
   * tracker data store and the station state under the names CLOSED uses.
   */
  val sdkStates: MutableSharedFlow<Any?>
    get() = stateFlow!!

  /**
   * Both state and trackerDataStore return the same tracker instance.
   */
  val state: SdkTrackerImpl
    get() = tracker

  val trackerDataStore: SdkTrackerImpl
    get() = tracker

  /**
   * Delegates to getFreshPosition, so reading it can clear an expired cache.
   */
  fun currentStationState(): TimedStations? = getFreshPosition()

  var positionStatus: PositionProviderStatus
    get() = positionProviderStatus
    set(value) { positionProviderStatus = value }

  companion object {
    /**
     * 30,000 ms, which is 30 seconds.
     */
    private val CACHE_TIMEOUT = Duration.ofMillis(30000)
  }
}
