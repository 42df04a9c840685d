/*
 * Turns a JSON configuration string into an SdkConfig. parse fills a blank instance section by
 * section and then returns withDefaults(), which guarantees several nullable sections are set.
 * Colours live in a mutable map keyed by ColorSetting: parse writes them through putColor, and
 * callers read them through getColor, which falls back to ColorValue.DEFAULT. Most top-level
 * sections are optional, and an absent object leaves its field null until defaults apply. Some
 * sections that are present require inner keys and throw when those keys are missing, so one bad
 * section makes the whole parse fail.
 */
package app.util3

import app.util3.MobileCoBrowsingPermissions as c_2
import app.util3.CompressionRange as CompressionQuality
import app.util3.ConfigKey as ColorSetting
import app.util3.NotificationChannels as NotificationChannelConfig
import app.util3.Resolution as ResolutionSize
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

/**
 * Parses and holds the SDK configuration.
 */
internal class SdkConfig(
    @JvmField
    var maxResolution: ResolutionSize? = null,
    @JvmField
    var compressionQuality: CompressionQuality? = null,
    @JvmField
    var maxFpsRate: Double = 0.0,
    @JvmField
    var doCreateTiles: Boolean = false,
    @JvmField
    var maxPixelPerTileSide: Int = 0,
    @JvmField
    val colors: MutableMap<ColorSetting, ColorValue?> = mutableMapOf(),
    @JvmField
    var cookiePrefix: String? = null,
    @JvmField
    var deviceIdentifier: String? = null,
    @JvmField
    var version: ResolutionSize? = null,
    @JvmField
    var downloadsEnabled: Boolean = false,
    @JvmField
    var notificationChannels: NotificationChannelConfig? = null,
    @JvmField
    var fileChooserButtonBorderWidth: Float? = null,
    @JvmField
    var callUi: RenderAdapter? = null,
    @JvmField
    var mobileCoBrowsingIndicator: MobileCoBrowsingIndicatorConfiguration? = null,
    @JvmField
    var mobileCoBrowsingPermissions: c_2? = null,
    /**
     * Configuration of the floating active conversation indicator.
     */
    @JvmField
    var floatingIndicator: MobileIndicatorConfigurationStub? = null,

    @JvmField
    var floatingIndicatorBackup: MobileIndicatorConfigurationStub? = null,
) {

    /**
     * Holds parse as a static entry point that Java callers can use without an instance.
     */
    companion object {
        /**
         * Parse the given JSON string into an SDK configuration object.
         *
         * @throws org.json.JSONException if the string does not contain valid JSON configuration.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parse(configuration: String): SdkConfig {
            // The JSONObject constructor throws JSONException when the text is not a JSON object,
            // before any field is read.
            val json = JSONObject(configuration)
            // Starts from constructor defaults. Sections missing from the JSON leave these values
            // for withDefaults to replace.
            val config = SdkConfig()
            // parse version
            val version = json.optJSONObject("version")
            // optInt yields 0 for a missing key. For example, {"major":3} becomes
            // ResolutionSize(3, 0).
            version?.let {
                val major = it.optInt("major")
                val minor = it.optInt("minor")
                config.version = ResolutionSize(major, minor)
            }
            // parse notification channel config
            val channelConfig = json.optJSONObject("notificationChannelConfiguration")
            // Each missing channel id falls back to optString's default instead of failing the
            // parse.
            channelConfig?.let {
                val newMessageChannelId = it.optString("newMessageNotificationChannelId")
                val incomingCallChannelId = it.optString("incomingCallNotificationChannelId")
                val missedCallChannelId = it.optString("missedCallNotificationChannelId")
                config.notificationChannels = NotificationChannelConfig(
                    newMessageChannelId, incomingCallChannelId, missedCallChannelId
                )
            }
            // parse call ui configuration
            val callUiConfig = json.optJSONObject("callUiConfiguration")
            callUiConfig?.let {
                // The adapter starts with a fixed light background that the required
                // backgroundColor entry below replaces.
                val adapter = RenderAdapter()
                adapter.backgroundColor = ColorValue(240, 240, 240, 1.0f)
                ColorValue(255, 255, 255, 1.0f)
                ColorValue(255, 255, 255, 1.0f)

                // getJSONObject and getString throw JSONException when a key is absent. So a
                // callUiConfiguration object that lacks any key read here makes parse throw.
                adapter.backgroundColor = ColorValue.fromJson(it.getJSONObject("backgroundColor"))

                ColorValue.fromJson(it.getJSONObject("circleColor"))
                ColorValue.fromJson(it.getJSONObject("circleBorderColor"))
                ColorValue.fromJson(it.getJSONObject("initialsTextColor"))
                ColorValue.fromJson(it.getJSONObject("textColor"))
                ColorValue.fromJson(it.getJSONObject("answerCallButtonColor"))
                ColorValue.fromJson(it.getJSONObject("answerCallButtonBorderColor"))
                ColorValue.fromJson(it.getJSONObject("answerCallIconColor"))
                ColorValue.fromJson(it.getJSONObject("rejectCallButtonColor"))
                ColorValue.fromJson(it.getJSONObject("rejectCallButtonBorderColor"))
                ColorValue.fromJson(it.getJSONObject("rejectCallIconColor"))
                ColorValue.fromJson(it.getJSONObject("badgeColor"))
                ColorValue.fromJson(it.getJSONObject("badgeBorderColor"))
                ColorValue.fromJson(it.getJSONObject("badgeIconColor"))
                it.getString("answerText")
                it.getString("rejectText")

                config.callUi = adapter
            }

            // parse colors
            var colorJson = json.optJSONObject(ColorSetting.ColorVideoAudioIndicator.jsonKey())
            colorJson?.let {
                config.putColor(
                    ColorSetting.ColorVideoAudioIndicator,
                    ColorValue.fromJson(it)
                )
            }
            colorJson = json.optJSONObject(ColorSetting.ColorVideoBackground.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.ColorVideoBackground, ColorValue.fromJson(it))
            }
            colorJson = json.optJSONObject(ColorSetting.ColorMobilePiPBackground.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.ColorMobilePiPBackground, ColorValue.fromJson(it))
            }
            colorJson = json.optJSONObject(ColorSetting.ColorVideoLabelBackground.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.ColorVideoLabelBackground, ColorValue.fromJson(it))
            }
            colorJson = json.optJSONObject(ColorSetting.ColorVideoLabelForeground.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.ColorVideoLabelForeground, ColorValue.fromJson(it))
            }
            // parse stuff
            config.cookiePrefix = optNonEmptyString(json, "cookieNamePrefix")
            config.deviceIdentifier = optNonEmptyString(json, "deviceIdentifier")
            // parse max res
            val maxResJson = json.optJSONObject("maxResolution")
            // Missing x or y becomes 0. For example, {"x":1280} gives ResolutionSize(1280, 0).
            maxResJson?.let {
                val x = it.optInt("x")
                val y = it.optInt("y")
                config.maxResolution = ResolutionSize(x, y)
            }
            // parse compression quality
            val compJson = json.optJSONObject("compressionQuality")
            compJson?.let {
                // A missing rate becomes -1.0f. For example, {"minRate":0.4} gives
                // CompressionQuality(0.4f, -1.0f).
                val min = it.optDouble("minRate", -1.0).toFloat()
                val max = it.optDouble("maxRate", -1.0).toFloat()
                config.compressionQuality = CompressionQuality(min, max)
            }
            // parse settings
            config.maxFpsRate = json.optDouble("maxFpsRate", -1.0)
            config.doCreateTiles = json.optBoolean("isDoCreateTiles", false)
            config.maxPixelPerTileSide = json.optInt("maxPixelPerTileSide", -1)
            // parse secure field colors
            colorJson = json.optJSONObject(ColorSetting.SecureFieldBackground.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.SecureFieldBackground, ColorValue.fromJson(it))
            }
            colorJson = json.optJSONObject(ColorSetting.SecureFieldBorderColor.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.SecureFieldBorderColor, ColorValue.fromJson(it))
            }
            // parse loading view colors
            colorJson = json.optJSONObject(ColorSetting.LoadingViewBackgroundColor.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.LoadingViewBackgroundColor, ColorValue.fromJson(it))
            }
            colorJson = json.optJSONObject(ColorSetting.LoadingViewBubbleColor.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.LoadingViewBubbleColor, ColorValue.fromJson(it))
            }
            config.downloadsEnabled = json.optBoolean("downloadsEnabled", false)
            colorJson = json.optJSONObject(ColorSetting.FileChooserBackgroundColor.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.FileChooserBackgroundColor, ColorValue.fromJson(it))
            }
            colorJson = json.optJSONObject(ColorSetting.FileChooserButtonBackgroundColor.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.FileChooserButtonBackgroundColor, ColorValue.fromJson(it))
            }
            colorJson = json.optJSONObject(ColorSetting.FileChooserButtonForegroundColor.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.FileChooserButtonForegroundColor, ColorValue.fromJson(it))
            }
            colorJson = json.optJSONObject(ColorSetting.FileChooserButtonBorderColor.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.FileChooserButtonBorderColor, ColorValue.fromJson(it))
            }
            colorJson = json.optJSONObject(ColorSetting.FileChooserTitleTextColor.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.FileChooserTitleTextColor, ColorValue.fromJson(it))
            }
            colorJson = json.optJSONObject(ColorSetting.CameraActivityButtonBackgroundColor.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.CameraActivityButtonBackgroundColor, ColorValue.fromJson(it))
            }
            colorJson = json.optJSONObject(ColorSetting.CameraActivityButtonIconColor.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.CameraActivityButtonIconColor, ColorValue.fromJson(it))
            }
            colorJson = json.optJSONObject(ColorSetting.CameraActivityButtonBorderColor.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.CameraActivityButtonBorderColor, ColorValue.fromJson(it))
            }
            colorJson = json.optJSONObject(ColorSetting.CameraActivityCaptureButtonColor.jsonKey())
            colorJson?.let {
                config.putColor(ColorSetting.CameraActivityCaptureButtonColor, ColorValue.fromJson(it))
            }
            // The width is read as a number with a default of 10 and then converted to Float, so it
            // is never null after parse. A fractional JSON value is kept; for example 2.5
            // becomes 2.5f.
            config.fileChooserButtonBorderWidth = json.optDouble("fileChooserButtonBorderWidth", 10.0).toFloat()
            // Inside this section every colour is required. optJSONObject returns null for a
            // missing key, and Objects.requireNonNull then throws NullPointerException. Missing
            // integer values become 0.
            var json2 = json.optJSONObject("mobileCoBrowsingIndicatorConfiguration")
            json2?.let {
                val mobileCoBrowsingIndicatorButtonIconColor = ColorValue.fromJson(
                    Objects.requireNonNull(
                        it.optJSONObject("mobileCoBrowsingIndicatorButtonIconColor")
                    )
                )
                val mobileCoBrowsingIndicatorButtonBackgroundColor = ColorValue.fromJson(
                    Objects.requireNonNull(
                        it.optJSONObject("mobileCoBrowsingIndicatorButtonBackgroundColor")
                    )
                )
                val mobileCoBrowsingIndicatorButtonBorderColor = ColorValue.fromJson(
                    Objects.requireNonNull(
                        it.optJSONObject("mobileCoBrowsingIndicatorButtonBorderColor")
                    )
                )
                val mobileCoBrowsingIndicatorButtonInitialHorizontalMargin =
                    it.optInt("mobileCoBrowsingIndicatorButtonInitialHorizontalMargin")
                val mobileCoBrowsingIndicatorButtonInitialVerticalMargin =
                    it.optInt("mobileCoBrowsingIndicatorButtonInitialVerticalMargin")
                val mobileCoBrowsingFrameColor = ColorValue.fromJson(
                    Objects.requireNonNull(
                        it.optJSONObject("mobileCoBrowsingFrameColor")
                    )
                )
                val mobileCoBrowsingFrameWidth =
                    it.optInt("mobileCoBrowsingFrameWidth")
                val mobileCoBrowsingPopUpMenuBackgroundColor = ColorValue.fromJson(
                    Objects.requireNonNull(
                        it.optJSONObject("mobileCoBrowsingPopUpMenuBackgroundColor")
                    )
                )
                val mobileCoBrowsingPopUpMenuTextColor = ColorValue.fromJson(
                    Objects.requireNonNull(
                        it.optJSONObject("mobileCoBrowsingPopUpMenuTextColor")
                    )
                )
                val mobileCoBrowsingIndicatorButtonInitialPosition =
                    it.optString("mobileCoBrowsingIndicatorButtonInitialPosition")
                // valueOf throws IllegalArgumentException when the string does not name a
                // MobileIndicatorPosition constant, and this includes the case of a missing key.
                val androidMobileCoBrowsingIndicatorButtonInitialPosition = MobileIndicatorPosition.valueOf(mobileCoBrowsingIndicatorButtonInitialPosition)

                val mobileCoBrowsingIndicatorButtonShadowSize =
                    it.optInt("mobileCoBrowsingIndicatorButtonShadowSize")
                val mobileCoBrowsingIndicatorButtonShadowColor = ColorValue.fromJson(
                    Objects.requireNonNull(
                        it.optJSONObject("mobileCoBrowsingIndicatorButtonShadowColor")
                    )
                )

                val mobileCoBrowsingFrameShadowColor = ColorValue.fromJson(
                    Objects.requireNonNull(
                        it.optJSONObject("mobileCoBrowsingFrameShadowColor")
                    )
                )
                val mobileCoBrowsingFrameShadowSize =
                    it.optInt("mobileCoBrowsingFrameShadowSize")
                // Named arguments bind each value to its parameter, so the order of this list does
                // not matter.
                config.mobileCoBrowsingIndicator = MobileCoBrowsingIndicatorConfiguration(
                    mobileCoBrowsingShadowSize = mobileCoBrowsingIndicatorButtonShadowSize,
                    mobileCoBrowsingFrameWidth = mobileCoBrowsingFrameWidth,
                    mobileCoBrowsingIndicatorButtonInitialVerticalMargin = mobileCoBrowsingIndicatorButtonInitialVerticalMargin,
                    mobileCoBrowsingIndicatorButtonInitialHorizontalMargin = mobileCoBrowsingIndicatorButtonInitialHorizontalMargin,
                    mobileCoBrowsingFrameShadowSize = mobileCoBrowsingFrameShadowSize,
                    mobileCoBrowsingIndicatorButtonBackgroundColor = mobileCoBrowsingIndicatorButtonBackgroundColor,
                    mobileCoBrowsingIndicatorButtonBorderColor = mobileCoBrowsingIndicatorButtonBorderColor,
                    mobileCoBrowsingIndicatorButtonIconColor = mobileCoBrowsingIndicatorButtonIconColor,
                    mobileCoBrowsingFrameColor = mobileCoBrowsingFrameColor,
                    mobileCoBrowsingPopUpMenuBackgroundColor = mobileCoBrowsingPopUpMenuBackgroundColor,
                    mobileCoBrowsingIndicatorButtonShadowColor = mobileCoBrowsingIndicatorButtonShadowColor,
                    mobileCoBrowsingPopUpMenuTextColor = mobileCoBrowsingPopUpMenuTextColor,
                    mobileCoBrowsingFrameShadowColor = mobileCoBrowsingFrameShadowColor,
                    mobileCoBrowsingIndicatorButtonInitialPosition = androidMobileCoBrowsingIndicatorButtonInitialPosition
                )
            }

            // Missing flags read as false. If the whole object is absent, withDefaults supplies
            // c_2(false, false).
            val mobileCoBrowsingPermissions = json.optJSONObject("mobileCoBrowsingPermissions")
            mobileCoBrowsingPermissions?.let {
                val enableMobileCoBrowsingIndicatorButton =
                    it.optBoolean("enableMobileCoBrowsingIndicatorButton")

                val enableMobileCoBrowsingFrame =
                    it.optBoolean("enableMobileCoBrowsingFrame")

                config.mobileCoBrowsingPermissions =
                    c_2(
                        enableMobileCoBrowsingIndicatorButton,
                        enableMobileCoBrowsingFrame
                    )
            }
            val enableVonageIpWhitelist = json.optBoolean("enableVonageIpWhitelist", false)
            // Reuses json2 for the floating indicator section. Only the object fetched here is
            // read in the block below.
            json2 =
                json.optJSONObject("mobileFloatingActiveConversationIndicatorConfiguration")
            json2?.let {
                val androidPictureInPictureIndicatorSize =
                    it.optInt("androidPictureInPictureIndicatorSize").let { if (it == 0) 200 else it }
                val androidIndicatorSize =
                    it.optInt("androidIndicatorSize").let { if (it == 0) 96 else it }
                val shadowColor = ColorValue.fromJson(
                    it.optJSONObject("shadowColor")
                )
                val shadowSize =
                    it.optInt("shadowSize")

                val initialPosition =
                    it.optString("initialPosition", "BOTTOM_RIGHT")
                val androidInitialPosition =
                    MobileIndicatorPosition.valueOf(initialPosition)
                val initialHorizontalMargin = it.optInt("initialHorizontalMargin")
                val initialVerticalMargin = it.optInt("initialVerticalMargin")
                val badgeBackgroundColor = ColorValue.fromJson(
                    it.optJSONObject("badgeBackgroundColor")
                )
                val badgeForegroundColor = ColorValue.fromJson(
                    it.optJSONObject("badgeForegroundColor")
                )
                val dropZoneTextColor = ColorValue.fromJson(
                    it.optJSONObject("dropZoneTextColor")
                )
                val dropZoneBackgroundColor = ColorValue.fromJson(
                    it.optJSONObject("dropZoneBackgroundColor")
                )
                val dropZoneHoverBackgroundColor = ColorValue.fromJson(
                    it.optJSONObject("dropZoneHoverBackgroundColor")
                )
                val dropZoneHoverTextColor = ColorValue.fromJson(
                    it.optJSONObject("dropZoneHoverTextColor")
                )
                val pullDownIndicatorColor = ColorValue.fromJson(
                    it.optJSONObject("modalViewPullDownIndicatorColor")
                )
                config.floatingIndicatorBackup = MobileIndicatorConfigurationStub(
                    indicatorSize = androidIndicatorSize,
                    pipSize = androidPictureInPictureIndicatorSize,
                    shadowSize = shadowSize,
                    initialHorizontalMargin = initialHorizontalMargin,
                    initialVerticalMargin = initialVerticalMargin,
                    shadowColor = shadowColor,
                    badgeForeground = badgeForegroundColor,
                    badgeBackground = badgeBackgroundColor,
                    dropZoneTextColor = dropZoneTextColor,
                    dropZoneBackgroundColor = dropZoneBackgroundColor,
                    dropZoneHoverBackgroundColor = dropZoneHoverBackgroundColor,
                    dropZoneHoverTextColor = dropZoneHoverTextColor,
                    modalViewPullDownIndicatorColor = pullDownIndicatorColor,
                    initialPosition = androidInitialPosition
                )
                // Both fields refer to the same instance, so a change made through one reference
                // shows through the other.
                config.floatingIndicator = config.floatingIndicatorBackup
            }
            // return
            return config.withDefaults()
        }
    }

    /**
     * Returns a copy of this configuration with defaults applied for certain unset values, this
     * ensures that [maxResolution], [compressionQuality] and [version] are always set in the result.
     *
     * @return a new configuration with the defaults applied
     */
    fun withDefaults(): SdkConfig {
        // The arguments are positional and must follow the constructor order. Swapping two
        // arguments of the same type, such as cookiePrefix and deviceIdentifier, or
        // floatingIndicator and its backup, would still compile. The colour map is copied into a
        // new map, so putColor on either object does not affect the other, although both share the
        // same ColorValue objects. fileChooserButtonBorderWidth and both floating indicator fields
        // pass through unchanged and can stay null.
        return SdkConfig(
            this.maxResolution ?: ResolutionSize.DEFAULT_MAX_RESOLUTION,
            this.compressionQuality ?: CompressionQuality.DEFAULT,
            this.maxFpsRate,
            this.doCreateTiles,
            this.maxPixelPerTileSide,
            this.colors.toMutableMap(),
            this.cookiePrefix,
            this.deviceIdentifier,
            this.version ?: ResolutionSize.DEFAULT_VERSION,
            this.downloadsEnabled,
            this.notificationChannels ?: NotificationChannelConfig.DEFAULT,
            this.fileChooserButtonBorderWidth,
            this.callUi ?: RenderAdapter(),
            this.mobileCoBrowsingIndicator ?: MobileCoBrowsingIndicatorConfiguration(),
            this.mobileCoBrowsingPermissions ?: c_2(false, false),
            this.floatingIndicator,
            this.floatingIndicatorBackup,
        )
    }

    /**
     * Retrieve a currently set color value for the given [property].
     *
     * @return the color or a default fallback value
     */
    fun getColor(property: ColorSetting): ColorValue {
        // A null stored through putColor also yields ColorValue.DEFAULT, because the Elvis
        // operator treats it the same as a missing key.
        return colors[property] ?: ColorValue.DEFAULT
    }

    /**
     * Set a color for the given [property].
     */
    fun putColor(property: ColorSetting, color: ColorValue?) {
        // Replaces any earlier value for the same property, and accepts null.
        colors[property] = color
    }
}
