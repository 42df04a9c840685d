package app.util3

import org.json.JSONObject

/** The colours that the SDK configuration can set; each is read from the JSON key [jsonKey]. */
internal enum class ConfigKey {
    ColorVideoAudioIndicator,
    ColorVideoBackground,
    ColorMobilePiPBackground,
    ColorVideoLabelBackground,
    ColorVideoLabelForeground,
    SecureFieldBackground,
    SecureFieldBorderColor,
    LoadingViewBackgroundColor,
    LoadingViewBubbleColor,
    FileChooserBackgroundColor,
    FileChooserButtonBackgroundColor,
    FileChooserButtonForegroundColor,
    FileChooserButtonBorderColor,
    FileChooserTitleTextColor,
    CameraActivityButtonBackgroundColor,
    CameraActivityButtonIconColor,
    CameraActivityButtonBorderColor,
    CameraActivityCaptureButtonColor;

    /** The key in the configuration JSON: the name with a lower-case first letter. */
    fun jsonKey(): String = name.replaceFirstChar { it.lowercaseChar() }

    /** The JSON key under which the bridge sends the colour back to the page. */
    fun getKey(): String = jsonKey()
}

/** A pair of whole numbers: a resolution as x and y, or a version as major and minor. */
internal data class Resolution(@JvmField val width: Int, @JvmField val height: Int) {
    companion object {
        @JvmField
        val DEFAULT_MAX_RESOLUTION = Resolution(1920, 1080)

        @JvmField
        val DEFAULT_VERSION = Resolution(1, 0)
    }
}

/** The lowest and highest compression rate of the shared screen images. */
internal data class CompressionRange(@JvmField val min: Float, @JvmField val max: Float) {
    companion object {
        @JvmField
        val DEFAULT = CompressionRange(0.5f, 0.9f)
    }
}

/** The notification channels for new messages, incoming calls and missed calls. */
internal data class NotificationChannels(
    @JvmField val newMessageChannel: String,
    @JvmField val incomingCallChannel: String,
    @JvmField val missedCallChannel: String,
) {
    /** The channel ids under the keys that [SdkConfig.parse] reads them from. */
    fun toJson(): JSONObject = JSONObject()
        .put("newMessageNotificationChannelId", newMessageChannel)
        .put("incomingCallNotificationChannelId", incomingCallChannel)
        .put("missedCallNotificationChannelId", missedCallChannel)

    companion object {
        @JvmField
        val DEFAULT = NotificationChannels("new_message", "incoming_call", "missed_call")
    }
}

/** Whether the co-browsing indicator button and the co-browsing frame are shown. */
data class MobileCoBrowsingPermissions(
    @JvmField val enableMobileCoBrowsingIndicatorButton: Boolean,
    @JvmField val enableMobileCoBrowsingFrame: Boolean,
)

/** The string under key, or null when it is absent, JSON null or empty. */
internal fun optNonEmptyString(json: JSONObject, key: String): String? =
    if (json.isNull(key)) null else json.optString(key).takeIf { it.isNotEmpty() }
