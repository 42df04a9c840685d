package ch.mnc.zvv.oneapp.business.traffic

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LayoutDimens

/** The traffic screen's Dp values and padding, in the plain floats (dp) that TrafficScreenContent (Java) can pass. */
object TrafficDimens {
    /** theme.LayoutDimens.horizontalPadding, in dp. */
    @JvmField
    val horizontalPadding: Float = LayoutDimens.horizontalPadding.value

    /** [modifier] with [horizontal] dp of padding at the start and end. */
    @JvmStatic
    fun horizontalPadding(modifier: Modifier, horizontal: Float): Modifier = modifier.padding(horizontal = horizontal.dp)
}
