/*
 * Reports a cancelled drag as onDragEnded(false). It holds no drag total, so nothing is reset
 * here.
 */
package com.ralderel.sdk.core.internal.ui.composables

internal class DragCancelCallback(
    private val onDragEnded: (Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onDragEnded.invoke(false)
    }
}
