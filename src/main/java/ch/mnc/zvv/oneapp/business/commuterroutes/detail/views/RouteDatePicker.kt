/*
 * Shows a one-choice dialog whose rows follow dates index for index, so the tapped position goes
 * straight to onPick.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.g2_2
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Lists the route's dates, today under its own name; the chosen one becomes the selected date. */
fun openDatePicker(
    context: Context,
    dates: List<LocalDate>,
    todayString: String,
    formatter: DateTimeFormatter,
    selected: State<LocalDate>,
    viewModel: CommuterRouteDetailViewModel,
) {
    // Each date is compared with today at call time, e.g. today among three dates gives
    // todayString then two formatted dates.
    val labels = dates.map { if (it == LocalDate.now()) todayString else formatter.format(it) }.toTypedArray()
    val onPick = g2_2(25, viewModel, dates)
    // If the selected date is not in dates, indexOf gives -1 and no row starts checked.
    MaterialAlertDialogBuilder(context)
        .setSingleChoiceItems(labels, dates.indexOf(selected.value)) { dialog, which ->
            onPick(which)
            // Runs after onPick, so one tap both picks and closes.
            dialog.dismiss()
        }
        .show()
}
