/*
 * A Function2 that calls DragHandle with the captured modifier and drag callbacks, the composer it
 * receives, and flag values from the captured changed and defaultMask. Its own flags parameter is
 * ignored.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.ralderel.sdk.core.internal.utils.DragHandle

internal class DragHandleLambda(
    private val changed: Int,
    private val defaultMask: Int,
    private val modifier: Modifier?,
    private val onDrag: (Float) -> Unit?,
    private val onDragEnded: (Boolean) -> Unit?,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // changed gets bit 0 set before updateChangedFlags, so 2 goes in as 3. defaultMask is
        // passed through untouched.
        DragHandle(
            updateChangedFlags(changed or 1),
            defaultMask,
            composer,
            modifier,
            onDrag,
            onDragEnded,
        )
    }
}
