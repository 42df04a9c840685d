package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.compose.ui.semantics.j_2
import androidx.compose.ui.semantics.s
import androidx.compose.ui.semantics.v_2
import androidx.compose.ui.semantics.x_2
import v0.a_2

class SemanticsStateLambda(private val showProgress: Boolean, private val type: Int) : (x_2) -> Unit {
    override fun invoke(p1: x_2) {
        // Type 0 adds the property only while no progress is shown. Other types map the flag to On
        // or Off.
        when (type) {
            0 -> if (!showProgress) {
                (p1 as j_2).c(s.i, Unit)
            }
            else -> v_2.j(p1, if (showProgress) a_2.On else a_2.Off)
        }
    }
}
