/*
 * Emits the departure time first, then the duration, into the two outward flows.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import java.time.LocalTime

suspend fun AddCommuterRouteViewModel.emitTimeDuration (time: LocalTime, duration: Long) {
    outwardDeparture.emit(time)
    outwardDuration.emit(duration)
}
