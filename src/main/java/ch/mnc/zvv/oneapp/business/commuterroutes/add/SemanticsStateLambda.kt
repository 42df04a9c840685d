/*
 * Writes semantics from showProgress: type 0 marks the node disabled only when it is false; other
 * types expose a toggleable state, On for true and Off for false.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as x_2
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState as a_2

class SemanticsStateLambda(private val showProgress: Boolean, private val type: Int) : (x_2) -> Unit {
    override fun invoke(p1: x_2) {
        when (type) {
            0 -> if (!showProgress) {
                p1.disabled()
            }
            else -> p1.toggleableState = if (showProgress) a_2.On else a_2.Off
        }
    }
}
