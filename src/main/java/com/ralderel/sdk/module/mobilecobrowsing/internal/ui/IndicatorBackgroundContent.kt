/*
 * Composable body that, unless skipped, builds a chain of modifier calls from the owner's
 * shadowSize, frameSize and colorStub and passes it to p_2.a. One shape value goes to three steps
 * of the chain.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.w_2

internal class IndicatorBackgroundContent(
    private val owner: Area,
) : (androidx.compose.runtime.n_2, Int) -> Unit
{
    override fun invoke(p1: androidx.compose.runtime.n_2, p2: Int)
    {
        // Same skip rule as the other indicator bodies: with change bits 2 and a skipping
        // composer, the group is skipped.
        if (((p2 and 0xb) == 2) && (p1 as u_2).z())
        {
            (p1 as u_2).Q()
            return
        }
        else
        {
            // Passing this one value to all three calls keeps their shapes the same.
            val shape = e0_2.a
            p_2.a(
                androidx.compose.foundation.q_2.e(
                    androidx.compose.foundation.q_2.f(
                        androidx.compose.ui.draw.h_2.i(
                            m1_2.c,
                            owner.shadowSize,
                            shape,
                            0L,
                            0L,
                            24
                        ),
                        owner.frameSize,
                        e0_2.c(owner.colorStub),
                        shape
                    ),
                    w_2.i,
                    shape
                ),
                p1,
                0
            )
        }
    }
}
