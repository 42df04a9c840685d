package app.call

/** Told once the client's page is ready, or that it did not get ready in time. */
interface ReadyCallback {
    fun onSuccess(result: Any?)

    fun onError(error: Throwable)
}
