package client

/**
 * The chat SDK's stored string values by key, such as the custom cookies that its web view set.
 * The SDK's side sets the store on [ChatConfiguration.preferences] when its web view starts.
 */
interface ChatPreferences {
    fun getString(key: String?): String?

    fun putString(key: String?, value: String?)
}
