/*
 * Reads the day-off strings from the primary repository's settings and stores them as the view
 * model's excluded dates, each parsed as yyyy-MM-dd.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.extensions.createDateFormat

class DaysOffLoadContinuation(
    private val viewModel: TicketValidityViewModel
) {
    suspend operator fun invoke() {
        val daysOff = viewModel.primaryRepository.getSettings()?.daysOff.orEmpty()
        // A missing settings object or day-off list leaves the excluded dates empty.
        viewModel.excludedDates = daysOff.mapNotNull { dateString ->
            createDateFormat("yyyy-MM-dd").parse(dateString)
        }
    }
}
