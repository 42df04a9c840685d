/*
 * Paints a drawable once into a bitmap at its intrinsic size, then fills whatever it is drawn into
 * with a BitmapShader that repeats that bitmap. Alpha and colour filter go to the shared Paint, so
 * they apply to every tile.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Repeats [drawable] over its bounds in both directions, as the dotted line of a walking leg.
 */
class TileDrawable(drawable: Drawable, tileMode: Shader.TileMode) : Drawable() {

    private val paint = Paint().apply {
        // A drawable without an intrinsic size reports -1, and createBitmap rejects sizes below 1,
        // so such a drawable gives a 1 by 1 tile.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Resets the bounds of the drawable that was passed in.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        shader = BitmapShader(bitmap, tileMode, tileMode)
    }

    override fun draw(canvas: Canvas) {
        // drawPaint fills the whole clip of the canvas, with tiles laid from the canvas origin.
        canvas.drawPaint(paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
