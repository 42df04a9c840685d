/*
 * Merges the network flow with the cico state flow through CicoStateCombiner and feeds each
 * combined pair to a CicoStateCollector. combine emits only after both flows have produced a
 * value.
 */
package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.flow.combine

internal suspend fun CicoViewModel2.combineNetworkAndCicoState() {
    @Suppress("UNCHECKED_CAST")
    val flowNetworkConnection = debugHelper.networkStates as kotlinx.coroutines.flow.Flow<Boolean>
    val flow = combine(flowNetworkConnection, cicoService.cicoState.state, CicoStateCombiner()::invoke)
    flow.collect(CicoStateCollector(viewModel = this@combineNetworkAndCicoState))
}
