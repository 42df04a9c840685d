/*
 * Re-evaluates check-in/check-out readiness and state on the tracking service while a session is
 * active. It first reports either the not-ready reasons or, when there is no tracker state, the
 * nearby stations as ready. With no tracker it then settles the state: CHECKED_OUT when nothing
 * blocks and no check-in or check-out is under way, or onTracking(null) when one is under way. It
 * saves the log at the end.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import checkin.CheckoutState

class CicoStateRefreshCoroutine(
	private val service: CicoTrackingService,
) {
	suspend fun run() {
		val isActive = service.isSessionActive()
		// An inactive session returns here, so nothing is reported and the log is not saved.
		if (!isActive) return
		
		val notReadyReasons = service.notReadyReasons
		
		if (notReadyReasons != null) {
			service.onNotReady(notReadyReasons)
		} else {
			val closeStations = service.closeStations
			// onReady needs a non-empty station list and either no tracker or a tracker whose
			// state is null.
			if (!closeStations.isNullOrEmpty() && service.tracker?.trackerState == null) {
				service.onReady(closeStations)
			}
		}
		
		if (service.tracker == null) {
			val hasTransientState = listOf(
				CheckoutState.CHECKING_IN,
				CheckoutState.CHECKING_OUT
			).contains(service.state.value)
			
			// This reads notReadyReason.value, not the notReadyReasons checked above.
			if (service.notReadyReason.value == null && !hasTransientState) {
				service.setState(CheckoutState.CHECKED_OUT)
			}
			
			if (hasTransientState) {
				service.onTracking(null)
			}
		}
		
		service.logger.save()
	}
}
