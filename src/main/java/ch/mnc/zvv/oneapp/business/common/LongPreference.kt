package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.helpers.AppHelpers
import kotlin.reflect.KProperty

/**
 * A Long kept in the app's preferences under key; 0 until it is first stored.
 */
class LongPreference(val key: String, val defaultValue: Long = 0L) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Long {
        return AppHelpers.getPreferences().getLong(key, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        AppHelpers.getPreferences().edit().putLong(key, value).apply()
    }
}
