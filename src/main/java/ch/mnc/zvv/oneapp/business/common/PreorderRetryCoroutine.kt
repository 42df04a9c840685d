/*
 * Decides, after a failed preorder request, whether the caller should keep retrying. Network and
 * unexpected failures post the held preorder response to the owner's preorderResult and count as
 * retrying. An API error of type ticketsnotyetavailable also counts as retrying: it sets the
 * shared automatedRetry flag while the next delay is small enough, or else posts a
 * tickets-unavailable error on the event bus. Any other API error ends retrying.
 */
package ch.mnc.zvv.oneapp.business.common

import app.ui.support.UiHelpers.requireAppContext as AppContext
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.helpers.ErrorWrapper
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PreorderResponse
import org.greenrobot.eventbus.EventBus as AppEventBus
import app.failure.ApiErrorMessage
import app.failure.ApiFailure
import app.failure.NetworkFailure
import app.failure.UnexpectedFailure as OtherFailure
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import app.util3.AppUtils2

class PreorderRetryCoroutine(private val nextDelayDuration : Long,
                             private val automatedRetry : Ref.BooleanRef,
                             private val owner : OrderPaymentViewModel,
                             private val preorderResponse : PreorderResponse) {
    suspend fun retry(failure: ApiFailure) : Boolean {
        var isRetrying : Boolean = true

        when (failure) {
            is NetworkFailure,
            is OtherFailure -> {
                withContext(getDefaultContext()) {
                    owner.preorderResult.postValue(preorderResponse)
                }
            }
            is ApiErrorMessage -> {

                if(AppUtils2.getErrorType(failure) == "ticketsnotyetavailable" ) {

                    // Example: a next delay of 8000 sets the flag, while 8001 posts the error
                    // instead; either way retry returns true.
                    if(nextDelayDuration <= 8000) {
                        automatedRetry.element = true
                    }
                    else
                    {
                        val fature : ApiErrorMessage = failure
                        AppEventBus.getDefault().post(ErrorWrapper(ApiErrorMessage(ApiError(AppUtils2.getErrorType(fature), AppContext().getString(R.string.errormsg_gettickets_ticketsunavailable)))))
                    }
                }
                else {
                    isRetrying = false
                }

            }
        }
        // A failure that matches none of the branches also leaves this true.
        return isRetrying
    }

}
