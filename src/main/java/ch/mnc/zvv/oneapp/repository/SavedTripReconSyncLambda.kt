/*
 * Re-fetches one saved trip with getRecon and sorts the outcome into lists that are passed in. A
 * rebuilt trip is added to toSave. If the backend reports SVC_NO_RESULT, the original trip is
 * added to toRemove instead, and any other failure adds nothing.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.models.SavedTrip
import app.network.ApiClient
import app.util3.AppUtils2

class SavedTripReconSyncLambda(
    val savedTrip: SavedTrip,
    val toRemove: MutableList<SavedTrip>,
    val toSave: MutableList<SavedTrip>,
) {
    suspend operator fun invoke() {
        try {
            val recon = ApiClient.getApi().getRecon(null, null, savedTrip.ctxRecon, savedTrip.viaList)

            // Takes the first returned trip and keeps the old ctxRecon, viaList and subscription
            // id. An empty trips list throws, and the catch below handles it.
            toSave.add(
                SavedTrip(
                    savedTrip.ctxRecon,
                    recon.trips.first().removeCurrentPositionInformation(),
                    savedTrip.viaList,
                    savedTrip.hafasSubscriptionId
                )
            )
        } catch (e: Exception) {
            val error = Service.getError(e)

            // If no error can be parsed, it returns without changing either list.
            if (AppUtils2.getErrorType(error ?: return) == "SVC_NO_RESULT") {
                toRemove.add(savedTrip)
            }
        }
    }
}
