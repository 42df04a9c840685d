/*
 * Click action that opens a CommuterRouteSheet for the outward (type 0) or return (any other type)
 * departure time and duration, seeded from the given states and wired to ScreenContentLambda so
 * the picked values reach the view model.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import android.content.Context
import androidx.compose.runtime.MutableState as l1_2
import ch.mnc.zvv.oneapp.integration.R
import util.findActivity
import java.time.LocalTime

class ShowTimePickerAction(private val timeState: l1_2<LocalTime?>, private val durationState: l1_2<Long?>,
                           private val viewModel: AddCommuterRouteViewModel, private val context: Context,
                           private val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                var selected = timeState.value
                // With no time chosen, the outward sheet opens at 06:00; e.g. a null time and a
                // stored duration of 45 open it at 06:00 with 45.
                val fixedSelected = selected ?: LocalTime.of(6, 0)
                var selectedDuration = durationState.value
                val fixedDuration = selectedDuration ?: 60L // fallback when no duration was chosen yet
                val sheet = CommuterRouteSheet(fixedSelected, fixedDuration,
                        R.string.add_commuter_route_outward_departure_time,
                        ScreenContentLambda(viewModel, 2))
                // If findActivity yields null, the sheet is built but never shown.
                findActivity(context)?.supportFragmentManager?.let {
                    sheet.show(it, sheet.tag)
                }
            }
            else -> {
                var selected = timeState.value
                // The return sheet defaults to 17:00 instead.
                val fixedSelected = selected ?: LocalTime.of(17, 0)
                var selectedDuration = durationState.value
                val fixedDuration = selectedDuration ?: 60L // fallback when no duration was chosen yet
                val sheet = CommuterRouteSheet(fixedSelected, fixedDuration,
                        R.string.add_commuter_route_return_departure_time,
                        ScreenContentLambda(viewModel, 1))
                findActivity(context)?.supportFragmentManager?.let {
                    sheet.show(it, sheet.tag)
                }
            }
        }
    }
}
