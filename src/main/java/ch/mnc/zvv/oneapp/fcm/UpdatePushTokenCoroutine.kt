package ch.mnc.zvv.oneapp.fcm

import ch.mnc.zvv.oneapp.business.cico.services.CicoRepository
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionManager
import ch.mnc.zvv.oneapp.business.cico.services.PushTokenCallback
import com.zalririx.sdk.api.domains.user.PushToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Coroutine that updates the CICO push token
 */
suspend fun updatePushTokenCoroutine(
    sendingToWait: Job?,
    service: ZVVFCMService,
    token: String
) {
    // Wait until we have finished sending push data
    sendingToWait?.join()

    val cicoSessionManager: CicoSessionManager =
        service.cicoDataHandlerLazy.value as CicoSessionManager
    // Suspends until the callback resumes. The Boolean result is ignored, so syncRegistration runs
    // whether or not the update succeeded.
    suspendCancellableCoroutine<Any?> { continuation ->
        // get CiCo repository
        val cicoRepository: CicoRepository =
            cicoSessionManager.cicoRepositoryLazy.value as CicoRepository
        // get CiCo user
        val cicoSession = cicoRepository.session()
        val cicoUser = cicoSession?.user
        if (cicoUser != null) {
            // If user exists, register the push token
            cicoUser.updatePushNotificationToken(
                PushToken(token),
                PushTokenCallback(
                    continuation
                )
            )
        } else {
            // With no current session or user there is nothing to update, so resume at once with
            // false rather than suspending forever.
            continuation.resume(false)
        }
    }
    // Sync the registration with the new token
    service.syncRegistration(token, null, null)
}
