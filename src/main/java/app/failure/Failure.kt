package app.failure

import ch.mnc.zvv.oneapp.api.ApiError

/** What a failed API call maps to (ApiClient.mapToErrorResult). */
sealed class ApiFailure {
    /** The text that an error dialog shows. */
    abstract fun getMessage(): String?
}

typealias Failure = ApiFailure

/** The backend answered with an error body. */
class ApiErrorMessage(val apiError: ApiError) : ApiFailure() {
    override fun getMessage(): String? = apiError.getMessage()

    fun getType(): String = apiError.getType()
}

/** The backend could not be reached. */
class NetworkFailure(val throwable: Throwable) : ApiFailure() {
    override fun getMessage(): String? = throwable.localizedMessage
}

/** The backend answered with something that is no error body. */
class UnexpectedFailure(val throwable: Throwable) : ApiFailure() {
    override fun getMessage(): String? = throwable.localizedMessage
}
