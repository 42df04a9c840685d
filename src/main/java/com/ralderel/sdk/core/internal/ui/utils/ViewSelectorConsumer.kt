package com.ralderel.sdk.core.internal.ui.utils

import com.ralderel.sdk.core.internal.conversation.ui.CancelView
import io.reactivex.rxjava3.functions.Consumer

/**
 * One consumer for several views' streams; kind picks the view it updates.
 */
class ViewSelectorConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // The drop zone's alpha follows the overlay's alpha stream.
            18 -> (target as CancelView).alpha = value as Float
        }
    }
}
