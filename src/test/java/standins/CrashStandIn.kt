package standins

/**
 * Stands in for the phone's default crash handler, which logs a FATAL EXCEPTION and ends the app's process: here it
 * prints the crash and keeps it in [crashes], then throws it on, so that a handler that hands a crash on and then ends
 * the process (the check-in SDK's) stops before it ends the test JVM, and the test or the start reports the crash.
 */
object CrashStandIn : Thread.UncaughtExceptionHandler {

    val crashes = java.util.concurrent.CopyOnWriteArrayList<Throwable>()

    fun install() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        if (crashes.none { it === ex }) {
            crashes += ex
            System.err.println("FATAL EXCEPTION: ${thread.name}")
            ex.printStackTrace()
        }
        throw ex
    }
}
