/*
 * Lays out one child rotated by angle degrees about the layout's centre. onMeasure swaps the
 * measure specs for quarter turns, onLayout places the child in the rotated frame computed from
 * the layout bounds, dispatchDraw turns the canvas back by the angle, and dispatchTouchEvent maps
 * touch points through the same rotation matrix. The matrix and frame are recomputed only when the
 * angle or the bounds change.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.math.abs

/**
 * Rotates the content view by [angle] degrees, rounded down to a multiple of 90.
 */
class SquareRotatedLayout(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {
    var angle = 90
        set(value) {
            // Integer division truncates toward zero: 135 becomes 90 and -100 becomes -90. A value
            // that normalizes to the current angle triggers no layout.
            val normalized = value / 90 * 90
            if (field != normalized) {
                field = normalized
                // This forces onLayout to rebuild the matrix and frame even when the bounds have
                // not changed.
                mLayoutPending = true
                requestLayout()
            }
        }
    private var mLayoutPending = true
    private val mRotMat = Matrix()
    private val mFrame = Rect()
    private val mBounds = RectF()
    private val mRotBounds = RectF()
    private val mPts = FloatArray(2)
    private val mTmpPts = FloatArray(2)

    init {
        // ViewGroups skip drawing by default; this ensures the layout's draw path runs.
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // The canvas is rotated by the negative angle about the view centre, and restore undoes it
        // so siblings and later drawing are unaffected.
        canvas.rotate(-angle.toFloat(), width / 2.0f, height / 2.0f)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        mTmpPts[0] = event.x
        mTmpPts[1] = event.y
        // mRotMat rotates by the positive angle, mapping touch points into the child's frame;
        // mTmpPts keeps the original coordinates so the event can be restored for the caller.
        mRotMat.mapPoints(mPts, mTmpPts)
        event.setLocation(mPts[0], mPts[1])
        val handled = super.dispatchTouchEvent(event)
        event.setLocation(mTmpPts[0], mTmpPts[1])
        return handled
    }

    val view: View?
        get() = if (childCount > 0) getChildAt(0) else null

    override fun onDescendantInvalidated(child: View, target: View) {
        invalidate()
        super.onDescendantInvalidated(child, target)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (mLayoutPending || changed) {
            // For example, a 200 by 100 layout at 90 degrees rotates about (100, 50), which gives
            // the frame left 50, top -50, right 150, bottom 150: a 100 by 200 child centred in the
            // layout.
            val right: Float = (r - l).toFloat()
            val bottom: Float = (b - t).toFloat()
            mBounds.set(0f, 0f, right, bottom)
            val degrees = angle.toFloat()
            val px = mBounds.centerX()
            val py = mBounds.centerY()
            mRotMat.setRotate(degrees, px, py)
            mRotMat.mapRect(mRotBounds, mBounds)
            mRotBounds.round(mFrame)
            mLayoutPending = false
        }
        // Without a child, only the frame is updated.
        val view = view ?: return
        view.layout(mFrame.left, mFrame.top, mFrame.right, mFrame.bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val view = view
        if (view != null) {
            // For 90, 270, -90 and similar angles, the child is measured with width and height
            // swapped, and the result is swapped back for this layout's own size.
            if (abs(angle % 180) == 90) {
                measureChild(view, heightMeasureSpec, widthMeasureSpec)
                setMeasuredDimension(View.resolveSize(view.measuredHeight, widthMeasureSpec),
                        View.resolveSize(view.measuredWidth, heightMeasureSpec)
                )
            } else {
                measureChild(view, widthMeasureSpec, heightMeasureSpec)
                setMeasuredDimension(View.resolveSize(view.measuredWidth, widthMeasureSpec),
                        View.resolveSize(view.measuredHeight, heightMeasureSpec)
                )
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
