/*
 * Property delegate that keeps a Boolean in the app's shared preferences, returning the default
 * until a value is written.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlin.reflect.KProperty

class BooleanPreference(val key: String?, val defaultValue: Boolean) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        // A null key makes the property's own name the preference key, so one delegate class
        // serves both named and unnamed settings.
        return AppHelpers.getPreferences().getBoolean(key ?: property.name, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        AppHelpers.getPreferences().edit().putBoolean(key ?: property.name, value).apply()
    }
}
