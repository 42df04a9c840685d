/*
 * Routes observed values of the timetable ticket summary screen, picked by index, to messages,
 * view model refreshes or coroutines launched in the activity's lifecycleScope. Index 0 requires a
 * non-null message, 1 skips null and 4 also skips blank text.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import dialogs.showMessage
import dialogs.showMessageRes
import kotlinx.coroutines.launch

// Observer callbacks of the summary screen, chosen by index
class TimetableSummaryCallback(val activity: TimetableTicketSummaryActivity, private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> showMessage(activity, (p1 as String?)!!)
            1 -> (p1 as String?)?.let { showMessage(activity, it) }
            2 -> {
                // Requires a non-null Boolean; the option is stored before refresh so the refresh
                // uses it.
                activity.viewModel.optionEnabled = (p1 as Boolean?)!!
                activity.viewModel.refresh()
            }
            3 -> if (p1 as Boolean) {
                val offer = activity.viewModel.nextOffer!!
                val lastRelevantTime = offer.autoExtensionRelevantArrivalTime
                    ?: activity.viewModel.tripData.value?.destination?.dateTime
                if (lastRelevantTime != null) {
                    val c = currentCalendar().timeInMillis
                    val value = activity.viewModel.nextOffer!!
                    // Warns when the relevant arrival lies past now plus the offer's duration,
                    // e.g. arrival at now plus 90 minutes against a 60 minute duration.
                    if (lastRelevantTime.toLong() > value.duration + c) {
                        showMessageRes(activity, R.string.timetable_summary_immediate_validity_warning_trip_duration_exceeded)
                    }
                }
            }
            4 -> {
                val text = p1 as String?
                if (!text.isNullOrBlank()) {
                    showMessage(activity, text)
                }
            }
            5 -> activity.viewModel.refresh()
            6 -> activity.handleEvent()
            7 -> {
                val code = p1 as String
                // The launched job is registered with the activity together with a null second
                // argument.
                activity.registerJob(activity.lifecycleScope.launch { activity.loadTicketCode(code) }, null)
            }
            8 -> activity.lifecycleScope.launch(block = SummaryLoadCoroutine(activity))
            else -> activity.viewModel.refresh()
        }
    }
}
