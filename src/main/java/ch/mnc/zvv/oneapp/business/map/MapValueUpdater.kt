package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.MutableLiveData

/**
 * Writes each value a stepper reports into the live data [target] (the stepper of
 * SharedHelpers.LiveDataStepper hands in kind 6).
 */
class MapValueUpdater(val kind: Int, val target: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        (target as MutableLiveData<Any?>).value = value
        return Unit
    }
}
