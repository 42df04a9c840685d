/*
 * Reacts to authentication changes, delivered through invoke or onAuthStateChanged, by storing the
 * new state in the journey context and then adjusting tracking. An authorized state triggers a
 * compatibility check and resumes the tracker. An unauthorized state clears the tracker data and
 * requests a full sync, unless the journey state value is 7 or 13.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataNotLoaded
import com.zalririx.sdk.internal.SdkTrackerImpl as TrackerDataHandler

/**
 * Updates the journey context when the authentication state changes.
 */
internal class AuthStateListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val compatibilityChecker: CompatibilityStateHolder
) : Function1<AuthState, Unit> {

    private val trackerDataHandler: TrackerDataHandler = journeyContext.tracker

    fun onAuthStateChanged(authState: AuthState) {
        when (authState) {
            is AuthState.Authorized -> {
                // Logs only the token's hashCode, or 0 when there is no token.
                debug(
                    "AuthListenerImpl",
                    "onAuthenticated() with t" + "oken h" + "ash" + "=${authState.getSession().user.getAuthorizationToken()?.value()?.hashCode() ?: 0}"
                )
                journeyContext.authState = authState
                compatibilityChecker.checkCompatibility()
                trackerDataHandler.resume()
            }

            is AuthState.Unauthorized -> {
                debug("AuthListenerImpl", "onUnauthenticated()")
                journeyContext.authState = authState
                trackerDataHandler.setTrackerData(TrackerDataNotLoaded)
                val value = journeyStateManager.state.value
                if (value != 7 && value != 13) {
                    journeyStateManager.requestSync(SyncAllTask())
                }
            }
        }
    }

    /**
     * Lets this listener be passed wherever an (AuthState) -> Unit function is expected.
     */
    override fun invoke(authState: AuthState) {
        onAuthStateChanged(authState)
    }

}
