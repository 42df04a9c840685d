/*
 * Launches the account status request in the caller's coroutine scope and passes its result to the
 * listener once it returns.
 */
package ch.sbb.swisspass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountStatusRequest(private val parent: SwissPassMobileClient) {

    fun requestAccountStatus(scope: CoroutineScope, listener: AuthenticationListener) {
        scope.launch {
            val result = parent.requestSwissPassMobileAccountStatus()
            listener.onAuthenticationFinished(result)
        }
    }
}
