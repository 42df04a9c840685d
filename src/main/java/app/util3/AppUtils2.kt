package app.util3

import app.failure.ApiErrorMessage
import app.failure.ApiFailure

/**
 * The text and the type of a failed backend call, as the screens and services report them.
 */
object AppUtils2 {

    /** The message that the failure carries, if any. */
    fun getErrorMessage(failure: ApiFailure?): String? = failure?.getMessage()

    /** The backend's error type, e.g. "denied"; null when the failure is not an error answer of the backend. */
    fun getErrorType(failure: ApiFailure?): String? = (failure as? ApiErrorMessage)?.getType()

    /** The backend's error answer inside the failure; null for network and unexpected failures. */
    fun getApiError(failure: ApiFailure?) = (failure as? ApiErrorMessage)?.apiError
}
