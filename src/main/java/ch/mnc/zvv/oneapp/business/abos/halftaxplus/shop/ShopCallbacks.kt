/*
 * Routes shop screen events by callbackId to the activity's view model: selecting an offer,
 * changing the start date, and opening the contract document behind a progress indicator that a
 * later callback dismisses.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.defaultContext
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import java.util.Calendar

class ShopCallbacks(
    private val activity: HalftaxPlusShopActivity,
    private val callbackId: Int,
) : (Any?) -> Unit {
    /**
     * p1 is cast without a check, so a value of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (callbackId) {
            0 -> {
                activity.viewModel.offerFlow.value = p1 as HtaPlusContractOffer
            }

            1 -> {
                // The date is set first because loadContractOffers reads validityDateFlow when it
                // builds the request.
                activity.viewModel.validityDateFlow.value = p1 as Calendar
                activity.viewModel.reloadOffers()
            }

            2 -> {
                val scope = activity.lifecycleScope
                val offer = p1 as HtaPlusContractOffer
                // A ShopCallbacks with id 3 is passed as onSuccess, so the progress indicator
                // shown for this job is dismissed after the document opens.
                scope.launchWithProgress(
                    action = { activity.viewModel.openContractDocument(offer, activity) },
                    onSuccess = ShopCallbacks(activity, 3),
                    context = defaultContext()
                ).also { activity.showProgressForJob(it, null) }
            }

            3 -> {
                activity.dismissProgress()

            }

            else -> activity.dismissProgress()
        }
    }
}
