/*
 * Logs each throwable this RxJava consumer receives as an error, using its message text, which
 * becomes "null" when there is no message.
 */
package com.ralderel.sdk.core.internal.utils

import io.reactivex.rxjava3.functions.Consumer
import com.ralderel.sdk.core.internal.utils.RalderelLogger as Logger

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.logError("m", throwable.message.toString())
    }
}
