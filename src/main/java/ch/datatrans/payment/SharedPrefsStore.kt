/*
 * Stores strings in a private SharedPreferences file, and each write or removal can be synchronous
 * or asynchronous.
 */
package ch.datatrans.payment

import android.content.Context
import android.content.SharedPreferences

internal class SharedPrefsStore(context: Context) : PreferencesStore {

    private val preferences: SharedPreferences

    init {
        preferences = context.getSharedPreferences("ch.datatrans.shared_preferences", Context.MODE_PRIVATE)
    }

    override fun remove(key: String, commit: Boolean) {
        // commit() writes on the calling thread, and its result is ignored. apply() updates memory
        // at once and writes to disk in the background.
        if (commit) {
            preferences.edit().remove(key).commit()
        } else {
            preferences.edit().remove(key).apply()
        }
    }

    override fun putString(key: String, value: String, commit: Boolean) {
        if (commit) {
            preferences.edit().putString(key, value).commit()
        } else {
            preferences.edit().putString(key, value).apply()
        }
    }
}
