/*
 * Draws a logo made of small plus signs laid out on a fixed 15 by 9 cell grid, and animates one
 * randomly chosen plus growing in size. When the view is attached, startAnimation picks the plus
 * and runs a ValueAnimator whose frames set scaleFactor and trigger a redraw. onSizeChanged fits
 * the square cells into the view and centres the grid, and onDraw places one plus per grid entry.
 * The densityFactor, read once from the display density at construction, sets both the resting dot
 * size relative to a cell and the highlighted plus's final scale.
 */
package ch.sbb.swisspass

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import kotlin.random.Random

class SwissPassAnimatedLogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : View(context, attrs),
    ValueAnimator.AnimatorUpdateListener {
    /**
     * Grid dimensions used only for fitting cells; every entry in gridPositions lies within
     * columns 0..14 and rows 0..8.
     */
    private val columns = 15
    private val rows = 9
    private var offsetX = 0
    private var offsetY = 0
    private var cellSize = 0
    private var dotSize = 0f

    /**
     * One plus is drawn per entry, in list order, and highlightIndex selects an entry by its index
     * in this array.
     */
    private val gridPositions = arrayOf(
        //[horizontalCoordinate, verticalCoordinate]
        arrayOf(5, 1),
        arrayOf(6, 1),
        arrayOf(7, 1),
        arrayOf(8, 1),
        arrayOf(1, 5),
        arrayOf(0, 7),
        arrayOf(1, 7),
        arrayOf(1, 6),
        arrayOf(2, 6),
        arrayOf(2, 5),
        arrayOf(2, 4),
        arrayOf(3, 8),
        arrayOf(4, 8),
        arrayOf(5, 8),
        arrayOf(6, 8),
        arrayOf(3, 7),
        arrayOf(4, 7),
        arrayOf(5, 7),
        arrayOf(6, 7),
        arrayOf(8, 7),
        arrayOf(3, 6),
        arrayOf(4, 6),
        arrayOf(5, 6),
        arrayOf(6, 6),
        arrayOf(7, 6),
        arrayOf(8, 6),
        arrayOf(3, 5),
        arrayOf(4, 5),
        arrayOf(5, 5),
        arrayOf(6, 5),
        arrayOf(7, 5),
        arrayOf(8, 5),
        arrayOf(3, 4),
        arrayOf(4, 4),
        arrayOf(5, 4),
        arrayOf(6, 4),
        arrayOf(7, 4),
        arrayOf(8, 4),
        arrayOf(3, 3),
        arrayOf(4, 3),
        arrayOf(5, 3),
        arrayOf(6, 3),
        arrayOf(7, 3),
        arrayOf(8, 3),
        arrayOf(3, 2),
        arrayOf(4, 2),
        arrayOf(5, 2),
        arrayOf(6, 2),
        arrayOf(7, 2),
        arrayOf(8, 2),
        arrayOf(11, 2),
        arrayOf(11, 3),
        arrayOf(12, 6),
        arrayOf(13, 5),
        arrayOf(14, 5),
        arrayOf(14, 4),
        arrayOf(12, 5),
        arrayOf(12, 4),
        arrayOf(11, 6),
        arrayOf(11, 5),
        arrayOf(10, 1),
        arrayOf(9, 1),
        arrayOf(8, 0),
        arrayOf(10, 2),
        arrayOf(9, 2),
        arrayOf(10, 3),
        arrayOf(13, 7),
        arrayOf(10, 7),
        arrayOf(10, 6),
        arrayOf(10, 5),
        arrayOf(11, 4),
        arrayOf(10, 4),
        arrayOf(9, 2),
        arrayOf(9, 3),
        arrayOf(9, 7),
        arrayOf(9, 8),
        arrayOf(9, 6),
        arrayOf(9, 5),
        arrayOf(9, 4)
    )
    private val paint = Paint()
    internal val animationDuration: Long = 500
    internal var animator: ValueAnimator? = null
    /**
     * -1 matches no index, so before the first startAnimation no plus is enlarged.
     */
    private var highlightIndex = -1
    /**
     * Runs from 1 up to densityFactor; since dotSize is cellSize / densityFactor, the highlighted
     * plus ends exactly one cell wide, e.g. densityFactor 4 and cellSize 40 give dotSize 10
     * growing to 40.
     */
    internal var scaleFactor = 1f
    private val densityFactor: Int
    var animationDone = false

    // Draws a plus sign filling the given box
    private fun drawPlus(canvas: Canvas, startX: Float, startY: Float, width: Float, height: Float) {
        // All callers pass a square box, so plusWidth equals plusHeight and each bar reaches one
        // eighth of the box to either side of the centre line, e.g. a 16 px box gives bars 4 px
        // thick.
        val plusWidth = width / 8
        val plusHeight = height / 8
        canvas.drawRect(startX, startY + height / 2 - plusHeight, startX + width, startY + height / 2 + plusWidth, paint)
        canvas.drawRect(startX + width / 2 - plusWidth, startY, startX + width / 2 + plusWidth, startY + height, paint)
    }

    internal fun startAnimation() {
        // Each start picks a new entry uniformly from all grid positions.
        highlightIndex = Random.Default.nextInt(gridPositions.size)
        animator = ValueAnimator.ofFloat(1f, densityFactor.toFloat())
        if (animator != null) {
            animator!!.duration = animationDuration
        }
        if (animator != null) {
            animator!!.addUpdateListener(this)
        }
        if (animator != null) {
            animator!!.addListener(LogoAnimatorListener(this, 1))
        }
        // Cleared before the animator starts so the flag reflects only the animation now running.
        animationDone = false
        if (animator != null) {
            animator!!.start()
        }
    }

    /**
     * Each frame stores the current scale and requests a redraw, so onDraw picks up the new size.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        scaleFactor = animation.animatedValue as Float
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    /**
     * Cancelling here stops frame updates and redraw requests once the view is detached; attaching
     * again starts a fresh animation.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator != null) {
            animator!!.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // margin is the offset to a cell's centre; subtracting half a plus's size centres it
        // there, so the highlighted plus grows around the same point.
        val margin = cellSize / 2
        val halfSize = dotSize / 2
        for ((i, gridPosition) in gridPositions.withIndex()) {
            val startX = offsetX + gridPosition[0] * cellSize
            val startY = offsetY + gridPosition[1] * cellSize
            if (i == highlightIndex) {
                val boostedDotSize = dotSize * scaleFactor
                val boostedHalfSize = boostedDotSize / 2
                drawPlus(canvas, startX + margin - boostedHalfSize, startY + margin - boostedHalfSize, boostedDotSize, boostedDotSize)
            } else {
                drawPlus(canvas, startX + margin - halfSize, startY + margin - halfSize, dotSize, dotSize)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(w, h, oldWidth, oldHeight)
        // Integer division picks the largest whole cell size that fits, e.g. w=300, h=90 gives 20
        // and 10, so height limits: cellSize 10 and offsetX (300-150)/2 = 75.
        val possibleCellSizeByWidth = w / columns
        val possibleCellSizeByHeight = h / rows
        if (possibleCellSizeByWidth > possibleCellSizeByHeight) {
            //Height is the limiter
            cellSize = possibleCellSizeByHeight
            offsetX = ((w - columns * possibleCellSizeByHeight).toFloat() / 2).toInt()
            offsetY = 0
        } else {
            //Width is the limiter
            cellSize = possibleCellSizeByWidth
            offsetX = 0
            offsetY = ((h - rows * possibleCellSizeByWidth).toFloat() / 2).toInt()
        }
        if (possibleCellSizeByWidth > possibleCellSizeByHeight) {
            cellSize = possibleCellSizeByHeight
        }
        // The resting plus is a fraction of the cell (a half or a quarter), leaving room for the
        // highlighted one to grow to the full cell.
        dotSize = cellSize.toFloat() / densityFactor
        invalidate()
    }

    init {
        val metrics = DisplayMetrics()
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay
        d.getMetrics(metrics)
        // Displays at 400 dpi or more get factor 4, others 2; e.g. 420 dpi gives 4 and 320 dpi
        // gives 2. The value is fixed for the view's lifetime.
        densityFactor = if (metrics.densityDpi >= 400) 4 else 2
    }
}
