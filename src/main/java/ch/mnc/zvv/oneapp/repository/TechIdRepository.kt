/*
 * Sends the push id with the traveller's customer number, email, name and stored subject to the
 * API, skipping values this instance already sent.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.models.Traveller
import di.lazyInject
import kotlinx.coroutines.sync.Mutex
import app.network.ApiClient

class TechIdRepository {

    private val travellerRepositoryProvider = lazyInject<TravellerRepository>()

    private var pushId by StringPreference("push id for firebase cloud messaging v3", null)

    private var zalririxSubject by StringPreference("zalririx subject", null)

    private var lastSyncKey = ""

    private val syncMutex = Mutex()

    suspend fun syncTechnicalIds(traveller: Traveller?) {
        // A concurrent call returns at once instead of waiting, so overlapping syncs are dropped.
        if (!syncMutex.tryLock()) return

        try {
            val id = pushId ?: return
            val t = traveller ?: travellerRepositoryProvider.value.findMainTraveller()
            val key = "$id${t?.customerNumber}${t?.email}${t?.fullname}$zalririxSubject"
            if (key != lastSyncKey) {
                ApiClient.getApi().setTechIds(id, t?.customerNumber, t?.email, t?.fullname, zalririxSubject)
                // Set only after the call returns, so a failed call is retried next time.
                lastSyncKey = key
            }
        } finally {
            syncMutex.unlock()
        }
    }
}
