package client

import java.util.regex.Pattern

/** Where the chat client finds the chat server, and the API key that it shows there. */
class ChatConfiguration(val baseUrl: String, val apiKey: String) {

    /** The visitor page below the base URL, with the API key as its "x-ralderel-apikey" query value. */
    val visitorUrl: String
        get() = "${baseUrl.trimEnd('/')}/app/visitor-mobile?x-ralderel-apikey=$apiKey"

    /** Pages outside the server that the chat's web view may open besides the server's own. */
    val allowedUrlPatterns: List<Pattern> = emptyList()

    /** How the chat's web view comes in when it is shown; the SDK's web view controller reads it. */
    val webViewAnimation: WebViewAnimation = WebViewAnimation.NONE

    enum class WebViewAnimation { NONE }

    /** What the chat page's file chooser may ask for and offer: the camera, the stored media, photos and videos. */
    @JvmField
    var cameraAllowed = true
    @JvmField
    var storageAllowed = true
    @JvmField
    var imageCaptureEnabled = true
    @JvmField
    var videoCaptureEnabled = true

    /** Whether the file chooser offers a recorded audio message. */
    @JvmField
    var hideBottomSheetHandle = false

    /** The modules that the chat client registers, co-browsing for example. */
    val modules = ArrayList<module.SdkModule>()

    /** The SDK's stored values; the SDK's web view controller sets them when it is created. */
    lateinit var preferences: ChatPreferences

    /** Reads and writes the stored values of [preferences] by key. */
    val instance = StoredValues()

    inner class StoredValues {
        fun get(key: String): String? = preferences.getString(key)

        fun set(key: String, value: String?) = preferences.putString(key, value)
    }
}
