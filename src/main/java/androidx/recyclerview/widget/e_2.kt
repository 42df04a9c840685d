package androidx.recyclerview.widget

import ch.mnc.zvv.oneapp.helpers.AppHelpers
import kotlin.reflect.KProperty

/**
 * The app's long preference that R8 kept under this name: the value stored under key in the app's
 * preferences, or defaultValue when none is stored.
 */
class e_2(val key: String, val defaultValue: Long = 0L) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Long {
        return AppHelpers.getPreferences().getLong(key, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        AppHelpers.getPreferences().edit().putLong(key, value).apply()
    }
}
