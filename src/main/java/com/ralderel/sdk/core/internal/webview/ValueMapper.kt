/*
 * Maps single values inside java.util.function pipelines, with the operation chosen by i.
 * Operations include reading a map entry's value or key, turning a cookie name into an expiring
 * cookie string, casts, and lookups on the client or cobrowsing state.
 */
package com.ralderel.sdk.core.internal.webview

import app.call.RalderelClient
import client.UnbluClientImpl
import com.ralderel.sdk.core.internal.module.conversation.ConversationModule
import com.ralderel.sdk.core.internal.module.conversation.model.LayerInfo
import com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingState
import com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingStatus
import model.ModelEntry
import java.util.Optional
import java.util.function.Function

class ValueMapper(val i: Int) : Function<Any?, Any?> {

    override fun apply(t: Any?): Any? = when (i) {
        1 -> (t as Map.Entry<*, *>).value as CharSequence
        2 -> (t as Map.Entry<*, *>).key as CharSequence
        // For example, the name sid becomes sid with an empty value and an expiry at the epoch,
        // which makes the cookie manager drop it.
        0 -> (t as String).let { cookieKey ->
            "${cookieKey}=; expires=Thu, 01 Jan 1970 00:00:00 GMT"
        }

        3 -> t as CobrowsingState
        4 -> {
            // Only a null input returns null; any non-null value throws.
            if (t as CobrowsingState? != null) {
                throw ClassCastException()
            }
            null
        }

        5 -> ((t as CobrowsingState).stateHolder.current() as CobrowsingStatus).content
        6 -> t as ModelEntry

        7 -> throw androidx.compose.animation.core.k_2.c(t)
        8 -> (t as LayerInfo).id
        // The open conversation id may be null, so it is wrapped rather than returned bare.
        9 -> Optional.ofNullable(
            (((t as RalderelClient) as UnbluClientImpl).moduleRegistry.conversationModule as ConversationModule).openConversationId
        )

        else -> !((t as RalderelClient) as UnbluClientImpl).ralderelView.isUiVisibleValue
    }
}
