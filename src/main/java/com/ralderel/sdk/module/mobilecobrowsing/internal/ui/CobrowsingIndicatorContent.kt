package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.o_2
import app.compose.ImageResource
import app.compose.VectorImageResource
import app.ui.support.UiHelpers
import com.ralderel.sdk.core.internal.utils.ColorUtils
import events.CallEventBus
import metadata.indicatorIcon
import shapes.CornerShape
import shapes.RoundedShapes
import state.BottomSheetHost

internal class CobrowsingIndicatorContent(
    private val owner: CobrowsingIndicatorView,
    private val cobrowsingIndicatorResource: CallEventBus<ImageResource>,
) : (androidx.compose.runtime.n_2, Int) -> Unit
{
    override fun invoke(p1: androidx.compose.runtime.n_2, p2: Int)
    {
        // When p2 masked with 0xb equals 2 and p1.z() returns true, the body is skipped: p1.Q()
        // runs and nothing is emitted.
        if (((p2 and 0xb) == 2) && (p1 as u_2).z())
        {
            (p1 as u_2).Q()
            return
        }
        else
        {
            // Shadow state starts as false, then follows visibilityMapper applied to each position
            // emitted by owner.positionData.
            val drawCobrowsingIndicatorShadow: r3_2<Boolean> = BottomSheetHost.subscribeAsState(
                io.reactivex.rxjava3.internal.operators.observable.n_2(owner.positionData, DraggableEdgeMapper.visibilityMapper, 2),
                false,
                p1,
                56
            )

            // Placeholder shown until the resource observable emits: the indicator icon tinted with the configured color.
            val icon = indicatorIcon()
            val iconColor = ColorUtils.toComposeColor(owner.mobileCoBrowsingIndicatorConfiguration.iconColor)
            // Both branches build a filter from iconColor with mode 5; API 29 and later use o_2,
            // earlier versions a PorterDuffColorFilter.
            val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29)
            {
                o_2.a.a(iconColor, 5)
            }
            else
            {
                PorterDuffColorFilter(e0_2.A(iconColor), e0_2.E(5))
            }
            val indicatorResourceWrapper: r3_2<ImageResource> = BottomSheetHost.subscribeAsState(
                cobrowsingIndicatorResource,
                VectorImageResource(icon, androidx.compose.ui.graphics.n_2(iconColor, 5, filter)),
                p1,
                72
            )
            // Until a position arrives the shape uses a uniform corner of 4, the same value
            // paddingMapper gives away from all edges.
            val shape: r3_2<CornerShape> = BottomSheetHost.subscribeAsState(
                io.reactivex.rxjava3.internal.operators.observable.n_2(owner.positionData, DraggableEdgeMapper.paddingMapper, 2),
                RoundedShapes.uniform(4),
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
