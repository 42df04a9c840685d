/*
 * Error for live chat start-up failures carrying an errorCode: passed in directly, 2 when built
 * with a cause, 3 for the message-only constructors.
 */
package ch.mnc.zvv.oneapp.business.livechat

import androidx.glance.appwidget.protobuf.m0_2
import ch.mnc.zvv.oneapp.integration.R

class ChatInitError : Error {
    val errorCode: Int

    constructor(errorCode: Int) : super() {
        this.errorCode = errorCode
    }

    constructor(message: String?, cause: Throwable?) : super(message, cause) {
        errorCode = 2
    }

    constructor(message: String?, flag: Boolean) : super(message) {
        errorCode = 3
    }

    constructor(message: String) : super(message) {
        errorCode = 3
    }

    /**
     * Codes 0 and 1 use the live_chat_init_error resource text; every other code returns
     * super.message, which is null for the Int constructor.
     */
    override val message: String?
        get() = when (errorCode) {
            0 -> m0_2.i(R.string.live_chat_init_error, "getString(...)")
            1 -> m0_2.i(R.string.live_chat_init_error, "getString(...)")
            else -> super.message
        }
}
