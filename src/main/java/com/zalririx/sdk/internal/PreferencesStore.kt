/*
 * Opens the preferences once through EncryptedPrefsHelper at construction and returns that same
 * instance from every getPreferences call.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences

internal class PreferencesStore(
    context: Context,
)  : ConfigMarker {

        private val preferences: SharedPreferences = EncryptedPrefsHelper.openPrefs(context)

        override fun getPreferences(): SharedPreferences = preferences
}
