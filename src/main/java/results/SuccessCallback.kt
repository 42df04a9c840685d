package results

/** Told when a call of the client succeeded. */
fun interface SuccessCallback {
    fun onSuccess(result: Any?)
}
