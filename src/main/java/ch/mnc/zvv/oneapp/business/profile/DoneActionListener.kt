/*
 * Hides the soft keyboard through the Koin-provided InputMethodManager on the done or unspecified
 * editor action and reports the event as handled; any other action returns false.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import di.getFromKoin

class DoneActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        // A null view fails here with a NullPointerException, before the action is checked.
        textView!!
        // 6 = IME action "done", 0 = unspecified action
        if (listOf(
                6,
                0
            ).contains(i)
        ) {
            getFromKoin(null, InputMethodManager::class.java).hideSoftInputFromWindow(
                textView.windowToken,
                0
            )
            return true
        }
        return false
    }
}
