/*
 * Awaits AuthRepository.register, then passes the outcome to listener.
 */
package ch.sbb.swisspass

suspend fun runSessionFetch(listener: ResultCallback<AuthOutcome>) {
    val activationResult: AuthOutcome = AuthRepository.register()
    listener.onResult(activationResult)
}
