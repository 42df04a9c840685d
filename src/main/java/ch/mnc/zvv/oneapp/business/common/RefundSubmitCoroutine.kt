/*
 * Submits a product refund and routes the screen by outcome. A simple multicard that already has a
 * failed refund amount skips submission and launches the multicard refund flow instead. Otherwise
 * the view model submits, with API errors reported through an ObservableField. Success dismisses
 * progress, marks a refund in progress, tracks the end, may open home and finishes the screen,
 * while a null response tracks an unsuccessful end. Any captured API error then shows a retry and
 * cancel dialog.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.integration.R
import dialogs.errorMessage
import dialogs.showDialog
import app.failure.ApiErrorMessage

suspend fun ProductRefundOverviewActivity.submitRefundCoroutine() {
    // Filled in by submitRefund when the call fails, and read only after both outcome branches
    // have run.
    val error = ObservableField<ApiError?>()
    val productRefund = viewModel.productRefund
    if (productRefund is ProductRefund.SimpleMulticard) {
        if (productRefund.multicard.failedRefundAmount != null) {
            ProductRefundOverviewActivity.launchMulticardRefund(this)
            return
        }
    }
    val response = viewModel.submitRefund(
        error,
        if (productRefund is ProductRefund.SimpleMulticard) ProductRefundOverviewCallback(
            this,
            2
        ) else null
    )
    // a non-null response means the refund succeeded
    if (response != null) {
        dismissProgress()
        ProductRefundOverviewActivity.refundInProgress = true
        ProductRefundOverviewActivity.trackAboRefundEnd(this, true)
        val traveller = viewModel.traveller
        val isOtherTraveller = traveller != null && !traveller.isMain
        // Home opens only for Abo refunds or a non-main traveller; the ticket drawer stays shut for
        // a non-main traveller.
        if (viewModel.productRefund is ProductRefund.Abo || isOtherTraveller) {
            openHome(openTicketDrawer = !isOtherTraveller)
        }
        finish()
    } else {
        ProductRefundOverviewActivity.trackAboRefundEnd(this, false)
    }
    // This check runs whatever the response was, so the error dialog depends only on whether an
    // error was recorded.
    val apiError = error.get()
    if (apiError != null) {
        dismissProgress()
        showDialog(
            errorMessage(this, ApiErrorMessage(apiError)),
            getString(R.string.retry_button),
            ProductRefundOverviewCallback(this, 3),
            getString(R.string.cancel),
            if (viewModel.productRefund is ProductRefund.Abo) ProductRefundOverviewCallback(
                this,
                4
            ) else ProductRefundOverviewCallback(this, 5)
        )
    }
}
