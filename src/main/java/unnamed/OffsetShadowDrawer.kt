/*
 * Draws a rounded-rectangle drop shadow. The paint's fill is fully transparent, while a framework
 * shadow layer, blurred by the radius and shifted by the x and y offsets, carries the color at the
 * given alpha. Only the offset shadow appears.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

internal class OffsetShadowDrawer(
    private val color: Color,
    private val alpha: Float,
    private val shadowBlurRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val cornersRadius: Dp
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val canvas = drawContext.canvas

            val paint = Paint().apply {
                asFrameworkPaint().apply {
                    val setColor = this@OffsetShadowDrawer.color.copy(alpha = 0f).toArgb()
                    setColor(setColor)
                    val shadowColor =
                        this@OffsetShadowDrawer.color.copy(alpha = this@OffsetShadowDrawer.alpha).toArgb()
                    // The blur radius and both offsets are converted to pixels with the scope's
                    // density.
                    setShadowLayer(shadowBlurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadowColor)
                }
            }
            // The rectangle reaches the top and right edges of the area. Its left and bottom edges
            // are moved inward by shadowBlurRadius.value, the Dp number used as is.
            canvas.drawRoundRect(
                left = 0f + shadowBlurRadius.value,
                top = 0f,
                right = size.width,
                bottom = size.height - shadowBlurRadius.value,
                radiusX = cornersRadius.toPx(),
                radiusY = cornersRadius.toPx(),
                paint = paint
            )
        }
    }
}
