/*
 * Gives data binding a string picked by one of two resource ids, depending on the view model's via
 * visibility, and works it out again on every read.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.integration.R

class CollapsedLabelObservable(
    private val viewModel: TimetableViewModel,
    observables: Array<out Observable>
) : ObservableField<String>(*observables) {

    override fun get(): String {
        // Only an explicit false picks from_label; true, or a via flag that is still null, picks
        // timetable_collapsed_label.
        return if (viewModel.isViaVisible.get() == false) {
            androidx.glance.appwidget.protobuf.m0_2.i(R.string.from_label, "getString(...)")
        } else {
            androidx.glance.appwidget.protobuf.m0_2.i(R.string.timetable_collapsed_label, "getString(...)")
        }
    }
}
