/*
 * Waits for the first selected stop from the stop search and passes it to the view model.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import kotlinx.coroutines.flow.first

context(sharedState: TicketsViewModel)
suspend fun loadStop()
{
	val stop = sharedState.stopSearch.selectedStopFlow.first()
	sharedState.onStopSelected(stop)
}
