/*
 * One function object serves several roles on the add-route screen, chosen by type: 0 draws the
 * whole screen, 3 the header, 4 the form, 5 the top bar and any other the bottom bar, each with
 * the composer as p1, while 1 and 2 take a time and a duration and publish them to the view model.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.compose.runtime.Composer as n_2
import androidx.lifecycle.viewModelScope
import forms.AddRouteForm
import kotlinx.coroutines.launch
import screen.AddRouteScreen
import sections.AddRouteHeader
import widgets.AddRouteBottomBar
import widgets.AddRouteTopBar
import java.time.LocalTime

class ScreenContentLambda(private val viewModel: AddCommuterRouteViewModel, private val type: Int) : (Any?, Any?) -> Unit {

    /**
     * The changed argument is accepted but discarded; only viewModel and type are kept.
     */
    constructor(viewModel: AddCommuterRouteViewModel, changed: Int, type: Int) : this(viewModel, type)

    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> AddRouteScreen(viewModel, p1 as n_2, 1)
            1 -> {
                val time = p1 as LocalTime
                val duration = p2 as Long
                // Launched in viewModelScope, so invoke returns at once; ShowTimePickerAction
                // passes type 1 to the return sheet and type 2 to the outward one.
                viewModel.viewModelScope.launch {
                    EmitDepartureTimeCoroutine(viewModel, time, duration).emit()
                }
            }
            2 -> {
                val time = p1 as LocalTime
                val duration = p2 as Long
                viewModel.viewModelScope.launch {
                    viewModel.outwardDeparture.emit(time)
                    viewModel.outwardDuration.emit(duration)
                }
            }
            3 -> AddRouteHeader(viewModel, p1 as n_2, 1)
            4 -> AddRouteForm(viewModel, p1 as n_2, 1)
            5 -> AddRouteTopBar(viewModel, p1 as n_2, 1)
            else -> AddRouteBottomBar(viewModel, p1 as n_2, 1)
        }
    }
}
