/*
 * Requests the SwissPass user info again in a coroutine on appScope, stores it on success, and for
 * three specific error codes retries with a doubling delay until the delay passes 8000 ms, at
 * which point it forces a logout.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.extensions.appScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Try to request userInfo with exponential backoff.
 * @param nextRetryDelay - retry delay in millis
 */
fun SwissPassSession.sessionRefreshRetry(nextRetryDelay: Long) {
    appScope.launch {
        // Once the login state is no longer WITH_SWISSPASS_AND_SPM the coroutine ends with no
        // retry and no logout, which also stops a retry chain already running.
        if (LoginStateHolder.loginState.value != SwissPassMode.WITH_SWISSPASS_AND_SPM) return@launch

        val response = loginClient.value.requestUserInfo()
        val userInfo = response.userInfo
        if (userInfo != null) {
            userService.value.currentUser = userInfo
        } else when (response.errorCode) {
            30001,
            30002,
            30011 -> {
                // Starting at 1000 ms the waits are 1000, 2000, 4000 and 8000; the fifth failed
                // request, with 16000, logs out. A first delay above 8000 logs out after the first
                // failure.
                if (nextRetryDelay > 8000) { // give up
                    Timber.e("Force logout requested, response: errorCode: ${response.errorCode}, developerErrorMessage: ${response.developerErrorMessage}, userErrorMessage: ${response.userErrorMessage}, userInfo: $userInfo, json: ${response.details}")
                    forceLogout()
                } else { // retry
                    delay(nextRetryDelay)
                    // Each retry starts a new coroutine rather than looping; a starting delay of 0
                    // never doubles, so it retries without pause while the error persists.
                    sessionRefreshRetry(nextRetryDelay * 2)
                }
            }
        }
    }
}
