/*
 * Zero-argument callback that moves the selected date of a CommuterRouteDetailViewModel within its
 * visible dates; kind chooses how the new date is found, and both paths call selectDate only with
 * a non-null date.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views

import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import io.sentry.config.a_2
import java.time.LocalDate

class DateSelectionLambda(
    val viewModel: CommuterRouteDetailViewModel,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // The helper's result is cast to LocalDate?, so a null result leaves the selection
            // unchanged.
            0 -> {
                (a_2.E(viewModel.getVisibleDates(), viewModel.selectedDate.value) as LocalDate?)?.let { next ->
                    viewModel.selectDate(next)
                }
            }
            else -> {
                // Selects the date that precedes the current selection
                val dates = viewModel.getVisibleDates()
                val selected = viewModel.selectedDate.value
                // With visible dates Mon, Tue, Wed and Wed selected, the loop stops with last at
                // Tue; previous stays null if the selection is first or absent.
                var previous: Any? = null
                var last: Any? = null
                for (date in dates) {
                    if (date == selected) {
                        previous = last
                        break
                    }
                    last = date
                }
                (previous as LocalDate?)?.let { viewModel.selectDate(it) }
            }
        }
    }

}
