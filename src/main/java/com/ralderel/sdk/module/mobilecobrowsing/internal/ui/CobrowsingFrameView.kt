package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.FrameLayout

/**
 * Frame drawn along the edges of the screen while an agent co-browses, so that the user sees that
 * the screen is shared. The frame is frameWidth pixels wide in frameColor.
 */
@SuppressLint("ViewConstructor")
class CobrowsingFrameView(activity: Activity) : FrameLayout(activity) {
    var frameColor: Int = Color.TRANSPARENT
    var frameWidth: Int = 0
    var frameElevation: Int = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (frameWidth <= 0) return
        paint.color = frameColor
        paint.strokeWidth = frameWidth.toFloat()
        // The stroke is centred on the rectangle, so it is inset by half its width to stay on screen.
        val inset = frameWidth / 2f
        canvas.drawRect(inset, inset, width - inset, height - inset, paint)
    }
}
