package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest

internal class CompatibilityStateHolder(
    val infoHttpAdapter: AuthorizedApiClient,
    private val bridge: DispatcherBridge,
    private val stateChangeEventListener: (State) -> Unit
) : OpenPageContinuation {

    var callback: MarkerNine? = null

    internal var compatibility: CompatibilityRest = CompatibilityRest.UNKNOWN

    fun checkCompatibility() {
        // Only an unknown or failed result is fetched again; any other cached answer goes straight
        // to the callback.
        if (
            compatibility == CompatibilityRest.UNKNOWN ||
            compatibility == CompatibilityRest.ERROR
        ) {
            bridge.execute(
                MarkerTwo(this, null),
                { applyCompatibility(it) },
            )
        } else {
            callback?.applyCompatibility(compatibility)
        }
    }

    private fun applyCompatibility(compatibility: CompatibilityRest) {
        this.compatibility = compatibility
        // An unsupported result raises ExpiredClientEvent before the callback sees it.
        if (compatibility == CompatibilityRest.UNSUPPORTED) {
            stateChangeEventListener(ExpiredClientEvent)
        }
        callback?.applyCompatibility(compatibility)
    }
}
