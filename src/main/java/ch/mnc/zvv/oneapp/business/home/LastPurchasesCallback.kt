/*
 * Turns one callback result into a LastPurchasesActivity action chosen by kind: kind 0 shows a
 * message for a non-null Int, while kind 1 and every other kind dismiss the progress indicator.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.cico.services.StringResourceException
import dialogs.showMessage
import kotlin.Function1

// Callbacks of LastPurchasesActivity, chosen by kind.
class LastPurchasesCallback(
    private val activity: LastPurchasesActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val number: Int? = p1 as Int?

                if (number != null) {
                    // A null argument shows nothing, and an argument that isn't an Int fails the
                    // cast before this point.
                    activity.showMessage(number)
                }
            }

            1 -> {
                @Suppress("UNUSED_VARIABLE")
                val u: Unit = p1 as Unit
                activity.dismissProgress()
            }

            else -> {
                @Suppress("UNUSED_VARIABLE")
                val u: StringResourceException = p1 as StringResourceException
                activity.dismissProgress()
            }
        }
    }
}
