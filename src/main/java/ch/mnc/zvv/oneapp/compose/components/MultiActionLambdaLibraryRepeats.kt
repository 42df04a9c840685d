// Kinds 5 to 7 of the R8-merged lambda class MultiActionLambda: callbacks of the bundled payment
// and check-in SDKs' merged code (Lf, Ge, Y8, oh, z8.e_2). No caller in the source uses these
// kinds. Kept as they stood; not compiled.
package ch.mnc.zvv.oneapp.compose.components

import ch.datatrans.payment.Ge
import ch.datatrans.payment.Lf
import com.zalririx.sdk.internal.Y8
import com.zalririx.sdk.internal.oh

private fun multiActionLambdaRepeats(kind: Int, text: String?, p1: Any): Any? {
        return when (kind) {
            5 -> Lf.a(text, p1 as Ge)
            6 -> Y8.a(text, p1 as z8.e_2)
            7 -> oh.a(text, p1 as z8.e_2)
            else -> null
        }
}
