/*
 * Wraps a back-handler call as a function of a Composer and an int, so it can be run again with
 * the captured arguments.
 */
package androidx.activity.compose

import androidx.compose.runtime.Composer

import backhandler.BackHandling

class BackHandlerContent(
    private val enabled: Boolean,
    private val onBack: () -> Unit,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The lowest bit of changed is always set before the call.
        BackHandling.backHandler(
            enabled,
            onBack,
            p1,
            changed or 1,
            default
        )
    }
}
