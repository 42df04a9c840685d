/*
 * Property delegate that stores a string list in shared preferences as one comma-joined string
 * under prefKey; a missing key is read as an empty string.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.extensions.splitCommaList
import kotlin.reflect.KProperty

class StringListPreference(private val prefKey: String) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): ArrayList<String> {
        return AppHelpers.getPreferences().getString(prefKey, "")!!
            .splitCommaList()
            .map { it } as ArrayList<String>
    }

    /**
     * Entries that contain a comma come back split into several entries on the next read.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: List<String>) {
        AppHelpers.getPreferences().edit()
            .putString(prefKey, value.joinToString(","))
            .apply()
    }

    /** The same reads and writes for callers that hold the delegate itself. */
    fun getValue(property: KProperty<*>): ArrayList<String> = getValue(null, property)

    fun setValue(property: KProperty<*>, value: List<String>) = setValue(null, property, value)
}
