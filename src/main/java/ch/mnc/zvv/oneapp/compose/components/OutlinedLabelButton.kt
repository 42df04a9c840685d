/*
 * Draws a single text label for a button: the modifier gains a semantics block built by
 * TicketsLambdaDispatcher(28) and is passed with text, textColor, fontWeight and textStyle to
 * fb_2.b. The semantics block is read back from the composer and replaced only when f(null)
 * returns true or the read value is the empty marker m_2.a.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.layout.k1_2
import androidx.compose.material3.fb_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.semantics.x_2
import androidx.compose.ui.t
import androidx.compose.ui.text.font.w_2
import androidx.compose.ui.text.n0_2
import ch.mnc.zvv.oneapp.business.tickets.TicketsLambdaDispatcher

/**
 * Content of an OutlinedButton showing a single text label.
 */
class OutlinedLabelButton (
    val modifier: t, val text: String, val textColor: Long,
    val fontWeight: w_2, val textStyle: n0_2): Function3<k1_2, n_2, Int, Unit> {

    override fun invoke(scope: k1_2, composer: n_2, intValue: Int) {
        if (intValue and 0x11 == 0x10 && (composer as u_2).z()) {
            composer.Q()
        } else {
            val composerImpl = composer as u_2
            composerImpl.X(821163828)
            val changed = composerImpl.f(null)
            var semantics = composerImpl.K()
            if (changed || semantics === androidx.compose.runtime.m_2.a) {
                semantics = TicketsLambdaDispatcher(28)
                composerImpl.i0(semantics)
            }
            composerImpl.q(false)
            // The second argument is false; the cast throws ClassCastException if the stored value
            // is not a function of x_2.
            val semanticsModifier = androidx.compose.ui.semantics.l_2.a(modifier, false, semantics as (x_2) -> Unit)
            fb_2.b(text, semanticsModifier, textColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyle, composerImpl, 0, 0, 65496)
        }
    }
}
