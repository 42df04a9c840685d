/*
 * Draws a brush-filled circle at the given alpha, with the same width-based geometry as
 * BlurShadowDrawer, then draws the content over it.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class BorderDrawer(
    private val borderBrush: Brush,
    private val alpha: Float
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(drawContentScope: ContentDrawScope) {
        with(drawContentScope) {
            val centerY = size.width / 1.8f
            val center = Offset(size.width / 2f, centerY)
            val radius = size.width / 2f * 0.8f
            drawCircle(
                borderBrush,
                radius,
                center,
                this@BorderDrawer.alpha
            )
            // The content is drawn after the circle so it stays in front.
            drawContent()
        }
    }
}
