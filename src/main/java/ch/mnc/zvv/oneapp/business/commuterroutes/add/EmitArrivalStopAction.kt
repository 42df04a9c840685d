/*
 * Pushes the given stop into the view model's origin flow, suspending until the emit completes.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import ch.mnc.zvv.oneapp.models.Stop

suspend fun AddCommuterRouteViewModel.EmitArrivalStopAction(stop: Stop) {
    origin.emit(stop)
}
