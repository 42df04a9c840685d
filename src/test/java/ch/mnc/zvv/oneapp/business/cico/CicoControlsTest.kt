/*
 * Draws two check-in controls in bare activities and tests them directly. The first is the slider,
 * composed in the checked-in state and driven by real touch events. The second is the smart stop
 * countdown dialog, read through its views. Each control's callback sets a local flag that the
 * asserts read.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import checkin.CheckoutState
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The check-in card's slider and the smart stop's countdown, as the app draws them. */
class CicoControlsTest : AppJobTest() {

    @Test
    fun theSliderDrawnAfreshDuringAJourneyLeavesItRunningUntilTheUserSlidesBack() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var checkedOut = false
        activity.setContent {
            PeekingShopSectionContent(state = mutableStateOf(CheckoutState.CHECKED_IN), enabled = true, onStart = {}, onStop = { checkedOut = true })
        }
        // Idling 1.5 s first shows that composing in CHECKED_IN does not call onStop by itself.
        Screens.idleUntil(millis = 1_500)
        assertFalse(checkedOut)
        // the thumb stands at the end; the user drags it back to the start
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // 28 dp in pixels is used as the touch's height and as its inset from the right edge, so
        // the press lands on the thumb. At density 2 that is 56 px, pressed at width − 56.
        val y = 28 * activity.resources.displayMetrics.density
        val down = SystemClock.uptimeMillis()
        content.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, content.width - y, y, 0))
        for (step in 1..10) {
            Screens.runMainLooper(30)
            // All events share the same down time. Each step moves x a tenth of the way back, from
            // (w − y)·9/10 at step 1 to 0 at step 10, with 30 ms of main looper between moves so
            // each one is handled.
            content.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, (content.width - y) * (10 - step) / 10, y, 0))
        }
        content.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, y, 0))
        Screens.idleUntil({ checkedOut }, 2_000)
        assertTrue(checkedOut)
    }

    @Test
    fun theSmartStopCountdownShowsTheTimeLeftAndItsContinueButtonCallsTheCheckOutOff() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var aborted = false
        // The planned check-out lies 90 s ahead; its callback is the one the continue button must
        // call.
        SmartStopCountDownFragment(BeOutState.Planned(Instant.ofEpochMilli(Calendar.getInstance().timeInMillis + 90_000)) { aborted = true }).show(activity.supportFragmentManager, null)
        Screens.idleUntil(millis = 1_000)
        val spinner = ShadowDialog.getLatestDialog().findViewById<FrameLayout>(R.id.timeSpinnerContainer)
        val timeLeft = (spinner.getChildAt(1) as TextView).text.toString()
        // After about 1 s of idling, roughly 89 s remain; the pattern accepts 01:00 through 01:39.
        assertTrue(timeLeft, Regex("01:[0-3]\\d").matches(timeLeft))
        val progress = spinner.getChildAt(0) as CircularProgressIndicator
        assertEquals(10_000, progress.max)
        // This expects the container's first child to be the indicator and its second the text.
        // After the same second, progress must sit in the top tenth of its 10_000 range.
        assertTrue("${progress.progress}", progress.progress in 9_000..10_000)
        // continuing the journey calls the planned check-out off
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.continueJourney).performClick()
        assertTrue(aborted)
    }
}
