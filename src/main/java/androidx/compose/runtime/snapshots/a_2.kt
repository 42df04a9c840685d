package androidx.compose.runtime.snapshots

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * The app's argument-taking blocks that R8 placed here; [kind] selects one. The semantics blocks of the
 * abo and half-fare-plus cards: 21, 27 and 29 mark a card's name as a heading; 20, 22 to 26 and 28 add
 * nothing, so the merged element reads its children.
 */
class a_2(private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            21, 27, 29 -> (p1 as SemanticsPropertyReceiver).heading()
        }
        return Unit
    }
}
