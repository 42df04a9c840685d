/*
 * Composable body that draws indicatorIcon() at half the current animated size, tinted with the
 * configured button icon color. On API 29 and later the tint's filter comes from o_2.a.a; on
 * earlier versions it is a PorterDuffColorFilter built from the same color.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.m1_2
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.o_2
import androidx.compose.ui.q_2
import dimension.Dimension
import metadata.indicatorIcon

internal class IndicatorIconContent(
    private val mobileCoBrowsingIndicatorButtonIconColor: Long,
    private val animatedSizeSize: r3_2<Dimension>,
) : (androidx.compose.runtime.n_2, Int) -> Unit
{
    override fun invoke(p1: androidx.compose.runtime.n_2, p2: Int)
    {
        // With change bits 2 and a skipping composer, the group is skipped.
        if (((p2 and 0xb) == 2) && (p1 as u_2).z())
        {
            (p1 as u_2).Q()
            return
        }
        else
        {
            androidx.compose.foundation.q_2.d(
                indicatorIcon(),
                m1_2.k(q_2.a, animatedSizeSize.value.value / 2),
                androidx.compose.ui.graphics.n_2(
                    mobileCoBrowsingIndicatorButtonIconColor,
                    5,
                    if (Build.VERSION.SDK_INT >= 29)
                        o_2.a.a(mobileCoBrowsingIndicatorButtonIconColor, 5)
                    else
                        PorterDuffColorFilter(e0_2.A(mobileCoBrowsingIndicatorButtonIconColor), e0_2.E(5))
                ),
                p1,
                48
            )
        }
        return
    }
}
