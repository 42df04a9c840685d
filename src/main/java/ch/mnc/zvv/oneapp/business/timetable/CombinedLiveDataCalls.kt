package ch.mnc.zvv.oneapp.business.timetable

import androidx.lifecycle.LiveData
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData

/** Lets the view models name the sources one by one: CombinedLiveData(a, b) { values -> ... }. */
internal fun <T> CombinedLiveData(vararg sources: LiveData<*>, combiner: (Any?) -> T): CombinedLiveData<T> =
    CombinedLiveData<T>(arrayOf(*sources), combiner)
