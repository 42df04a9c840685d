/*
 * Emits the given stop into the view model's via flow, suspending while it emits.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import ch.mnc.zvv.oneapp.models.Stop

suspend fun AddCommuterRouteViewModel.emitStop (stop: Stop) {
    via.emit(stop)
}
