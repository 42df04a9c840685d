/*
 * Emits the given flag into the view model's outwardOnly flow, suspending while it emits.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

suspend fun AddCommuterRouteViewModel.emitFlag (emit: Boolean) {
    outwardOnly.emit(emit)
}
