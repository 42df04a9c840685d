/*
 * Moves the tracking service through idle, starting, error and running states in response to
 * events. Actions carried by Execute are queued while starting or in error, and launched in the
 * service's scope once it runs. A failed start moves to ErrorResult so that a ResumeEvent can
 * retry. StopEvent returns every non-idle state to idle.
 */
package com.zalririx.sdk.internal

import android.app.NotificationManager
import android.content.Context
import com.zalririx.sdk.api.services.tracking.notification.ServiceNotificationFactory
import kotlinx.coroutines.launch

internal class TrackingStateMachine(
    private val service: TrackersManager,
    private var state: PaymentMarker = IdleState,
) {

    /**
     * The name of the current state, for logs.
     */
    val stateName: String? get() = state::class.simpleName

    @Synchronized
    internal fun handleEvent(event: CheckInMarker) {
        when (val currentState = state) {
            IdleState -> when (event) {
                is Execute -> {
                    // Starting is set before the start call. On failure the state drops to
                    // ErrorResult with the same action.
                    state = Starting(listOf(event.action))
                    if (!service.startTrackingService()) {
                        state = ErrorResult(listOf(event.action))
                        // The lifecycle listener is registered only on this first failure. The
                        // Resume retry below unregisters it once a start succeeds.
                        service.lifeCycleMonitor.register(service.lifeCycleListener)
                    }
                }

                is StopEvent, is ServiceConnectedEvent, ResumeEvent -> logUnexpectedTransition(this, event)
            }

            is Starting -> when (event) {
                is Execute -> {
                    // New actions are prepended, so with [a] queued, an Execute(b) gives [b, a],
                    // which is the order they are launched later.
                    state = Starting(listOf(event.action) + currentState.actions)
                }

                StopEvent -> {
                    state = IdleState
                    service.stopTrackingService()
                }

                is ServiceConnectedEvent -> {
                    val trackingService = event.trackingService
                    state = RunningState(trackingService = trackingService)
                    // A custom notification wins. Otherwise the application context may supply one
                    // if it implements ServiceNotificationFactory, and with neither, nothing is
                    // posted.
                    var notification = service.customNotification
                    val factory = service.context.applicationContext as? ServiceNotificationFactory
                    if (notification == null) {
                        notification = factory?.createServiceNotification()
                    }
                    if (notification != null) {
                        val notificationManager =
                            service.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.notify(10101, notification)
                    }
                    // Run the actions queued while the service was starting.
                    currentState.actions.forEach { action ->
                        trackingService.scope?.launch {
                            action()
                        }
                    }
                }

                ResumeEvent -> logUnexpectedTransition(this, event)
            }

            is ErrorResult -> when (event) {
                is Execute -> {
                    // In error, new actions pile up the same way, newest first, for the next
                    // retry.
                    state = ErrorResult(listOf(event.action) + currentState.failedActions)
                }

                is ServiceConnectedEvent -> logUnexpectedTransition(this, event)
                StopEvent -> {
                    state = IdleState
                    service.stopTrackingService()
                }

                ResumeEvent -> {
                    // A retry reuses the failed actions. If the start fails again, the state
                    // returns to ErrorResult and the listener stays registered.
                    state = Starting(currentState.failedActions)
                    if (!service.startTrackingService()) {
                        state = ErrorResult(currentState.failedActions)
                    } else {
                        service.lifeCycleMonitor.unregister(service.lifeCycleListener)
                    }
                }
            }

            is RunningState -> when (event) {
                is Execute -> {
                    val trackingService =
                        currentState.trackingService
                    val actionBuilder = event.action
                    // Once running, each action is launched right away in the service's scope
                    // instead of being queued.
                    trackingService.scope?.launch {
                        actionBuilder()
                    }
                }

                StopEvent -> {
                    state = IdleState
                    service.stopTrackingService()
                }

                is ServiceConnectedEvent, ResumeEvent -> logUnexpectedTransition(this, event)
            }
        }
    }

    private fun logUnexpectedTransition(machine: TrackingStateMachine, event: CheckInMarker) {
        // Logs class names only, for example "Unexpected combination IdleState, StopEvent".
        Logger.warn("jh", "Unexpected combination ${machine.state::class.java.simpleName}, ${event::class.java.simpleName}")
    }

    /**
     * Whether the tracking service is connected and running.
     */
    val isRunning: Boolean
        /**
         * Uses the same lock as handleEvent, so it never sees the brief Starting state set before
         * a failed start.
         */
        @Synchronized get() = state is RunningState
}
