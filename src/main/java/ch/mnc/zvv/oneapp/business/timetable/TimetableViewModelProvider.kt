/*
 * Returns a repository from the activity's Koin scope on each call. Type 0 yields a
 * TripRepository, and any other type yields a TravellerRepository.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.TripRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class TimetableViewModelProvider(val activity: TimetableTripActivity, val type: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (type) {
            0 -> activity.getKoinScope().get<TripRepository>()

            else -> activity.getKoinScope().get<TravellerRepository>()
        }
}
