package ch.ubique.libs.retrofit.cron

/**
 * State of a [retrofitStateFlow] or [retrofitLiveData]: loading, the loaded body (null when the response had none), or an error that [Error.retry] loads again.
 */
sealed class RequestState<out T> {

    object Loading : RequestState<Nothing>()

    data class Result<out T>(val data: T?) : RequestState<T>()

    data class Error(val throwable: Throwable, val retry: () -> Unit) : RequestState<Nothing>()
}
