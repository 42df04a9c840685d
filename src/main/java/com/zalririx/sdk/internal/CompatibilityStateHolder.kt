/*
 * Caches the outcome of a compatibility check. While it is UNKNOWN or ERROR, each call runs a new
 * check through the bridge and hands the result to applyCompatibility. Any other stored value goes
 * straight to the callback.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.CheckInRequest as State
import com.zalririx.sdk.internal.CompatibilityHandler as MarkerNine

internal class CompatibilityStateHolder(
    val infoHttpAdapter: AuthorizedApiClient,
    private val bridge: DispatcherBridge,
    private val stateChangeEventListener: (State) -> Unit
) {

    var callback: MarkerNine? = null

    internal var compatibility: CompatibilityRest = CompatibilityRest.UNKNOWN

    fun checkCompatibility() {
        if (
            compatibility == CompatibilityRest.UNKNOWN ||
            compatibility == CompatibilityRest.ERROR
        ) {
            bridge.execute(
                CompatibilityCheckCoroutine(this)::run,
                { applyCompatibility(it) },
            )
        } else {
            callback?.applyCompatibility(compatibility)
        }
    }

    /**
     * Stores the result before anyone is told; UNSUPPORTED also emits ExpiredClientEvent before
     * the callback sees it.
     */
    private fun applyCompatibility(compatibility: CompatibilityRest) {
        this.compatibility = compatibility
        if (compatibility == CompatibilityRest.UNSUPPORTED) {
            stateChangeEventListener(ExpiredClientEvent)
        }
        callback?.applyCompatibility(compatibility)
    }
}
