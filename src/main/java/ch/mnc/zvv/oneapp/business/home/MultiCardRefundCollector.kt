/*
 * Turns each multicard in an emitted list into a refund-success message of the day and puts these
 * ahead of the messages already displayed.
 */
package ch.mnc.zvv.oneapp.business.home

import app.requireAppContext
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Settings
import kotlinx.coroutines.flow.FlowCollector

internal class MultiCardRefundCollector(private val viewModel: HomeViewModel3) : FlowCollector<List<Multicard>> {

    override suspend fun emit(value: List<Multicard>) {
        // A null current list counts as empty.
        val motds = viewModel.displayedMotds.value.orEmpty()
        val multiCardMotds = value.map { multiCard ->
            val title = requireAppContext().getString(R.string.multicard_automatic_refund_success_title)
            val details = requireAppContext().getString(R.string.multicard_automatic_refund_success, multiCard.displayableTitle)
            Settings.MessageOfTheDay(-1, 0L, 0L, details, title)
        }
        // Each emission prepends to the current list, so messages from earlier emissions stay
        // below the new ones.
        viewModel.displayedMotds.value = multiCardMotds + motds
    }

}
