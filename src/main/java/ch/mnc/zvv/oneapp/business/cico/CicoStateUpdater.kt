package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.Lifecycle

class CicoStateUpdater(private val stateHolder: MutableState<Boolean>, private val kind: Int) : Function2<Any, Any, Unit> {

    /** The kind first, as the focus-change callers pass it. */
    constructor(kind: Int, stateHolder: MutableState<Boolean>) : this(stateHolder, kind)

    // kind 0 observes lifecycle events, any other kind observes focus changes
    override fun invoke(event: Any, lifecycle: Any) {
        when (kind) {
            0 -> {
                // Kind 0 casts the second argument. Only ON_START sets true, and nothing here
                // resets it.
                if (lifecycle as Lifecycle.Event == Lifecycle.Event.ON_START) {
                    stateHolder.value = true
                }
            }
            else -> {
                // A non-FocusState first argument throws ClassCastException.
                stateHolder.value = (event as FocusState).isFocused
            }
        }
    }
}
