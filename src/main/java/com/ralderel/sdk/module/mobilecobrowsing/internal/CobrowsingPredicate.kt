package com.ralderel.sdk.module.mobilecobrowsing.internal

import com.ralderel.sdk.core.internal.module.conversation.ConversationModule
import java.util.function.Predicate

/** Picks modules out of the client's registry by kind: 2 the co-browsing module, 3 the conversation (call) module. */
class CobrowsingPredicate(private val kind: Int) : Predicate<Any?> {
    override fun test(t: Any?): Boolean = when (kind) {
        2 -> t is CobrowsingState
        3 -> t is ConversationModule
        else -> throw IllegalStateException("Unexpected value: $kind")
    }
}
