/*
 * For each non-null stop, publishes the icon id for its type on timesFlow, then a label on
 * stopsFlow, then true on notesFlow. A null stop emits nothing.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.flow.FlowCollector
import support.requireAppContext

class TimetableStopIconCollector(
    private val viewModel: TimetableViewModel
) : FlowCollector<Stop?> {

    override suspend fun emit(value: Stop?) {
        emitStopIcon(value)
    }

    suspend fun emitStopIcon(stop: Stop?) {
        stop?.let {
            viewModel.timesFlow.emit(it.type.getIconId())
            // The stop name fills the argument of the quick_select_from format string.
            val stopName = requireAppContext().getString(
                R.string.quick_select_from,
                it.name
            )
            viewModel.stopsFlow.emit(stopName)
            viewModel.notesFlow.emit(true)
        }
    }
}
