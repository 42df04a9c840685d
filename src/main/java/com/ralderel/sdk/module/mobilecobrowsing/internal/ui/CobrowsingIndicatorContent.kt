/*
 * Renders the co-browsing indicator in Compose: it turns the owner's position stream into a shadow
 * flag and a corner shape, and the resource stream into the image to draw, each held as a Compose
 * State. Reading the three values in the UiHelpers.showCoBrowsingIndicator call makes a new
 * emission on either stream recompose the indicator. Until an image arrives, the indicator icon
 * tinted with the configured icon color is drawn.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.runtime.State as r3_2
import androidx.compose.runtime.Composer as u_2
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.asComposeColorFilter
import app.compose.ImageResource
import app.compose.VectorImageResource
import app.ui.support.UiHelpers
import com.ralderel.sdk.core.internal.utils.ColorUtils
import events.CallEventBus
import android.graphics.PorterDuff
import androidx.compose.foundation.shape.RoundedCornerShape as CornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.IndicatorStates as BottomSheetHost

internal class CobrowsingIndicatorContent(
    private val owner: CobrowsingIndicatorView,
    private val cobrowsingIndicatorResource: CallEventBus<ImageResource>,
) : (u_2, Int) -> Unit
{
    override fun invoke(p1: u_2, p2: Int)
    {
        // When the masked change bits equal 2 and the Composer is skipping, the group is skipped
        // and the earlier output stays.
        if (((p2 and 0xb) == 2) && (p1 as u_2).skipping)
        {
            (p1 as u_2).skipToGroupEnd()
            return
        }
        else
        {
            // The flag is true only while the widget touches no edge, and false until the first
            // position is seen.
            val drawCobrowsingIndicatorShadow: r3_2<Boolean> = BottomSheetHost.subscribeAsState(
                owner.positionData.map(DraggableEdgeMapper.visibilityMapper),
                false,
                p1,
                56
            )

            // Placeholder shown until the resource observable emits: the indicator icon tinted with the configured color.
            val icon = indicatorIcon()
            val iconColor = ColorUtils.toComposeColor(owner.mobileCoBrowsingIndicatorConfiguration.mobileCoBrowsingIndicatorButtonIconColor)
            // Both branches build a filter from iconColor with mode 5; API 29 and later use a BlendModeColorFilter,
            // earlier versions a PorterDuffColorFilter.
            val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29)
            {
                // BlendModeColorFilter exists only from API 29; both branches tint with SRC_IN,
                // which keeps the icon's shape and replaces its colors.
                android.graphics.BlendModeColorFilter(iconColor.toArgb(), android.graphics.BlendMode.SRC_IN)
            }
            else
            {
                PorterDuffColorFilter(iconColor.toArgb(), PorterDuff.Mode.SRC_IN)
            }
            val indicatorResourceWrapper: r3_2<ImageResource> = BottomSheetHost.subscribeAsState(
                cobrowsingIndicatorResource,
                VectorImageResource(icon, filter.asComposeColorFilter()),
                p1,
                72
            )
            // Corners touching an edge get radius 0 and the others 4, so a widget at top and start
            // keeps only its bottom-end corner rounded; RoundedCornerShape(4) rounds every corner
            // by four percent until a position arrives.
            val shape: r3_2<CornerShape> = BottomSheetHost.subscribeAsState(
                owner.positionData.map(DraggableEdgeMapper.paddingMapper),
                RoundedCornerShape(4),
                p1,
                8
            )

            UiHelpers.showCoBrowsingIndicator(
                owner.mobileCoBrowsingIndicatorConfiguration,
                drawCobrowsingIndicatorShadow.value,
                shape.value,
                indicatorResourceWrapper.value,
                p1,
                4104,
                0
            )
        }
        return
    }
}
