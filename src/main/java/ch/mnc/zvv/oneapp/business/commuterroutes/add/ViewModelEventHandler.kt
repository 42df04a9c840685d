/*
 * Routes a UI event value to the view model by type: 0 passes a Boolean to emitFlag, 1 a Stop to
 * EmitArrivalStopAction, 2 a Stop to emitStop, and any other a Stop to EmitDepartureStopAction.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch

class ViewModelEventHandler(private val viewModel: AddCommuterRouteViewModel, private val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The cast runs in the caller before the launch, so a wrongly typed value throws
                // there; the emission itself runs later in viewModelScope.
                val showProgressBar = p1 as Boolean
                viewModel.viewModelScope.launch {
                    viewModel.emitFlag(showProgressBar)
                }
            }
            1 -> {
                val stop = p1 as Stop
                viewModel.viewModelScope.launch {
                    viewModel.EmitArrivalStopAction(stop)
                }
            }
            2 -> {
                val stop = p1 as Stop
                viewModel.viewModelScope.launch {
                    viewModel.emitStop(stop)
                }
            }
            else -> {
                val stop = p1 as Stop
                viewModel.viewModelScope.launch {
                    viewModel.EmitDepartureStopAction(stop)
                }
            }
        }
    }
}
