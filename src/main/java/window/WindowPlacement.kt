package window

import android.graphics.Point
import android.util.Size
import android.view.Gravity
import android.view.WindowManager
import app.util3.MobileIndicatorPosition
import app.ralderel.overlay.ActiveViewCounters

/**
 * Centralized logic for window position calculations.
 */
object WindowPlacement {
    /**
     * Places the window at the stored position when that is enabled, otherwise offsets it
     * by [x] and [y] from the corner selected by [mobileIndicatorPosition].
     */
    @JvmStatic
    fun positionWindow(
        params: WindowManager.LayoutParams,
        size: Size,
        parentSize: Size,
        mobileIndicatorPosition: MobileIndicatorPosition,
        x: Int,
        y: Int
    ) {
        // Anchor window to the top-start corner
        params.gravity = Gravity.TOP or Gravity.START

        // When the counters are enabled, their values set the position outright and the corner
        // logic below is skipped.
        if (ActiveViewCounters.enabled) {
            params.x = ActiveViewCounters.attachCount.get()
            params.y = ActiveViewCounters.detachCount.get()
            return
        }

        // Calculate final position based on anchor
        val position = if (ActiveViewCounters.enabled) {
            Point(ActiveViewCounters.attachCount.get(), ActiveViewCounters.detachCount.get())
        } else
            when (mobileIndicatorPosition) {
                MobileIndicatorPosition.TOP_START -> {
                    Point(x, y)
                }

                // With top-start gravity, end corners are measured from the parent's far edge.
                // Example: parent width 1080, x 16 and window width 200 give 864.
                MobileIndicatorPosition.TOP_END -> {
                    Point(parentSize.width - x - size.width, y)
                }

                MobileIndicatorPosition.BOTTOM_END -> {
                    // Bottom corners do the same vertically, subtracting y and the window height
                    // from the parent height.
                    Point(parentSize.width - x - size.width, parentSize.height - y - size.height)
                }

                MobileIndicatorPosition.BOTTOM_START -> {
                    Point(x, parentSize.height - y - size.height)
                }
            }

        params.x = position.x
        params.y = position.y
    }
}
