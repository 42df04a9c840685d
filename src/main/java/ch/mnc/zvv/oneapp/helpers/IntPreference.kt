/*
 * Property delegate that keeps an Int in shared preferences under a fixed key, returning the
 * default until a value is written.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlin.reflect.KProperty

class IntPreference(val key: String, val defaultValue: Int) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        return AppHelpers.getPreferences().getInt(key, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        AppHelpers.getPreferences().edit().putInt(key, value).apply()
    }
}
