package results

/** Told when the conversation overview could not be opened, with the kind of error and its reason. */
fun interface ErrorCallback {
    fun onOpenFailed(kind: Enum<*>?, reason: String?)
}
