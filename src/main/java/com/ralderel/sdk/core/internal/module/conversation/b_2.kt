package com.ralderel.sdk.core.internal.module.conversation

import com.ralderel.sdk.core.internal.utils.RalderelLogger
import com.ralderel.sdk.core.internal.webview.ArticleItem
import org.json.JSONArray

/** R8 name of the success callback of a call into the chat page; kind 5: the modal mode was set. */
class b_2(private val kind: Int) : ArticleItem {
    override fun handle(result: JSONArray?) {
        when (kind) {
            5 -> RalderelLogger.debug("RalderelUiModule", "Modal mode set")
            else -> throw IllegalStateException("Unexpected value: $kind")
        }
    }
}
