package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.ui.semantics.x_2

class SelectionSemantics(val selected: Boolean, val enabled: Boolean): Function1<x_2, Unit> {
    override fun invoke(semantics: x_2) {
        androidx.compose.ui.semantics.v_2.h(semantics, 4)
        // Reported as selected only when selected and enabled are both true. A disabled item also
        // gets s.i set.
        androidx.compose.ui.semantics.v_2.i(semantics, selected && enabled)
        if (!enabled) {
            (semantics as androidx.compose.ui.semantics.j_2).c(androidx.compose.ui.semantics.s.i, Unit)
        }
    }
}
