package app.util3

import org.json.JSONObject

/** The colours that the SDK configuration can set; each is read from the JSON key [jsonKey]. */
internal enum class ColorSetting {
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
}

/** A pair of whole numbers: a resolution as x and y, or a version as major and minor. */
internal data class ResolutionSize(val x: Int, val y: Int) {
    companion object {
        @JvmField
        val DEFAULT_MAX_RESOLUTION = ResolutionSize(1920, 1080)

        @JvmField
        val DEFAULT_VERSION = ResolutionSize(1, 0)
    }
}

/** The lowest and highest compression rate of the shared screen images. */
internal data class CompressionQuality(val minRate: Float, val maxRate: Float) {
    companion object {
        @JvmField
        val DEFAULT = CompressionQuality(0.5f, 0.9f)
    }
}

/** The notification channels for new messages, incoming calls and missed calls. */
internal data class NotificationChannelConfig(
    val newMessageChannelId: String,
    val incomingCallChannelId: String,
    val missedCallChannelId: String,
) {
    companion object {
        @JvmField
        val DEFAULT = NotificationChannelConfig("new_message", "incoming_call", "missed_call")
    }
}

/** Whether the co-browsing indicator button and the co-browsing frame are shown. */
internal data class MobileCoBrowsingPermissions(
    val enableMobileCoBrowsingIndicatorButton: Boolean,
    val enableMobileCoBrowsingFrame: Boolean,
)

/** The string under key, or null when it is absent, JSON null or empty. */
internal fun optNonEmptyString(json: JSONObject, key: String): String? =
    if (json.isNull(key)) null else json.optString(key).takeIf { it.isNotEmpty() }
