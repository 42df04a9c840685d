package ch.mnc.zvv.oneapp.business.cico.services

import checkin.CheckInReason
import checkin.ConstantReason
import ch.mnc.zvv.oneapp.integration.R

internal class DeauthCheckJob(
    private val trackingService: CicoTrackingService
) {
    /**
     * Acts only when the session is inactive and Zalririx has been configured.
     */
    suspend fun run() {
        if (trackingService.isSessionActive()) {
            return
        }

        if (!trackingService.zalririxConfigured) {
            return
        }

        val currentToken = trackingService.phoneNumberToken
        // A missing token or an unchanged registered token means logout with the deauthenticated
        // reason. Only a different token triggers a re-check-in.
        if (currentToken == null || currentToken == trackingService.zalririxRegisteredPhoneNumberToken) {
            CheckInReason.CHECK_AUTHENTIFICATION.let { reason ->
                trackingService.logout(reason)
                trackingService.notReadyReason.value = ConstantReason(R.string.cico_deauthenticated)
            }
            return
        }

        trackingService.logger.autoReAuthenticating()
        // Throws if ticketManager is not a ZalririxPaymentService. With no preferred method, a null
        // config is passed.
        val preferredPaymentMethod = (trackingService.ticketManager as ZalririxPaymentService).getPreferredPaymentMethod()
        val paymentConfig = preferredPaymentMethod?.aliasPaymentMethod
        trackingService.startCheckIn(paymentConfig) {}
    }
}
