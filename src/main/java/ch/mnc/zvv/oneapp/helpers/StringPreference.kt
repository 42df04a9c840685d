/*
 * Property delegate that keeps a nullable String in shared preferences under the given key, or the
 * property's name when the key is null.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlin.reflect.KProperty

class StringPreference(val key: String?, val defaultValue: String? = "") {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        return AppHelpers.getPreferences().getString(key ?: property.name, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        // Writing null removes the entry, so the next read returns the default again.
        AppHelpers.getPreferences().edit().putString(key ?: property.name, value).apply()
    }
}
