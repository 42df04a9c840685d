/*
 * Turns a failed exchange check into a result stored in the shared reference.
 */
package ch.mnc.zvv.oneapp.business.abos

import app.failure.ApiFailure
import apierrors.getErrorMessage
import apierrors.getErrorType
import kotlin.jvm.internal.Ref

class NoOverlapCheckSuspend(
    private val result: Ref.ObjectRef<in CheckExchangeResult>
) : (ApiFailure) -> Boolean {

    override fun invoke(error: ApiFailure): Boolean {
        val errorType = error.getErrorType()
        // Only the nooverlapping error type with a message counts as handled: it stores
        // NO_OVERLAPPING with that message and returns true. Any other error stores IMPOSSIBLE
        // with an empty message and returns false.
        return if (errorType == "specificerror:nooverlapping" && error.getErrorMessage() != null) {
            result.element = CheckExchangeResult(ExchangeResultType.NO_OVERLAPPING, error.getErrorMessage()!!, null)
            true
        } else {
            result.element = CheckExchangeResult(ExchangeResultType.IMPOSSIBLE, "", null)
            false
        }
    }
}
