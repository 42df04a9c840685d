package apierrors

import app.failure.ApiFailure
import app.util3.AppUtils2

/** The backend's error type of this failure, e.g. "specificerror:nooverlapping"; null for other failures. */
fun ApiFailure.getErrorType(): String? = AppUtils2.getErrorType(this)

/** The backend's message of this failure; null for other failures. */
fun ApiFailure.getErrorMessage(): String? = AppUtils2.getErrorMessage(this)

/** The kinds of ApiFailure under the names that the half-fare-plus preorder's retry uses. */
typealias ApiErrorMessage = app.failure.ApiErrorMessage
typealias ApiNetworkFailure = app.failure.NetworkFailure
typealias ApiUnavailableFailure = app.failure.UnexpectedFailure
