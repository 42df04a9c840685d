/*
 * Sorts a refund API failure: returns true when a refund-error callback handled it or when a
 * retryable error was published. Otherwise it returns false. A Multicard product also has its last
 * MFK settings call time reset.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.databinding.ObservableField as k
import ch.mnc.zvv.oneapp.api.ApiError
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.models.Multicard
import app.failure.ApiFailure

internal suspend fun RefundTicketViewModel.refundCheckCoroutine(handleRefundError: (() -> Unit)?, needRetry: k<ApiError?>, it: ApiFailure): Boolean {
    if (product is Multicard) {
        lastSuccessfulMfkSettingsApiCall = 0L
    }
    // Without a callback, a refunderror falls through to the retry check and ends as false.
    return if (handleRefundError != null && AppUtils2.getErrorType(it) == "refunderror") {
        handleRefundError()
        true
    } else if (AppUtils2.getErrorType(it) == "checkerror.retryable") {
        needRetry.set(AppUtils2.getApiError(it))
        true
    } else {
        false
    }
}
