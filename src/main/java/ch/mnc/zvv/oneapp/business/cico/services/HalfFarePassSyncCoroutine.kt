package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.extensions.createHalfFarePass
import ch.mnc.zvv.oneapp.repository.TravellerRepository

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.pass.HalfFarePass

/**
 * Brings the Zalririx half-fare pass in line with the main traveller's account, then marks Zalririx
 * configured or leaves that to the pass callback.
 */
internal class HalfFarePassSyncCoroutine(
    private val service: ZalririxCicoService,
    private val session: Session,
    private val completionCallback: Runnable?,
) {

    suspend fun run() {
        val mainTraveller = (service.accountRepository.value as TravellerRepository).findMainTraveller()!!
        // A SwissPass half-fare needs no pass sync, so the stored pass id is left untouched.
        if (mainTraveller.hasSwisspassHalfFare) {
            service.zalririxConfigured = true
            completionCallback?.run()
            return
        }

        if (mainTraveller.hasHalfFare && service.zalririxRegisteredHalfPassId == null) {
            // we have the half-fare in our account, but it is not in the pass list yet
            session.user.createPass(
                HalfFarePass.createHalfFarePass(),
                CreatePassCallback(service, session, completionCallback),
            )
        } else if (!mainTraveller.hasHalfFare && service.zalririxRegisteredHalfPassId != null) {
            // we do not have the half-fare in our account, but it is in the pass list
            service.zalririxRegisteredHalfPassId?.let {
                session.user.deletePass(
                    it,
                    DeletePassCallback(service, session, completionCallback),
                )
            }
        } else {
            // Account and stored pass id already agree, so no Zalririx call is made.
            service.zalririxConfigured = true
            completionCallback?.run()
        }
    }
}
