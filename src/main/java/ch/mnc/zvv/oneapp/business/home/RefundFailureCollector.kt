package ch.mnc.zvv.oneapp.business.home

import app.requireAppContext as app
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Settings
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each multicard whose automatic refund failed as a message of the day,
 * placed before the messages that are already displayed.
 */
class RefundFailureCollector(val viewModel: HomeViewModel3) :
	FlowCollector<List<Multicard>> {
	override suspend fun emit(value: List<Multicard>) {
		// A null list counts as empty, so the first emission still shows its failures.
		val motds: List<Settings.MessageOfTheDay> =
			viewModel.displayedMotds.value ?: listOf()
		// Failure messages go first. Existing messages, including ones added by earlier emissions,
		// are kept after them, so repeated emissions add them again.
		viewModel.displayedMotds.value =
			value.map {
				Settings.MessageOfTheDay(
					-1, 0, 0,
					app().getString(
						R.string.multicard_automatic_refund_failure,
						it.displayableTitle
					),
					app().getString(R.string.multicard_automatic_refund_failure_title)
				)
			} + motds
	}
}
