package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel

/**
 * Loads trips on the activity's timetable view model.
 */
class TimetableLoader(private val activity: MapActivity) {

    /**
     * The cast throws if the holder's value is not a TimetableViewModel.
     */
    suspend fun run() {
        (activity.hafasRepository.value as TimetableViewModel).loadTrips(null)
    }
}
