/*
 * Reloads the purchase offers by calling loadOffers with null and false.
 */
package ch.mnc.zvv.oneapp.business.abos

class CalendarRefreshSuspend(
    private val viewModel: AboPurchaseViewModel
) {
    suspend fun run() {
        viewModel.loadOffers(null, false)
    }
}
