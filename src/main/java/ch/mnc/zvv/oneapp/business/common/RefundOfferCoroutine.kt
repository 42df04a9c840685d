/*
 * Fetches the NOVA eSAV offers for a Leistung with no last validity day and looks for the offer
 * whose refund reason fits the product. A match opens the refund overview and closes the bottom
 * sheet, and no match shows an offer_not_found error. RefundOfferCoroutine wraps the call so a
 * holder of a sheet with any binding type can run it.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import ch.mnc.zvv.oneapp.business.BaseActivity
import dialogs.DialogUtils

internal suspend fun MainBottomSheetFragment<ViewDataBinding>.refundOffer(
  leistungId: String,
  activity: BaseActivity,
  product: Product
) {
  val response: GetNovaEsavOffersResponse? = loadData({ fetchNovaEsavOffers(leistungId, null) }, null)
  activity.dismissProgress()
  // A null response skips the whole block, so neither a dialog nor the overview appears.
  response?.let {
    if (it.esavOffers.isNotEmpty()) {
      // A Multicard with at least one ticket needs a PARTIAL_USE offer, while any other product,
      // or a Multicard with null or empty tickets, needs a NOT_USED offer.
      val requiredRefundReasonCode: RefundReasonCode =
        if (product is Multicard &&
          product.tickets != null &&
          product.tickets!!.isNotEmpty()
        ) {
          RefundReasonCode.PARTIAL_USE
        } else {
          RefundReasonCode.NOT_USED
        }

      // Only the first offer with the required reason is taken.
      val offer: NovaSavOffer? = it.esavOffers.find { offer ->
        offer.refundReasonCode == requiredRefundReasonCode
      }

      if (offer != null) {
        val refund: ProductRefund? = ProductRefund.create(product)
        if (refund != null) {
          ProductRefundOverviewActivity.start(activity, refund, offer, it.paymentMethod, null)
        }

        // The sheet is dismissed even when ProductRefund.create returns null and no overview
        // starts.
        dismiss()
      } else {
        DialogUtils.showErrorDialog(activity, R.string.offer_not_found)
      }
    } else {
      DialogUtils.showErrorDialog(activity, R.string.offer_not_found)
    }
  }
}

/** The refund offer search of [refundOffer] as a job object: the sheet that asks for it runs it. */
class RefundOfferCoroutine(
  private val leistungId: String,
  private val activity: BaseActivity,
  private val product: Product,
  private val sheet: MainBottomSheetFragment<out ViewDataBinding>
) {
  /**
   * The cast drops the out projection so that the extension declared on
   * MainBottomSheetFragment<ViewDataBinding> can be called.
   */
  @Suppress("UNCHECKED_CAST")
  suspend fun run() = (sheet as MainBottomSheetFragment<ViewDataBinding>).refundOffer(leistungId, activity, product)
}
