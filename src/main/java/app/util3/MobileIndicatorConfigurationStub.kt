package app.util3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Every property has a default. The indicator starts at BOTTOM_END with both margins zero, and
 * the shadow and badge colors use ColorValue.DEFAULT. Only dropZoneText is var; any other change
 * needs copy().
 */
data class MobileIndicatorConfigurationStub(
    val shadowColor: ColorValue = ColorValue.DEFAULT,
    val indicatorSize: Int = 96,
    val pipSize: Int = 200,
    val shadowSize: Int = 4,
    val initialPosition: MobileIndicatorPosition = MobileIndicatorPosition.BOTTOM_END,
    val initialHorizontalMargin: Int = 0,
    val initialVerticalMargin: Int = 0,
    val badgeForeground: ColorValue = ColorValue.DEFAULT,
    val badgeBackground: ColorValue = ColorValue.DEFAULT,
    val dropZoneTextColor: ColorValue = ColorValue(19, 68, 189, 1F),
    val dropZoneBackgroundColor: ColorValue = ColorValue(255, 255, 255, 1F),
    var dropZoneText: String = "Remove Conversation",
    val dropZoneHoverBackgroundColor: ColorValue = ColorValue(246, 0, 0, 1F),
    val dropZoneHoverTextColor: ColorValue = ColorValue(255, 255, 255, 1F),
    val modalViewPullDownIndicatorColor: ColorValue = ColorValue(255, 255, 255, 1F),
    val textColor: ColorValue = ColorValue(255, 255, 255, 1F),
    val fontSize: Int = 16,
    val shadowOffset: Int = 4
) {
    /** The floating indicator's state that holds this configuration; the bridge keeps its value as the indicator's last state. */
    @Transient
    @JvmField
    val state: MutableState<MobileIndicatorConfigurationStub> = mutableStateOf(this)
}
