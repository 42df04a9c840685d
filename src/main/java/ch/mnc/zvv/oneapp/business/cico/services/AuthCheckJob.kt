/*
 * If no session is active, logs it and sets the state to NOT_CONFIGURED; otherwise asks the
 * session store to refresh Zalririx access.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import checkin.CheckoutState

internal class AuthCheckJob(
    private val trackingService: CicoTrackingService
) {
    suspend fun run() {
        if (!trackingService.isSessionActive()) {
            trackingService.logger.sessionInactive()
            trackingService.setState(CheckoutState.NOT_CONFIGURED)
            return
        }
        trackingService.sessionStore.refreshZalririxAccess()
    }
}
