package ch.mnc.zvv.oneapp.helpers

import android.text.Editable
import android.text.TextWatcher

/**
 * A [TextWatcher] that does nothing, so subclasses override only the callbacks they need.
 */
open class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
