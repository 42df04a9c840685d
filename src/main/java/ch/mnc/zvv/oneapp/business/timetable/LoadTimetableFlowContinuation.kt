package ch.mnc.zvv.oneapp.business.timetable

import kotlinx.coroutines.flow.cancellable

/**
 * Follows the progress of this leg from the timetable service.
 */
internal suspend fun TripLegViewModel.loadTimetableFlow() {
    try {
        // Passes the sibling legs, or an empty list without siblings.
        timetableService.value
            .getLegProgress(leg, siblingModels?.map{ it.leg }.orEmpty())
            // The service may return no flow
            ?.cancellable()
            ?.collect {
                // Each progress update replaces the posted leg until the flow ends.
                legLiveData.postValue(it)
            }
    } catch (error: Error) {}
}
