/*
 * Draws a marker as a filled, blurred rounded rectangle in the configured colour. A margin of
 * SHADOW_SIZE_DP around it leaves room for the blur. The view reports totalWidth and totalHeight
 * as its size, which the controller uses for layout and centering.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import app.util3.ColorValue
import ch.mnc.zvv.oneapp.integration.R.id as ViewIds

@SuppressLint("ViewConstructor")
internal class MarkerOverlayView(
    context: Context,
    val centered: Boolean,
    width: Int,
    height: Int,
    color: ColorValue
) : View(context) {

    val padding: Int
    val totalWidth: Int
    val totalHeight: Int
    val paint: Paint
    val bounds: RectF

    init {
        // Software rendering is set because BlurMaskFilter is not applied on hardware-accelerated
        // canvases.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // The 8 dp margin is converted to pixels and truncated. At density 2.5 it becomes 20 px.
        padding = context.resources.displayMetrics.run {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                SHADOW_SIZE_DP.toFloat(),
                this
            ).toInt()
        }

        // The whole margin is added once per axis and split evenly on both sides. At 20 px
        // padding, a width of 100 gives 120.
        totalWidth = width + padding
        totalHeight = height + padding

        paint = Paint()
        paint.color = color.toColorInt()
        paint.style = Paint.Style.FILL

        (padding / 2f).run {
            paint.maskFilter = BlurMaskFilter(this, BlurMaskFilter.Blur.NORMAL)
            bounds = RectF(this, this, (totalWidth - this), (totalHeight - this))
        }

        id = ViewIds.marker_overlay
    }


    override fun onDraw(canvas: Canvas) {
        // Centered markers use radii of half the total size, which exceed half the bounds, so the
        // rounded corners merge into an oval or pill. Other markers use corners equal to the
        // padding.
        val rx = if (centered) totalWidth / 2f else padding.toFloat()
        val ry = if (centered) totalHeight / 2f else padding.toFloat()
        canvas.drawRoundRect(bounds, rx, ry, paint)
    }


    /**
     * The view asks for its total size, and resolveSizeAndState shrinks that when the parent's
     * measure spec demands it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            View.resolveSizeAndState(totalWidth, widthMeasureSpec, 1),
            View.resolveSizeAndState(totalHeight, heightMeasureSpec, 1)
        )
    }

    companion object {
        const val SHADOW_SIZE_DP = 8
    }
}
