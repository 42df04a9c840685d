package results

/** Told when a call of the client failed, or could not start because the client is not running. */
interface FailureCallback {
    fun onNotInitialized()

    fun onFailure(message: String, cause: Throwable?)
}
