package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/** Writes whether a field has the focus into [state] (kind 18, the invoice e-mail field of AppHelpers.InvoiceSettings). */
class StateAction(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        state.value = (value as FocusState).isFocused
    }
}
