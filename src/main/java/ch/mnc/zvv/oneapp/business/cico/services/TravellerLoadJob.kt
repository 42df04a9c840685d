/*
 * Looks up the main traveller in the service's account repository. It hands that traveller, with
 * the session, user details, payment method and completion block, to updateZalririxUser.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.UserDetails

class TravellerLoadJob(
    private val service: ZalririxCicoService,
    private val session: Session,
    private val userDetails: UserDetails,
    private val paymentMethod: SavedPaymentMethod?,
    private val completionBlock: Runnable
) {
    suspend fun run() {
        val mainTraveller = service.accountRepository.value.findMainTraveller()
        // Without a main traveller, the update is skipped and the failure is reported against the
        // session.
        if (mainTraveller == null) {
            service.handleFailure(session, "Unexpectedly no main traveller.")
            return
        }
        service.updateZalririxUser(
            session,
            userDetails,
            paymentMethod,
            completionBlock,
            mainTraveller
        )
    }
}
