/*
 * Routes a click to one of five handlers chosen by kind, casting target to the type that handler
 * needs; kinds 0 to 3 call static helpers with the view, and any other kind dismisses a country
 * picker fragment.
 */
package app.dispatch2

import android.view.View
import ch.datatrans.payment.bottomsheet.ErrorView
import ch.datatrans.payment.creditcard.PlaceholderTextField
import ch.datatrans.payment.t9_2
import ch.datatrans.payment.ue_2
import ch.datatrans.payment.x9_2

class CicoStateSwitchMaps(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> t9_2.a(target as x9_2, view)
            1 -> ue_2.a(target as ue_2, view)
            2 -> ErrorView.a(target as ib.a_2, view)
            3 -> PlaceholderTextField.a(target as PlaceholderTextField, view)
            else -> {
                (target as me.ibrahimsn.lib.internal.ui.CountryPickerFragment).run {
                    dismiss()
                }
            }
        }
    }
}
