/*
 * Loads a stored stop by id and publishes it into the owner view model's state: the title and stop
 * only when the stop is found, the selected stops in every case.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.integration.R
import app.ui.support.UiHelpers

class StopLoadCoroutine(
    private val owner: TicketOptionsViewModel,
    private val storedStopId: Int
) {
    suspend fun load() {
        val stop = this.owner.stopRepository().getStop(this.storedStopId)
        if (stop != null) {
            this.owner.shortDistanceTitle.value =
                UiHelpers.requireAppContext().getString(
                    R.string.ticket_shop_short_distance_title,
                    stop.name ?: ""
                )
            this.owner.shortDistanceStop.value = stop
        }
        // Runs even when getStop returns null, so selectedStop is always overwritten.
        this.owner.selectedStop.value =
            this.owner.stopRepository().getStopsByDidoks(
                this.owner.kurzstrecke.loadDidokTos(this.storedStopId)
            )
    }
}
