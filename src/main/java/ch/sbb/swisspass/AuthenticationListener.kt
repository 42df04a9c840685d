package ch.sbb.swisspass

/**
 * Receives the result of a mobile card request.
 */
fun interface AuthenticationListener {
    fun onAuthenticationFinished(result: AuthOutcome)
}
