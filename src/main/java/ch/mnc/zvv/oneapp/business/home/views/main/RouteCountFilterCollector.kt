package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.models.CommuterRoute
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether fewer than six journeys are stored; a route with a return journey counts twice.
 */
internal class RouteCountFilterCollector(
    private val upstream: FlowCollector<@kotlin.jvm.JvmSuppressWildcards Boolean?>
) : FlowCollector<@kotlin.jvm.JvmSuppressWildcards List<CommuterRoute>> {
    override suspend fun emit(value: List<CommuterRoute>) {
        // For two return routes and one outward-only route: 2 + 2 + 1 = 5, so true. An empty list
        // gives true.
        upstream.emit(
            value
                .map { if (it.outwardJourneyOnly) 1 else 2 }
                .sum() < 6
        )
    }
}
