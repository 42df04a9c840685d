package ch.mnc.zvv.oneapp.business.commuterroutes.add

import ch.mnc.zvv.oneapp.models.CommuterRoute
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether any commuter route is stored, so that the route list is shown only when it has rows.
 */
class EmptyCheckFlowCollector(
    private val upstream: FlowCollector<@kotlin.jvm.JvmSuppressWildcards Boolean>
) : FlowCollector<@kotlin.jvm.JvmSuppressWildcards List<CommuterRoute>> {
    override suspend fun emit(value: List<CommuterRoute>) {
        upstream.emit(value.isNotEmpty())
    }
}
