package com.ralderel.sdk.core.internal.ui.utils

import com.ralderel.sdk.core.internal.conversation.ui.CancelView
import com.ralderel.sdk.core.internal.conversation.ui.ConversationPresenter
import io.reactivex.rxjava3.functions.Consumer

/**
 * One consumer for several views' streams; kind picks the view it updates.
 */
class ViewSelectorConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // The drop zone's alpha follows the overlay's alpha stream.
            18 -> (target as CancelView).alpha = value as Float
            // The conversation icon's participant takes the remote id.
            19 -> (target as ConversationPresenter).infoState.value =
                (target as ConversationPresenter).infoState.value.copy(id = value as String)
        }
    }
}
