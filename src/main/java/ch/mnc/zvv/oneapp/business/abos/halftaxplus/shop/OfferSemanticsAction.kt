/*
 * A one-argument lambda object whose mode picks what invoke does with label and detail. Modes 0 to
 * 2 cast the argument to SemanticsPropertyReceiver, join the two strings, pass them to v_2.g and
 * return Unit. For example, mode 0 with "A" and "B" gives "A, B", while modes 1 and 2 give "AB".
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.zalririx.sdk.internal.Y8

class OfferSemanticsAction(
    label: String,
    detail: String,
    mode: Int
) : Function1<Any?, Any?> {
    val mode: Int = mode
    val label: String = label
    val detail: String = detail

    override fun invoke(m: Any?): Any? {
        return when (mode) {
            0 -> {
                androidx.compose.ui.semantics.v_2.g(m as SemanticsPropertyReceiver, label + ", " + detail)
                Unit
            }
            1 -> {
                androidx.compose.ui.semantics.v_2.g(m as SemanticsPropertyReceiver, label + detail)
                Unit
            }
            2 -> {
                androidx.compose.ui.semantics.v_2.g(m as SemanticsPropertyReceiver, label + detail)
                Unit
            }
            else -> Y8.a(label, detail, m as z8.e_2)
        }
    }
}
