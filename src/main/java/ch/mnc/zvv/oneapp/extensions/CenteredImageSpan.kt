/*
 * Image span that centres its drawable vertically on the text line instead of sitting on the
 * baseline: getSize sets the line metrics to the image height around the font centre, and draw
 * translates the canvas to that same centre.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

class CenteredImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val drawable = drawable

        canvas.save()

        val fontMetrics = paint.fontMetricsInt
        val lineHeight = fontMetrics.descent - fontMetrics.ascent

        // y is the baseline; with ascent -20 and descent 6 the line is 26 high, so the centre lies
        // at y + 6 - 13 = y - 7.
        val drawingCenterY = y + fontMetrics.descent - lineHeight / 2
        val imageHeight = drawable.bounds.bottom - drawable.bounds.top
        val transY = drawingCenterY - (imageHeight / 2)

        canvas.translate(x, transY.toFloat())

        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val drawable = drawable
        val bounds = drawable.bounds
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val lineHeight = fontMetrics.descent - fontMetrics.ascent
            val fontCenter = fontMetrics.ascent + lineHeight / 2
            val drawingHalfHeight = (bounds.bottom - bounds.top) / 2

            // The line metrics are set to span the image's full height around the font centre, so
            // the line is sized to fit the image.
            fm.ascent = fontCenter - drawingHalfHeight
            fm.top = fm.ascent
            fm.descent = fontCenter + drawingHalfHeight
            fm.bottom = fm.descent
        }

        return bounds.right
    }
}
