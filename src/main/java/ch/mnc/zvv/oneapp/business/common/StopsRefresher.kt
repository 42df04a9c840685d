/*
 * Refreshing means resubmitting the order activity's payment with null.
 */
package ch.mnc.zvv.oneapp.business.common

internal class StopsRefresher(
    private val orderBaseActivity: OrderBaseActivity,
) {
    suspend fun refresh() {
        orderBaseActivity.submitPayment(null)
    }
}
