/*
 * Waits for the services holder to deliver location updates and wraps them in a MappedFlow. The
 * result is stored on the view model as its flow of nullable Booleans. If any exception is thrown,
 * locationUpdates is left unchanged.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import ch.mnc.zvv.oneapp.business.cico.MappedFlow

import kotlinx.coroutines.CoroutineScope

class ServiceFlowCoroutine(private val viewModel: TimetableViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val updates = viewModel.servicesHolder.value.awaitLocation()
            viewModel.locationUpdates = MappedFlow(updates, 4) as kotlinx.coroutines.flow.Flow<Boolean?>
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
