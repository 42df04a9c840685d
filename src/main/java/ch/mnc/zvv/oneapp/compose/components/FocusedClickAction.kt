/*
 * Builds a coroutine block that calls onClick only if hasFocus is true when the block runs, not
 * when it is built.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.MutableState as l1_2
import kotlinx.coroutines.CoroutineScope

fun FocusedClickAction(onClick: () -> Unit, hasFocus: l1_2<Boolean>): suspend CoroutineScope.() -> Unit = {
    val focused = hasFocus.value
    if (focused) {
        onClick()
    }
}
