/*
 * Reports whether the view model's options differ from a freshly built TimetableOptions(). It is
 * worked out with equals on every read, so a null options value counts as different.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class NonDefaultOptionsObservable(
    private val viewModel: TimetableViewModel,
    observables: Array<out Observable>
) : ObservableField<Boolean>(*observables) {

    override fun get(): Boolean {
        return viewModel.options.get() != TimetableOptions()
    }
}
