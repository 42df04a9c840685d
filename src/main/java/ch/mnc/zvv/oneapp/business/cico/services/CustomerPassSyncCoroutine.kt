/*
 * Brings the Zalririx SwissPass registration in line with the main traveller's customer number. A
 * number with no registered pass creates one. A registered pass with no number deletes it. Any
 * other combination goes straight to refreshPasses. The create and delete callbacks call
 * refreshPasses after a success, so every successful path ends there with the same completion
 * block.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber

class CustomerPassSyncCoroutine(
	private val service: ZalririxCicoService,
	private val session: Session,
	private val completionBlock: Runnable,
) {
	suspend fun run() {
		// There must be a main traveller; a null result makes !! throw NullPointerException.
		val traveller = service.accountRepository.value.findMainTraveller()!!
		val customerNumber = traveller.customerNumber
		
		if (customerNumber != null && service.zalririxRegisteredSwissPassId == null) {
			SwissPass.create(CkmNumber.create(customerNumber)).let { pass ->
				session.user.createPass(pass, PassCreatedCallback(service, session, completionBlock))
			}
		} else if (customerNumber == null && service.zalririxRegisteredSwissPassId != null) {
			service.zalririxRegisteredSwissPassId?.also {
				session.user.deletePass(it, PassDeletedCallback(service, session, completionBlock))
			}
		} else {
			service.refreshPasses(session, completionBlock)
		}
	}
}
