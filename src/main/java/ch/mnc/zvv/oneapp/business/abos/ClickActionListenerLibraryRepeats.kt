// Library code that R8 merged into ClickActionListener (kinds 25 and up): the click handlers of the
// SwissPass, chat and payment SDKs, as they stood. Each SDK sets its own listener; nothing builds a
// ClickActionListener with these kinds. Left out of the build as a repeat.
package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import ch.datatrans.payment.O1
import ch.datatrans.payment.i6
import ch.sbb.swisspass.SwissPassMobileBackView
import ch.sbb.swisspass.g3_2
import ch.sbb.swisspass.m0_2
import uitasks.runOnView

internal fun clickActionLibraryRepeats(target: Any, actionId: Int, view: View?) {
        when(actionId) {
            25 -> {((target as m0_2)).run {
                r = false
                s?.let { (it.f as ProgressBar).visibility = View.VISIBLE }
                n.y()
                val listener: Activity = o
                // The activity finishes with RESULT_CANCELED.
                listener.setResult(Activity.RESULT_CANCELED)
                listener.finish()
            }
            }
            26 -> {((target as SwissPassMobileBackView)).run {
                (a.f as FrameLayout).visibility = View.GONE
                g3_2.j.r(true)
            }
            }
            27 -> {((target as com.ralderel.sdk.core.internal.conversation.ui.p_2)).run {
                val dragHelper = f
                // Nothing is scheduled while f is null.
                if (dragHelper != null) {
                    runOnView(com.ralderel.sdk.core.internal.conversation.ui.l_2(this, dragHelper), this)
                }
            }
            }
            28 -> {
                O1.a(target as O1, view)
            }
            else -> {
                // Every actionId not listed above lands here, so target must be an i6.
                i6.a(target as i6, view)
            }
        }
}
