package com.ralderel.sdk.core.internal.webview

import app.dao2.PreferenceStore
import client.ChatPreferences

/** The chat configuration's stored values, kept in the app's encrypted "RalderelPreferences". */
class StoredPreferences(private val store: PreferenceStore) : ChatPreferences {
    override fun getString(key: String?): String? = store.getString(key)

    override fun putString(key: String?, value: String?) = store.putString(key, value)
}
