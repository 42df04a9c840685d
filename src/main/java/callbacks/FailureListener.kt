package callbacks

/** Told when something failed. */
interface FailureListener {
    fun reportFailure()
}
