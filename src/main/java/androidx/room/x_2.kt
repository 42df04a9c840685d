package androidx.room

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * The program's one-argument lambdas that R8 placed here; [kind] selects one, [target] is what it captured:
 * 2 runs a link's click action (the clicked link is not read), 7 makes a row clickable with its click action,
 * 9 runs the callback once an activity started for a result returns.
 */
class x_2(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            7 -> return (p as Modifier).clickable { (target as Function0<*>?)?.invoke() }
            else -> (target as Function0<*>).invoke()
        }
        return Unit
    }
}
