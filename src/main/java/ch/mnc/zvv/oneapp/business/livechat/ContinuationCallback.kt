package ch.mnc.zvv.oneapp.business.livechat

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes a waiting chat call with the chat client's result, or with its failure. */
class ContinuationCallback(@JvmField val continuation: Continuation<Any?>) {
    fun onSuccess(result: Any?) {
        continuation.resume(result)
    }
}
