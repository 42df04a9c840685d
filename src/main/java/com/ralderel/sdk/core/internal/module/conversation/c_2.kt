package com.ralderel.sdk.core.internal.module.conversation

import app.error.ApiErrorCode
import com.ralderel.sdk.core.internal.utils.RalderelLogger
import com.ralderel.sdk.core.internal.webview.PassSaveContinuation

/** R8 name of the error callback of the page's setModalMode call: logs which mode could not be set. */
class c_2(private val modalMode: Boolean) : PassSaveContinuation {
    override fun handleError(code: ApiErrorCode?, message: String?, onErrorTag: String?, context: String?) {
        RalderelLogger.logError("RalderelUiModule", "Failed to set modal mode to $modalMode: $code $message")
    }
}
