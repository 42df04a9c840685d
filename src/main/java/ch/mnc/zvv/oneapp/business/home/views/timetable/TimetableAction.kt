package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.compose.ui.focus.FocusManager

/**
 * The focus actions of the invoice e-mail settings (AppHelpers.InvoiceSettings). Kind 16 takes the switch's new value
 * (first is the focus manager, second the switch callback); any other kind is the keyboard's done action (first is
 * onDone, second the focus manager). Both clear the focus before the callback runs.
 */
class TimetableAction(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            16 -> {
                (first as FocusManager).clearFocus(false)
                (second as (Boolean) -> Unit).invoke(value as Boolean)
            }
            else -> {
                (second as FocusManager).clearFocus(false)
                (first as (() -> Unit)?)?.invoke()
            }
        }
    }
}
