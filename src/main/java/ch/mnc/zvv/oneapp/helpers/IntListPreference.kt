/*
 * Property delegate that keeps a list of Ints in shared preferences as one comma-joined string
 * under a fixed key, ignoring the property's name, and parses it again on every read.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.extensions.splitCommaList
import kotlin.reflect.KProperty

class IntListPreference(val key: String, val mode: Int) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): ArrayList<Int> {
        val str = AppHelpers.getPreferences().getString(key, "")
        // Each comma-separated entry goes through toInt, which throws NumberFormatException on any
        // entry that is not an integer.
        val list = str!!.splitCommaList().map { s -> s.toInt() }
        return list as ArrayList<Int>
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: List<Int>) {
        // A list [4, 7, 9] is stored as "4,7,9".
        AppHelpers.getPreferences().edit().putString(key, value.joinToString(",")).apply()
    }

    /** The same reads and writes for callers that hold the delegate itself. */
    fun getValue(property: KProperty<*>): ArrayList<Int> = getValue(null, property)

    fun setValue(property: KProperty<*>, value: List<Int>) = setValue(null, property, value)

    override fun toString(): String {
        // Mode 1 shows the key in angle brackets, e.g. "<ids>" for key ids; any other mode uses
        // the default object text.
        return when (mode) {
            1 -> "<$key>"
            else -> super.toString()
        }
    }
}
