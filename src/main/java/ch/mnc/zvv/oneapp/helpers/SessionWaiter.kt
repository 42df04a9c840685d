/*
 * Suspends the caller until the session's scope job completes.
 */
package ch.mnc.zvv.oneapp.helpers

suspend fun SwissPassSession.awaitSessionScope() {
    scope.join()
}
