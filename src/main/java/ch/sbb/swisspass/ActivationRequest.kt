/*
 * Launches the activation request in the caller's coroutine scope and passes its result to the
 * listener once it returns.
 */
package ch.sbb.swisspass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivationRequest(private val parent: SwissPassMobileClient) {

    fun requestActivation(scope: CoroutineScope, listener: AuthenticationListener) {
        scope.launch {
            val result = parent.requestSwissPassMobileActivation()
            listener.onAuthenticationFinished(result)
        }
    }
}
