/*
 * Keeps the arguments of one UiHelpers.showCoBrowsingIndicator call and repeats that call when
 * invoked with a composer. The p2 argument is ignored.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import app.compose.ImageResource
import app.ui.support.UiHelpers
import app.util3.MobileCoBrowsingIndicatorConfiguration
import shapes.CornerShape

internal class IndicatorPanelContent(
    private val mobileCoBrowsingIndicatorConfig: MobileCoBrowsingIndicatorConfiguration,
    private val shouldShowShadow: Boolean,
    private val shape: CornerShape,
    private val indicatorResourceWrapper: ImageResource,
    private val changed: Int,
    private val defaultBits: Int,
) : (androidx.compose.runtime.n_2, Int) -> Unit
{
    override fun invoke(p1: androidx.compose.runtime.n_2, p2: Int)
    {
        // The lowest bit of the stored changed value is always set before it goes through c_2.J,
        // while defaultBits passes unchanged.
        return UiHelpers.showCoBrowsingIndicator(
            mobileCoBrowsingIndicatorConfig,
            shouldShowShadow,
            shape,
            indicatorResourceWrapper,
            p1,
            androidx.compose.runtime.c_2.J(this.changed or 1),
            this.defaultBits
        )
    }
}
