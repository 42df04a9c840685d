/*
 * Awaits requestLogout on the client, then hands the outcome to listener.
 */
package ch.sbb.swisspass

suspend fun SwissPassLoginClient.runLogout(listener: ResultCallback<AuthOutcome>) {
    val outcome: AuthOutcome = requestLogout()
    listener.onResult(outcome)
    }
