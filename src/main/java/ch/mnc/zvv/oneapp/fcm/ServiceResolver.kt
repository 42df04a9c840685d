package ch.mnc.zvv.oneapp.fcm

import app.ui.support.getKoinScope
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionManager
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.helpers.AuthClient
import ch.mnc.zvv.oneapp.repository.TechIdRepository

/**
 * Resolves from the service's Koin scope on every call. Types 0, 1 and 2 select fixed types, and
 * any other value yields CicoSessionManager.
 */
class ServiceResolver(val service: ZVVFCMService, val serviceType: Int): () -> Any? {
    override fun invoke(): Any? {
        return when (serviceType) {
            0 -> getKoinScope(this.service).get(TechIdRepository::class)
            1 -> getKoinScope(this.service).get(LiveChatManager::class)
            2 -> getKoinScope(this.service).get(AuthClient::class)
            else -> getKoinScope(this.service).get(CicoSessionManager::class)
        }
    }
}
