package ch.sbb.swisspass

/**
 * Suspends on register() and passes its result to listener unchanged.
 */
suspend fun runSessionFetch(listener: ResultCallback<ActivationResult>) {
    val activationResult: ActivationResult = AuthRepository.instance.register()
    listener.onResult(activationResult)
}
