package ch.mnc.zvv.oneapp.helpers

import android.text.Editable

/**
 * Simple helper to react on changed texts
 */
class TextChangedWatcher(val onTextChanged: (text: Editable) -> Unit) : SimpleTextWatcher() {
    /**
     * Fires once per edit, after the text has already changed.
     */
    override fun afterTextChanged(s: Editable) {
        onTextChanged(s)
    }
}
