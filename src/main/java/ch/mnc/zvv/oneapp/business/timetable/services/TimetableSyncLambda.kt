/*
 * Invoking it loads the legends of the timetable situations service.
 */
package ch.mnc.zvv.oneapp.business.timetable.services

import kotlinx.coroutines.CoroutineScope

class TimetableSyncLambda(private val service: TimetableSituationsService) {
	suspend operator fun invoke(scope: CoroutineScope) {
		service.loadLegends()
	}
}
