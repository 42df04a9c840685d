/*
 * Registers a push token with the backend, first trying to read an auth client id from the
 * service's lazily resolved auth client. On success it stores the token and id in ZVVFCMService's
 * shared fields, resyncs technical ids and records today's date as the last send date. The
 * optional callback runs whether the request succeeds, returns false or throws an Exception.
 */
package ch.mnc.zvv.oneapp.fcm

import app.network.ApiClient
import ch.mnc.zvv.oneapp.helpers.SwissPassSession as AuthClient
import ch.mnc.zvv.oneapp.repository.TechIdRepository
import java.time.LocalDate

suspend fun pushTokenSyncCoroutine(
    service: ZVVFCMService,
    token: String,
    idToStore: String?,
    today: LocalDate,
    postTokenSyncAction: (() -> Unit)?
) {
    var authClientId: String? = null

    // A failure here leaves authClientId null, so registration still goes ahead without it.
    try {
        val authClient: AuthClient = service.lazyAuthClient.value as AuthClient
        authClientId = authClient.awaitReady()
    } catch (exception: Exception) {
        // Register without an auth client id
        exception.toString()
    }

    try {
        val isOk = ApiClient.getApi().pushTokenNotification(token, idToStore, authClientId, "sbb", "fcm")
        if (isOk) {
            ZVVFCMService.pushToken = token
            ZVVFCMService.pushId = idToStore
            (service.lazyMessagingHelper.value as TechIdRepository).syncTechnicalIds(null)
            service.lastSendDate = today.toString()
        }
    }catch (exception: Exception) {
        val errorResult = ApiClient.mapToErrorResult(exception)
    } finally {
        postTokenSyncAction?.invoke()
    }
}
