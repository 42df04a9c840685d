/*
 * Resolves one dependency from the service's Koin container each time it is invoked, with the type
 * chosen by serviceType.
 */
package ch.mnc.zvv.oneapp.fcm

import org.koin.android.ext.android.getKoin
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionManager
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.helpers.SwissPassSession as AuthClient
import ch.mnc.zvv.oneapp.repository.TechIdRepository

class ServiceResolver(val service: ZVVFCMService, val serviceType: Int): () -> Any? {
    override fun invoke(): Any? {
        // Codes 0 to 2 select fixed types; any other value, including negatives, falls back to
        // CicoSessionManager.
        return when (serviceType) {
            0 -> this.service.getKoin().get(TechIdRepository::class)
            1 -> this.service.getKoin().get(LiveChatManager::class)
            2 -> this.service.getKoin().get(AuthClient::class)
            else -> this.service.getKoin().get(CicoSessionManager::class)
        }
    }
}
