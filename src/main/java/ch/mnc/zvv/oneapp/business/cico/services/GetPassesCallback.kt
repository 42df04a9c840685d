/*
 * Deletes each half-fare pass in a fetched page of passes and then runs onComplete. onResult
 * collects the pass ids, and each deletion gets a PassDeleteCallback that shares the pending list,
 * so onComplete runs when the last deletion succeeds, or at once when there is none. Each failure
 * of the fetch goes to the ticket handler's handleFailure with a message naming the kind of error.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.integration.R
import app.ui.support.UiHelpers
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.User
import java.io.IOException
import java.util.ArrayList

class GetPassesCallback(
    val onComplete: Runnable,
    val session: Session,
    val ticketHandler: ZalririxCicoService,
) : User.GetPassesDispatcher {
    override fun onResult(container: PagedContainer<Pass>) {
        val pendingPassIds = ArrayList<String>()
        container.items.forEach {
            // A half-fare pass without an id throws here.
            if (it is HalfFarePass) pendingPassIds.add(it.id()!!)
        }

        if (pendingPassIds.isEmpty()) {
            onComplete.run()
        }
        // Iterates over a copy because the delete callbacks remove ids from pendingPassIds itself.
        ArrayList(pendingPassIds).forEach { passId ->
            session.user.deletePass(passId, PassDeleteCallback(pendingPassIds, passId, onComplete))
        }
    }

    override fun onNetworkError(e: IOException) {
        val msg = UiHelpers.requireAppContext().getString(R.string.network_failure) + "\n" + e.message
        ticketHandler.handleFailure(session, msg)
    }

    override fun onNotFound() {
        val msg = "Not found get passes with Zalririx"
        ticketHandler.handleFailure(session, msg)
    }

    override fun onAuthError() {
        val msg = "Auth error get passes with Zalririx"
        ticketHandler.handleFailure(session, msg)
    }

    override fun onServerError() {
        val msg = "Server error get passes with Zalririx"
        ticketHandler.handleFailure(session, msg)
    }

    override fun onUnknownError(e: Exception) {
        val msg = "Unknown error get passes with Zalririx: ${e.message}"
        ticketHandler.handleFailure(session, msg)
    }
}
