/*
 * Holds the colors, sizes, starting placement and label texts for a mobile co-browsing indicator
 * button, its frame and its pop-up menu. Every property has a default, so callers pass only the
 * values they want to override.
 */
package app.util3

data class MobileCoBrowsingIndicatorConfiguration(
    val mobileCoBrowsingIndicatorButtonBackgroundColor: ColorValue = ColorValue(0, 204, 102 ,1F),
    val mobileCoBrowsingIndicatorButtonBorderColor: ColorValue = ColorValue(0, 204, 102 ,1F),
    val mobileCoBrowsingIndicatorButtonIconColor: ColorValue = ColorValue(54, 54, 77, 1F),
    val mobileCoBrowsingFrameColor: ColorValue = ColorValue(0, 204, 102 ,100F),
    val mobileCoBrowsingPopUpMenuBackgroundColor: ColorValue = ColorValue(255, 255, 255 , 1F),
    val mobileCoBrowsingIndicatorButtonShadowColor: ColorValue = ColorValue(0, 204, 102 ,1F),
    val mobileCoBrowsingShadowSize: Int = 2,
    val mobileCoBrowsingFrameWidth: Int = 10,
    val mobileCoBrowsingIndicatorButtonInitialPosition: MobileIndicatorPosition = MobileIndicatorPosition.TOP_END,
    val mobileCoBrowsingIndicatorButtonInitialVerticalMargin: Int = 300,
    val mobileCoBrowsingIndicatorButtonInitialHorizontalMargin: Int = 0,
    @JvmField
    var actionStop: String = "Stop Co-Browsing",
    @JvmField
    var actionConfirm: String = "Confirm",
    @JvmField
    var actionCancel: String = "Cancel",
    @JvmField
    var actionReturn: String = "Return to Conversation",
    @JvmField
    var dialogTitle: String = "Co-Browsing Session",
    val mobileCoBrowsingPopUpMenuTextColor: ColorValue = ColorValue(0, 0, 0, 1F),
    val mobileCoBrowsingFrameShadowSize: Int = 0,
    val mobileCoBrowsingFrameShadowColor: ColorValue = ColorValue(0, 0, 0, 1F)
)
