package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.ui.Modifier

class ConditionalClickable(val enabled: Boolean, val onClick: Function0<Unit>, val caseId: Int) : Function1<Any?, Any?> {


    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // The two cases differ only in the number passed with onClick, 25 here and 23
                // below. Any caseId other than 0 takes the 23 branch.
                return androidx.compose.foundation.q_2.k(p1 as Modifier, enabled, null, androidx.compose.ui.semantics.g(0), androidx.work.impl.constraints.d_2(25, onClick), 2)
            }

            else -> {
                return androidx.compose.foundation.q_2.k(p1 as Modifier, enabled, null, androidx.compose.ui.semantics.g(0), androidx.work.impl.constraints.d_2(23, onClick), 2)
            }
        }
    }
}
