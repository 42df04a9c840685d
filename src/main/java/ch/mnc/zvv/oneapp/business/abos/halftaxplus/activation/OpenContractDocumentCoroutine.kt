/*
 * Fetches the document link for the contract in the given balance info and opens it in a browser.
 * Failures are shown in a snackbar.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.mnc.zvv.oneapp.extensions.openInBrowser
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import app.network.ApiClient
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import components.getErrorMessage
import kotlin.coroutines.cancellation.CancellationException

suspend fun HalftaxPlusOverviewActivity.openContractDocument(info: HtaPlusBalanceInfo) {
    try {
        // Returns silently when awaitReady yields null, so no request is sent without a token.
        val token = swissPassSession.awaitReady() ?: return
        val result = ApiClient.getApi().getContractDocumentLink(
            info.contractId,
            token,
            "sbb"
        )
        result.link.openInBrowser(this)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        // The message is null when mapToErrorResult or getErrorMessage gives null, which triggers
        // the generic retry message.
        val message = ApiClient.mapToErrorResult(ex)?.let { error -> getErrorMessage(error) }
        if (message != null) {
            AppHelpers.showSnackbar(message)
        } else {
            AppHelpers.showSnackbarRes(R.string.unknown_error_retry_or_contact_zvv)
        }
    }
}
