/*
 * Reacts only to ON_RESUME events and ignores all others; the type chosen at construction picks
 * which call receives the held focus object.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.compose.ui.focus.f_2
import androidx.compose.ui.focus.m_2

class FocusOnResumeObserver(private val focus: f_2, private val type: Int) :
        (androidx.lifecycle.k0_2, androidx.lifecycle.a0_2) -> Unit {
    override fun invoke(p1: androidx.lifecycle.k0_2, p2: androidx.lifecycle.a0_2) {
        when (type) {
            0 -> when (p2) {
                androidx.lifecycle.a0_2.ON_RESUME -> f_2.a(focus)
                else -> {}
            }
            else -> when (p2) {
                // A nonzero type needs focus to be an m_2, or the cast throws ClassCastException
                // on resume.
                androidx.lifecycle.a0_2.ON_RESUME -> (focus as m_2).b(8, true, true)
                else -> {}
            }
        }
    }
}
