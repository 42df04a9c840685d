package androidx.compose.runtime

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * The key handler of the invoice e-mail field (AppHelpers.InvoiceSettings, kind 3): a released Enter key clears the
 * focus ([second]) and runs onDone ([first]) and is consumed; every other key event is passed on.
 */
class a1_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val event = value as KeyEvent
        if (event.key != Key.Enter || event.type != KeyEventType.KeyUp) return false
        (second as FocusManager).clearFocus(false)
        (first as (() -> Unit)?)?.invoke()
        return true
    }
}
