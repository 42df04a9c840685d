/*
 * Publishes freshly loaded tickets and a multicard to the view model's live data, rebuilds its six
 * detail rows from them, then tells observers that the multicard changed.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket

internal fun MulticardViewModel.buildTicketItems(
    tickets: List<Ticket>,
    multicardCopy: Multicard,
) {
    refundRequest.value = tickets

    multicardLiveData.value = multicardCopy

    val multicard = multicardLiveData.value ?: multicard

    // Always six rows; slots without a ticket stay empty.
    val items = (0..5).map { index ->
        MulticardDetailViewModel(
            getApplication(),
            multicard,
            index,
            tickets.getOrNull(index),
        )
    }

    // Rows are swapped in before notifyChange, so observers see the new list.
    extraRows.replaceAll(items)

    multicardObservable.notifyChange()

}
