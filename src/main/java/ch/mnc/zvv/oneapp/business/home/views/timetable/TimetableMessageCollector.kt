/*
 * Turns each status message resource id into text on the view model's stopsFlow, then sets
 * notesFlow to false. A null id is skipped and emits nothing.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import kotlinx.coroutines.flow.FlowCollector
import support.requireAppContext

class TimetableMessageCollector(
    private val viewModel: TimetableViewModel
) : FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        emitAlertMessage(value)
    }

    suspend fun emitAlertMessage(messageResId: Int?) {
        messageResId?.let {
            val message = requireAppContext().getString(it)
            viewModel.stopsFlow.emit(message)
            viewModel.notesFlow.emit(false)
        }
    }
}
