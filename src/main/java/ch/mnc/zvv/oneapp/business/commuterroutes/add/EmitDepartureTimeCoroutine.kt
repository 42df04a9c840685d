/*
 * Emits a return departure time into returnDeparture, then its duration into returnDuration,
 * within one suspending call.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import java.time.LocalTime

class EmitDepartureTimeCoroutine(private val viewModel: AddCommuterRouteViewModel,
                                 private val time: LocalTime, private val duration: Long
) {
    suspend fun emit() {
        viewModel.returnDeparture.emit(time)
        viewModel.returnDuration.emit(duration)
    }
}
