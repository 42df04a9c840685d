package androidx.work.impl.utils

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * The program's semantics blocks that R8 merged into this class: each gives the node the captured text [a] as its
 * content description (kinds 21 and 22 the half-fare plus terms, 25 a stop's track, 26 the timetable map's button).
 */
class j_2(@JvmField val a: Any?, @JvmField val b: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (b) {
            21, 22, 25, 26 -> (p1 as SemanticsPropertyReceiver).contentDescription = a as String
        }
        return Unit
    }
}
