/*
 * Acts on one contract offer using an auth token. openContractDocument fetches a document link,
 * opens it in the browser and shows any error in a snackbar. unsignContract withdraws the contract
 * and clears the cached contracts. Both get the token through awaitReady and stop when it is null.
 * Only unsignContract raises isLoading, which the UI can watch for progress.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.content.Context
import androidx.lifecycle.ViewModel
import ch.mnc.zvv.oneapp.extensions.openInBrowser
import ch.mnc.zvv.oneapp.helpers.SwissPassSession as AuthClient
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import di.lazyInject
import kotlinx.coroutines.flow.MutableStateFlow
import app.network.ApiClient
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import kotlin.coroutines.cancellation.CancellationException

class HalftaxPlusContractViewModel(private val offer: HtaPlusContractOffer) : ViewModel() {

    private val authHelper = lazyInject<AuthClient>()
    private val contractRepository = lazyInject<LeistungRepository>()
    
    val isLoading = MutableStateFlow<Boolean>(false)

    val contractOffer: HtaPlusContractOffer
        get() = offer

    suspend fun openContractDocument(context: Context) {
        // Any exception but cancellation from the request or from opening the browser is caught
        // here and shown.
        try {
            // A null token ends the call quietly, with no browser and no snackbar.
            val token = authHelper.value.awaitReady() ?: return
            val response = ApiClient.getApi().getContractDocumentLink(
                contractId = offer.id,
                accessToken = token,
                authType = "sbb"
            )
            context.openInBrowser(response.link)
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so a cancelled coroutine is not reported as an error.
            throw e
        } catch (e: Exception) {
            // If the error maps to no result or no message, a fixed retry-or-contact text is shown
            // instead.
            val errorMessage = ApiClient.mapToErrorResult(e)?.let { AppUtils2.getErrorMessage(it) }
            if (errorMessage != null) AppHelpers.showSnackbar(errorMessage) else AppHelpers.showSnackbarRes(R.string.unknown_error_retry_or_contact_zvv)
        }
    }

    /**
     * Returns false only when there is no token. The cache is cleared and isLoading reset
     * whether the unsign call succeeds or throws.
     */
    suspend fun unsignContract(): Boolean {
        isLoading.value = true
        try {
            val token = authHelper.value.awaitReady() ?: return false
            ApiClient.getApi().unsignNovaHtaPlusContractOffer(
                id = offer.id,
                accessToken = token,
                authType = "sbb"
            )
        } finally {
            // The early return for a missing token also passes through here, so the cache is
            // cleared then too. An exception from the unsign call reaches the caller only after
            // this block has run.
            contractRepository.value.clearCache()
            isLoading.value = false
        }
        return true
    }
}
