/*
 * Draws the co-browsing indicator button by invoking composable lambdas directly, cast to a
 * function of Composer and Int, with a composer that the caller passes in by hand. IndicatorStates
 * reads an Rx stream as compose State in the same way, for content that holds no composer of its
 * own. indicatorIcon builds a vector disc; the button can show such an icon when its image
 * resource is a VectorImageResource.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.compose.ImageResource
import app.compose.VectorImageResource
import app.ui.support.UiHelpers
import app.util3.MobileCoBrowsingIndicatorConfiguration
import com.ralderel.sdk.core.internal.utils.ColorUtils
import io.reactivex.rxjava3.core.Observable

/** Reads the indicator's streams as compose state for the hand-passed composer of [CobrowsingIndicatorContent]. */
internal object IndicatorStates {
    @Suppress("UNCHECKED_CAST")
    fun <T> subscribeAsState(observable: Observable<*>, initial: T, composer: Composer, changed: Int): State<T> {
        // The stream's element type is not known here, so it is cast to Observable<Any>. The State
        // starts at initial and takes each value that the stream emits.
        val read: @Composable () -> State<T> = { (observable as Observable<Any>).subscribeAsState<Any?, Any>(initial) as State<T> }
        // The lambda runs with the given composer and changed flags of 0; the changed argument is
        // not passed on.
        return (read as Function2<Composer, Int, State<T>>)(composer, 0)
    }
}

/** The indicator's icon: a plain placeholder, one solid disc. */
internal fun indicatorIcon(): ImageVector = ImageVector.Builder("indicator", 24.dp, 24.dp, 24f, 24f)
    .path(fill = SolidColor(Color.Black)) {
        // The path starts at the top centre of the 24 by 24 viewport.
        moveTo(12f, 2f)
        // This is a half circle of radius 10 down to (12, 22). The next arc returns to (12, 2), so
        // together they close a disc 20 wide centred at (12, 12).
        arcToRelative(10f, 10f, 0f, true, true, 0f, 20f)
        arcToRelative(10f, 10f, 0f, true, true, 0f, -20f)
        close()
    }
    .build()

/**
 * Draws the co-browsing indicator: a button of the configured background and border colours in the
 * given shape, with a shadow of the configured size only when [shouldShowShadow], and the icon at
 * half the button's size.
 */
@Suppress("UNCHECKED_CAST")
fun UiHelpers.showCoBrowsingIndicator(
    mobileCoBrowsingIndicatorConfig: MobileCoBrowsingIndicatorConfiguration,
    shouldShowShadow: Boolean,
    shape: RoundedCornerShape,
    indicatorResourceWrapper: ImageResource,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) {
    // The button is a fixed 48 dp, so the icon at half of it is 24 dp. Without a shadow, the
    // elevation is 0 dp.
    val size = 48.dp
    val indicator: @Composable () -> Unit = {
        Box(
            Modifier.size(size)
                .shadow(if (shouldShowShadow) mobileCoBrowsingIndicatorConfig.mobileCoBrowsingShadowSize.dp else 0.dp, shape)
                .background(ColorUtils.toComposeColor(mobileCoBrowsingIndicatorConfig.mobileCoBrowsingIndicatorButtonBackgroundColor), shape)
                .border(1.dp, ColorUtils.toComposeColor(mobileCoBrowsingIndicatorConfig.mobileCoBrowsingIndicatorButtonBorderColor), shape),
            contentAlignment = Alignment.Center
        ) {
            // Other image resources draw no icon, only the button's background and border.
            if (indicatorResourceWrapper is VectorImageResource) {
                Image(indicatorResourceWrapper.image, null, Modifier.size(size / 2), colorFilter = indicatorResourceWrapper.colorFilter)
            }
        }
    }
    (indicator as Function2<Composer, Int, Unit>)(composer, 0)
}
