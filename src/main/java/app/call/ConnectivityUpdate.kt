package app.call

/** Shows (kind 0) or hides (any other kind) the client's floating UI; posted to the main thread. */
class ConnectivityUpdate(private val checker: ConnectivityChecker, private val kind: Int) : Runnable {
    override fun run() {
        checker.shown.onNext(kind == 0)
    }
}
