/*
 * Replaces the route, then picks a date and direction from its windows and reloads, in that order
 * since loadTrips reads both.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail

import ch.mnc.zvv.oneapp.models.CommuterRoute

suspend fun CommuterRouteDetailViewModel.refreshRoute(route: CommuterRoute) {
    this.route.emit(route)
    updateDirectionState()
    loadTrips()
}
