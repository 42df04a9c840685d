/*
 * Turns power events into adding or removing the PowerSavingEnabled warning. It acts only on the
 * first event or when the saving mode differs from the previous event's. accept casts its
 * argument, so a null or non-PowerEvent argument makes the cast throw.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.events.PowerEvent

/**
 * Manages warnings related to power saving mode.
 *
 */
internal class SaveModePowerListener(private val warningManager: WarningManager) :
    ServiceHandle {
    // initially we don't know if saving mode is active or not
    private var lastPowerEvent: PowerEvent? = null

    override fun accept(obj: Any?) = onEvent(obj as PowerEvent)

    fun onEvent(event: PowerEvent) {
        Logger.debug("JourneyTracking#SaveModePowerEventListenerImpl", "SaveModePowerEventListener.onEvent: $event")
        // With no previous event, the else branch always runs. For example, a first event with
        // savingMode false still calls removeWarnings.
        if (lastPowerEvent != null && event.savingMode == lastPowerEvent!!.savingMode) {
            Logger.debug("JourneyTracking#SaveModePowerEventListenerImpl", "SaveModePowerEventListener.nothing to do here")
            // nothing to do here
        } else {
            Logger.debug("JourneyTracking#SaveModePowerEventListenerImpl", "SaveModePowerEventListener.lastPowerEvent.savingMode != newEvent.savingMode")
            val warningSet: Set<JourneyTracking.Warning> = setOf(JourneyTracking.Warning.PowerSavingEnabled)
            if (event.savingMode) {
                warningManager.addWarnings(warningSet)
            } else {
                warningManager.removeWarnings(warningSet)
            }
        }
        // The remembered event is replaced on every call, including calls where the mode did not
        // change.
        lastPowerEvent = event
    }
}
