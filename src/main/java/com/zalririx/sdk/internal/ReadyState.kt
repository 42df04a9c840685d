/*
 * Runs the work for entering the READY state: the base step runs first, then a compatibility check
 * if the stored level is not LATEST, then the two ready callbacks in a fixed order.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import stations.StationsStore

internal class ReadyState constructor(val stations: StationsStore) : BaseState() {
    override val name: String
        get() = "READY"

    override val value: Int
        get() = 3

    override fun removeCheckoutTrackerTask2() {
        super.removeCheckoutTrackerTask2()
        // The cast throws ClassCastException if the holder is any other type.
        val compatibilityHolder = requirePostStateOperations().compatibilityHolder as CompatibilityStateHolder
        if (compatibilityHolder.compatibility != CompatibilityRest.LATEST) {
            compatibilityHolder.checkCompatibility()
        }
        requirePostStateOperations().onReadyEntered()
        requirePostStateOperations().afterReadyEntered()
    }
}
