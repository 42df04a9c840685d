/*
 * Awaits the location provider's value, then signals a check-in to the backend API; a failed wait
 * still sends the signal with a null token, and a failed signal is only logged.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.network.ApiClient
import timber.log.Timber

class ZalririxCheckinSignal(
  private val service: CicoTrackingService,
) {
  suspend fun run() {
    val phoneNumberToken = try {
      service.locationProvider.awaitReady()
    } catch (e: Exception) {
      service.logger.log(
        "Exception when getting fresh SPM access token: $e",
      )
      null
    }
    try {
      ApiClient.getApi().signalZalririxCheckin(
        service.cicoSubject!!,
        phoneNumberToken,
        "sbb",
      )
    } catch (e: Exception) {
      Timber.d("failed to signal zalririx checkin: ${ApiClient.mapToErrorResult(e)}")
    }
  }
}
