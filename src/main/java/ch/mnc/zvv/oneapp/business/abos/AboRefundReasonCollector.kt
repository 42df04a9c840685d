/*
 * Waits for the view model's exchange check, hides the activity's progress indicator, then
 * branches on the outcome. A refused request shows the returned reference as the dialog message,
 * empty content shows the not-found dialog, and any other outcome opens the refund overview from
 * the response. Every branch runs only after the progress indicator is dismissed.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import dialogs.DialogUtils

/**
 * Checks whether the abo can be exchanged and then opens the refund overview
 * or shows the matching dialog.
 */
class AboRefundReasonCollector(private val activity: AboRefundReasonActivity) {

    suspend fun collect() {
        val result2 = activity.viewModel.checkExchangeAbo()
        activity.dismissProgress()

        when (result2.outcome) {
            AboOfferViewModel.RequestOutcome.CONTENT_REFUSED -> {
                val requestOutcome = result2.reference
                val nextLabel = activity.getString(R.string.next_button)
                val args2 = AboRefundArgsProvider(activity, 1)
                DialogUtils.showDialog(activity, requestOutcome, nextLabel, args2)
            }

            AboOfferViewModel.RequestOutcome.EMPTY_CONTENT -> {
                DialogUtils.showDialogRes(activity, R.string.offer_not_found)
            }

            else -> {
                // Any other outcome with a null response returns without showing anything.
                val r = result2.response ?: return
                // Without an offer in the response the previously stored exchange offer is used
                val esavOffer = r.esavOffer ?: activity.viewModel.offer.get()!! as NovaSavOffer
                // The fallback offer and paymentMethodType are the values that
                // EsavOffersLoader.load puts into the view model.
                ProductRefundOverviewActivity.start(
                    activity = activity,
                    abo = activity.viewModel.abo,
                    sav = esavOffer,
                    paymentMethodType = activity.viewModel.paymentMethodType,
                    traveller = activity.viewModel.traveller,
                )
            }
        }

    }
}
