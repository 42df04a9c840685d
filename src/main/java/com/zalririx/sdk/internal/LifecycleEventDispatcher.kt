/*
 * Turns process lifecycle resumes and pauses into timestamped ACTIVATED and PASSIVATED events and
 * sends each one first to the constructor callback, wrapped as a message, then to every registered
 * ScopedEventHandler. The latest event is stored so that a newly registered listener gets it
 * replayed at once, and removing the last listener forgets it. addListener and handleEvent are the
 * MarkedStateHandler entry points; they cast to ScopedEventHandler and route to register and
 * unregister. clear drops all listeners and detaches the process observer.
 */
package com.zalririx.sdk.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent.LifeCycleState.ACTIVATED
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent.LifeCycleState.PASSIVATED
import java.util.Collections
import com.zalririx.sdk.internal.Lifecycle as LifeCycleEventMessage

internal class LifecycleEventDispatcher(
    private val serverClock: ServerClock,
    private val stateChangeEventListener: (LifeCycleEventMessage) -> Unit,
) : MarkedStateHandler {
    override fun getType(): PowerType = PowerType.LIFECYCLE

    /**
     * The set's own monitor guards compound steps (check-then-remove, add-then-replay,
     * store-then-copy); clear() relies only on the synchronized wrapper.
     */
    private val lifeCycleEventListeners: MutableSet<ScopedEventHandler> =
        Collections.synchronizedSet(HashSet())

    /**
     * A value that is null or not a ScopedEventHandler makes the cast throw before anything is
     * registered.
     */
    override fun addListener(listener: Any?) {
        register(listener as ScopedEventHandler)
    }

    /**
     * This removes a handler: lh is cast to ScopedEventHandler and passed to unregister.
     */
    override fun handleEvent(lh: ValueListener) {
        unregister(lh as ScopedEventHandler)
    }

    /**
     * Read and written only under the set's lock; it is replayed to new listeners and reset to
     * null when the set becomes empty.
     */
    private var lastLifeCycleEvent: LifeCycleEvent? = null
    /**
     * Set to true on ON_RESUME and false on ON_PAUSE; notifyState and dispatchEvent leave it
     * unchanged.
     */
    private var isInForeground: Boolean = false

    /**
     * Only ON_RESUME and ON_PAUSE produce events; ON_CREATE is only logged, and ON_START, ON_STOP
     * and the others are ignored.
     */
    val processObserver =
        LifecycleEventObserver { _, event ->
            Logger2.debug(TAG, "onStateChanged() event=$event")
            when (event) {
                Lifecycle.Event.ON_CREATE -> Logger2.debug(TAG, "ON_CREATE")
                Lifecycle.Event.ON_RESUME -> onResume()
                Lifecycle.Event.ON_PAUSE -> {
                    Logger2.debug(TAG, "ON_PAUSE")
                    // The flag is cleared before dispatch, so a listener that reads
                    // isAppInForeground while handling PASSIVATED already sees false.
                    isInForeground = false
                    notifyListeners(
                        LifeCycleEvent(
                            lifeCycleState = PASSIVATED,
                            timestamp = serverClock.currentTime(),
                        ),
                    )
                }

                else -> {}
            }
        }

    fun unregister(lifeCycleEventListener: ScopedEventHandler) {
        Logger2.debug(
            TAG,
            "unregister() lifeCycleEventListener=${lifeCycleEventListener.hashCode()} " +
                "containing ${lifeCycleEventListeners.size} elements",
        )
        synchronized(lifeCycleEventListeners) {
            // Returns early for an empty set or an unknown listener, so the reset below runs only
            // after a real removal.
            if (!lifeCycleEventListeners.isNotEmpty() || !lifeCycleEventListeners.contains(
                    lifeCycleEventListener,
                )
            ) {
                return
            }
            lifeCycleEventListeners.remove(lifeCycleEventListener)
            // Example: with listeners A and B after an ACTIVATED event, removing both clears the
            // stored event, and a later C gets no replay until the next event.
            if (lifeCycleEventListeners.isEmpty()) {
                lastLifeCycleEvent = null
            }
        }
    }

    fun register(lifeCycleEventListener: ScopedEventHandler) {
        synchronized(lifeCycleEventListeners) {
            Logger2.debug(
                TAG,
                "register() lifeCycleEventListener= " +
                    "${lifeCycleEventListener.hashCode()} " +
                    "lastLifeCycleEvent=${lastLifeCycleEvent?.lifeCycleState} " +
                    " lifeCycleEventListeners.size()= ${lifeCycleEventListeners.size}",
            )
            // register the lifeCycleEventListener, listen to all life cycle events
            if (lifeCycleEventListeners.add(lifeCycleEventListener)) {
                // add() returns false for a listener that is already present, so a duplicate
                // registration gets no second replay. The replay happens inside the lock that
                // notifyListeners uses to store events, so the new listener receives each event
                // exactly once, either from the replay or from the next snapshot.
                lastLifeCycleEvent?.let { lastLifeCycleEvent ->
                    lifeCycleEventListener.onLifeCycleEvent(lastLifeCycleEvent)
                }
            }
        }
    }

    private fun onResume() {
        Logger2.debug(TAG, "ON_RESUME")
        // The flag is set before notifying, as with ON_PAUSE, so listeners that handle ACTIVATED
        // read isAppInForeground as true.
        isInForeground = true
        Logger2.debug(
            TAG,
            "onActivityResumed() lastLifeCycleEvent=${lastLifeCycleEvent?.lifeCycleState} " +
                "isInForeground=$isInForeground",
        )
        notifyListeners(
            LifeCycleEvent(
                lifeCycleState = ACTIVATED,
                timestamp = serverClock.currentTime(),
            ),
        )
    }

    fun notifyListeners(lifeCycleEvent: LifeCycleEvent) {
        // The callback runs outside the lock, before the event is stored, and it runs even when no
        // listeners are registered.
        stateChangeEventListener(LifeCycleEventMessage(lifeCycleEvent))

        // Loops over a copy, so listeners may register or unregister during dispatch without
        // concurrent modification.
        // The event is stored under the same lock as register(), so a listener added after the
        // copy gets it replayed.
        val eventListeners = synchronized(lifeCycleEventListeners) {
            lastLifeCycleEvent = lifeCycleEvent
            ArrayList(lifeCycleEventListeners)
        }
        Logger2.debug(TAG, "notifyListeners() will notify ${eventListeners.size} listeners")
        // Listeners run outside the lock, so a slow listener doesn't block register or unregister
        // on other threads; a listener removed after the copy still gets this event.
        eventListeners.forEach {
            it.onLifeCycleEvent(lifeCycleEvent)
        }
        Logger2.debug(
            TAG,
            "notifyListeners() will set lastLifeCycleEvent with event=${lifeCycleEvent.lifeCycleState}",
        )
    }

    override fun clear() {
        lifeCycleEventListeners.clear()
        // After this, resumes and pauses no longer reach the dispatcher, but notifyState and
        // dispatchEvent still dispatch.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processObserver)
    }

    private companion object {
        const val TAG = "V8"
    }

    /**
     * Whether the app is in the foreground, after its last resume or pause.
     */
    val isAppInForeground: Boolean
        get() = isInForeground

    /**
     * Tells the listeners of a lifecycle state now, as the tracking session does for a resumed
     * tracker.
     */
    fun notifyState(lifeCycleState: LifeCycleEvent.LifeCycleState) {
        // The event is stamped with the server clock's current time and goes through
        // notifyListeners, so it also becomes the event replayed to later listeners.
        notifyListeners(LifeCycleEvent(lifeCycleState = lifeCycleState, timestamp = serverClock.currentTime()))
    }

    /**
     * Tells the listeners of an event made elsewhere, as the crash handler does.
     */
    fun dispatchEvent(event: LifeCycleEvent) = notifyListeners(event)
}
