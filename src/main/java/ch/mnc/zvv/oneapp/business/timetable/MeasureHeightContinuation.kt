/*
 * Replays animateExpansion with the stored height, unanimated, waits 500 ms, then re-measures the
 * via card unconstrained and stores its height in collapsedHeight.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun TimetableScrollListener.measureHeight() {
    animateExpansion(collapsedHeight, false)

    delay(500)
    with(binding.viaCard) {
        measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        collapsedHeight = measuredHeight
    }
}
