package com.ralderel.sdk.core.internal.utils

import functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // A null message is logged as the text "null".
        Logger.logError("m", throwable.message.toString())
    }
}
