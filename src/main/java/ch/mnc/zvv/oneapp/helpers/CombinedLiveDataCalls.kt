package ch.mnc.zvv.oneapp.helpers

import androidx.lifecycle.LiveData

/** Imported with the class: lets the view models name the sources one by one: CombinedLiveData(a, b) { values -> ... }. */
internal fun <T> CombinedLiveData(vararg sources: LiveData<*>, combiner: (Any?) -> T): CombinedLiveData<T> =
    CombinedLiveData<T>(arrayOf(*sources), combiner)
