/*
 * Resets the session companions when the configured preference is true and the check-in state is
 * NOT_READY or CHECKED_OUT.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import checkin.CheckoutState
import ch.mnc.zvv.oneapp.helpers.BooleanPreference

internal class ZalririxConfiguredCheck(
    private val cico: CicoService,
    zalririxConfiguredDelegate: BooleanPreference,
) {
    private val zalririxConfigured by zalririxConfiguredDelegate

    suspend fun invoke() {
        // Any other state leaves them untouched.
        if (zalririxConfigured && listOf(CheckoutState.NOT_READY, CheckoutState.CHECKED_OUT).contains(cico.cicoState.state.value)) {
            cico.sessionService.value.resetCompanions()
        }
    }
}
