package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.ProductRefund

/** Looks up the refund offers of the abo and opens the refund page; ends when that is done. */
class AboRefundOffersCoroutine(
    private val abo: ProductRefund.Abo,
    private val activity: BaseActivity,
) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.goToAboRefund(abo).join()
    }
}
