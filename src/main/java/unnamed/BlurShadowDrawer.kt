/*
 * Draws a blurred circular shadow into a DrawScope. The paint's fill is fully transparent and a
 * framework shadow layer carries the color, so only the blur shows around a circle sized from the
 * draw area's width.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

internal class BlurShadowDrawer(
    private val alpha: Float,
    private val shadowBlurRadius: Dp,
    private val color: Color
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val canvas = drawContext.canvas

            val paint = Paint().apply {
                asFrameworkPaint().apply {
                    // Alpha 0 hides the circle body. The shadow layer uses its own color, so it
                    // still draws.
                    val setColor = this@BlurShadowDrawer.color.copy(alpha = 0f).toArgb()
                    setColor(setColor)
                    val shadowColor =
                        this@BlurShadowDrawer.color.copy(alpha = this@BlurShadowDrawer.alpha).toArgb()
                    setShadowLayer(shadowBlurRadius.toPx(), 0f, 0f, shadowColor)
                }
            }

            // Center and radius both come from the width alone: with width 100, the center is (50,
            // 55.6) and the radius is 40.
            canvas.drawCircle(
                center = Offset(size.width / 2f, size.width / 1.8f),
                radius = (size.width / 2f) * 0.8f,
                paint = paint
            )
        }
    }
}
