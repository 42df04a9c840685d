/*
 * Syncs travellers from the server once there is a main traveller with a user id and a ready
 * token. If either is missing, or the call fails, it returns without changing anything.
 * copyZalririxIds always runs first on a successful response. Only if unpaired travellers remain
 * is the local table cleared and refilled.
 */
package ch.mnc.zvv.oneapp.repository

import app.network.ApiClient
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.TravellerType
import timber.log.Timber

/**
 * Updates the local travellers list with server travellers list.
 */
class TravellerSyncSuspend(
	private val travellerRepository: TravellerRepository
) {

	suspend operator fun invoke() {

		val mainTraveler = travellerRepository.findMainTraveller()
			?: return
		val mainTravelerUserId = mainTraveler.userId
			?: return

		val token = travellerRepository.helperService.value.awaitReady()
			?: return

		val getTravellersResponse = try {
			ApiClient.getApi().getTravellers(token, "sbb")
		} catch (e: Exception) {

			Timber.e("failed to call get travellers: ${ApiClient.mapToErrorResult(e)}")

			return
		}

		travellerRepository.copyZalririxIds(getTravellersResponse)

		// When no travellers are unpaired, the stored list is kept and only the sync time is
		// recorded.
		if (!travellerRepository.hasUnpairedTravellers(getTravellersResponse)) {
			travellerRepository.lastGetTravellersApiCall =
				currentCalendar().timeInMillis
			return
		}

		// replace the stored travellers with the persons from the server
		travellerRepository.travellerDao.deleteAll()

		// Server entries whose type is not PERSON are not saved, so they are absent after
		// deleteAll.
		val travellers = getTravellersResponse
			.filter { traveller -> traveller.type == TravellerType.PERSON }
		travellers.forEach { traveller ->
			travellerRepository.saveTraveller(traveller)
		}
		// Both successful paths record the sync time, but a failed call never does.
		travellerRepository.lastGetTravellersApiCall =
			currentCalendar().timeInMillis
	}
}
