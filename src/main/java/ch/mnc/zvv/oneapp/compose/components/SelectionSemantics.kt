package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as x_2
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

class SelectionSemantics(val selected: Boolean, val enabled: Boolean): Function1<x_2, Unit> {
    override fun invoke(semantics: x_2) {
        semantics.role = androidx.compose.ui.semantics.Role.Tab
        // Reported as selected only when selected and enabled are both true. A disabled item also
        // is marked disabled.
        semantics.selected = selected && enabled
        if (!enabled) {
            semantics.disabled()
        }
    }
}
