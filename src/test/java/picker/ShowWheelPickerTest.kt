/*
 * Composes ShowWheelPicker.show with five items starting at index 1, drags its content up by one
 * row with synthesized touch events, and checks that a scroll started and that the picker snapped
 * to index 2.
 */
package picker

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShowWheelPickerTest {
    @Test
    fun dragMovesTheSelectionToTheNextRow() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var started = false
        var snapped: Int? = null
        activity.setContent {
            ShowWheelPicker.show(
                initialIndex = 1,
                items = listOf("a", "b", "c", "d", "e"),
                textColor = 0L,
                onScrollStarted = { started = true },
                onSnapped = { snapped = it },
            )
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // The first child of the content frame is the composed wheel; its size in pixels sets
        // where and how far to drag.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // The wheel is 128 dp high with three rows; dragging up by one row moves the next text into
        // the middle.
        val row = content.height / 3f
        drag(content, content.width / 2f, content.height / 2f, row)
        // Two seconds of looper time let the scroll settle and snap before the callbacks are
        // checked.
        looper.idleFor(Duration.ofSeconds(2))

        assertTrue(started)
        assertEquals(2, snapped)
    }

    /**
     * Sends a down at (x, y), then ten moves 50 ms apart, each a tenth of distance higher, so step
     * 5 is at y - distance / 2, and then an up at y - distance; advancing the looper clock between
     * events gives the gesture real timing.
     */
    private fun drag(view: View, x: Float, y: Float, distance: Float) {
        val down = SystemClock.uptimeMillis()
        val steps = 10
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            view.dispatchTouchEvent(
                MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - distance * step / steps, 0)
            )
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - distance, 0))
    }
}
