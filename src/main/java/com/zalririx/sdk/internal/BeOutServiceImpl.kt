package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.beout.BeOutServiceListener
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BeOutServiceImpl(
  internal val servicePort: AuthorizedApi,
  internal val trackingServicePort: TrackingServicePort,
  internal val ticker: Ticker,
  private val sdkScope: CoroutineScope,
  private val dispatcherProvider: DispatcherProvider
) : BeOutService, DescriptionLineItem {

  /**
   * Keeps registration order and ignores duplicate registrations.
   */
  private val listeners = LinkedHashSet<BeOutServiceListener>()
  @JvmField internal val stateMachine: BeOutStateMachine = BeOutStateMachine(this)
  internal var lastUpdated = Instant.ofEpochMilli(0L)

  /**
   * Registration happens synchronously. The current tracking data loads later on the default
   * dispatcher. A failed load is only logged and leaves the state machine untouched.
   */
  init {
    trackingServicePort.registerListener(this)
    sdkScope.launch { CollectFlowCoroutine(this@BeOutServiceImpl)() }
    sdkScope.launch(context = dispatcherProvider.defaultDispatcher()) {
      val trackingData = try {
        servicePort.getCurrentTrackingData()
      } catch (e: Exception) {
        logMessage("Error fetching tracking data: ${e.message}")
        null
      }
      trackingData?.let { data ->
        when (data) {
          is TrackingData.Ongoing -> {
            lastUpdated = data.updated
            stateMachine.onEvent(StateEventRefuelOngoing(data.privateMessage))

            // Polling starts only while era2DetectedAt is absent.
            if (!data.privateMessage.era2DetectedAt.isPresent) {
              launchNotification(data.detectedRefueling.trackingId)
            }
          }
          is TrackingData.Completed -> {
          }
          is TrackingData.Unknown -> {
          }
        }
      }
    }
  }

  private fun resetStateMachine() {
    stateMachine.onEvent(StateEventBeOutReset)
  }

  private fun launchNotification(s: String) {
    sdkScope.launch(dispatcherProvider.ioDispatcher()) {
      TrackingDataPoller(
        servicePort,
        s,
        ticker,
        sdkScope
      )
    }
  }

  /**
   * One poll of the be-out status of the given tracker, launched in the given scope: the status
   * goes to the state machine, and to the tracking service port when it is newer than the last.
   * The countdown's ticker stays with the state machine.
   */
  private inner class TrackingDataPoller(
    api: AuthorizedApi,
    trackerId: String,
    ticker: Ticker,
    scope: CoroutineScope
  ) {
    init {
      scope.launch { BeOutPollingCoroutine(this@BeOutServiceImpl, trackerId).execute() }
    }
  }

  fun propagateTransition(transition: BeOutTransition) {
    // Delivery holds the same lock as register and unregister and walks a copy of the set, so
    // changes made during callbacks do not disturb delivery.
    synchronized(listeners) {
      listeners.toList().forEach {
        logMessage("propagating transition: $transition")
        it.handleTransition(transition)
      }
    }
  }

  override fun getBeOutState(): BeOutState {
    val currentState = stateMachine.state
    // Only StatePlanned is exposed as Planned. Its callback resets the state machine.
    return when (currentState) {
      is StatePlanned -> BeOutState.Planned(currentState.plan) { resetStateMachine() }
      else -> BeOutState.NotPlanned
    }
  }

  override fun handleNotification(payload: BeOutNotificationPayload) {
    // The tracking port sees the payload before the state machine does.
    trackingServicePort.onPollReceived(payload)
    stateMachine.onEvent(StateEventNotificationReceived(payload))
  }

  override fun registerBeOutServiceListener(listener: BeOutServiceListener) {
    synchronized(listeners) {
      listeners.add(listener)
    }
  }

  override fun unregisterBeOutServiceListener(listener: BeOutServiceListener) {
    synchronized(listeners) {
      listeners.remove(listener)
    }
  }

  private fun logMessage(message: String) {
    SdkLogger.debug("BeOutService", message)
  }

  /**
   * Each new journey state goes to the be-out state machine.
   */
  override fun journeyEvent(event: JourneyStateChangedEvent) {
    stateMachine.onEvent(event)
  }

  companion object {
    /**
     * Polls the tracking data of the given tracker, as the state machine asks for a fresh
     * be-out status.
     */
    fun launchNotification(service: BeOutServiceImpl, trackerId: String) = service.launchNotification(trackerId)
  }
}
