/*
 * Loads the watcher's stored journey for the received journey's id and posts it as a
 * ReceivedJourneyEvent on the default EventBus.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.models.CicoJourney

import ch.mnc.zvv.oneapp.helpers.ReceivedJourneyEvent
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import org.greenrobot.eventbus.EventBus as AppEventBus

class ReceivedJourneyCoroutine(
	private val cicoTrackingService: CicoTrackingService,
	private val journey: JourneyV3,
) {
	suspend fun run() {
		AppEventBus.getDefault()
			.post(
				ReceivedJourneyEvent(
					journey = cicoTrackingService.journeyWatcher.loadJourney(
						journey.id
					) as CicoJourney
				)
			)
	}
}
