/*
 * Routes one-argument callbacks from the ticket options screen by a fixed kind code. The argument
 * is cast to whatever that kind expects. Kind 0 opens the options URL in the lifecycle scope, and
 * kind 1 forwards a picked date. Kind 2 seeds the selection with one traveller, kinds 3 and 4 show
 * a message dialog, and kind 5 stores whether the terms were accepted. Every other kind submits a
 * ticket code as a job that the progress indicator tracks. The result is always Unit.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.DialogUtils
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Collections

class TicketOptionsCallback(
    val activity: TicketOptionsActivity,
    val kind: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                activity.lifecycleScope.launch { activity.openTicketOptionsUrl() }
            }
            1 -> {
                // Kind 1 expects a non-null Calendar, and only its epoch milliseconds are
                // forwarded.
                val calendar = p1 as Calendar
                activity.onDateSelected(calendar.timeInMillis)
            }
            2 -> {
                val traveller = p1 as Traveller?
                val list = activity.viewModel.selectedTravellers.value
                // A traveller is added only when none is selected yet (null counts as empty),
                // so a later call adds nothing.
                if ((list ?: emptyList()).isEmpty() && traveller != null) {
                    // The traveller is passed as a one-element list, with zero pets and zero
                    // bicycles.
                    activity.viewModel.addPetsAndBicycles(
                        Collections.singletonList(traveller),
                        0,
                        0
                    )
                }
            }
            // A null message is skipped here, while kind 4 below casts to a non-null String and
            // throws on null.
            3 -> (p1 as String?)?.also {
                DialogUtils.showDialog(activity, it)
            }
            4 -> {
                DialogUtils.showDialog(activity, p1 as String)
            }
            5 -> {
                val viewModel = activity.viewModel
                // A null argument throws here, because the cast is to a non-nullable Boolean.
                viewModel.acceptedTermsPref = p1 as Boolean
            }
            else -> {
                // The launched job is handed to the progress display so it can follow the
                // submission's lifetime.
                activity.showProgressForJob(
                    activity.lifecycleScope.launch(
                        block = { activity.submitTicketCode(p1 as String) }
                    ), null
                )
            }
        }
        return Unit
    }
}
