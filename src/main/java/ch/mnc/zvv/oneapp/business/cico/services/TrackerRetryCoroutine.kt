/*
 * Waits one second, then watches the journey again with the count increased by one, or logs the
 * tracker id once the count reaches three.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.delay

class TrackerRetryCoroutine(
	private val retriedCount: Int,
	private val service: CicoTrackingService,
	private val trackerId: TrackerId,
) {
	suspend fun run() {
		delay(1000L)
		// Counts 0, 1 and 2 retry as 1, 2 and 3; a count of 3 stops here.
		if (retriedCount < 3) {
			service.watchJourney(trackerId, retriedCount + 1)
		} else {
			service.logger.log("Retry ($retriedCount) failed for trackerId ${trackerId.value()}")
		}
	}
}
