package ch.mnc.zvv.oneapp.business.profile

import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.models.Multicard

/**
 * The card lists that one session of the app has reported; a new session starts with them empty.
 */
class MulticardSessionState(private val lists: List<MutableLiveData<List<Multicard>>>) {
    fun reset() {
        lists.forEach { it.value = emptyList() }
    }
}
