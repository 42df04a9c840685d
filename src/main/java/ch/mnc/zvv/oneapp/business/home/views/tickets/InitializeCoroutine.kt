/*
 * Starts location collection in the stop search of the shared tickets view model.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

context(sharedState: TicketsViewModel)
suspend fun initialize()
{
	sharedState.stopSearch.collectLocations()
}
