package ch.datatrans.payment

/**
 * The SDK's stored settings. commit writes at once; otherwise the write goes to disk later.
 */
interface PreferencesStore {
    fun remove(key: String, commit: Boolean)

    fun putString(key: String, value: String, commit: Boolean)
}
