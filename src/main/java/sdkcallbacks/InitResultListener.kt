package sdkcallbacks

import androidx.compose.runtime.b1_2
import ch.mnc.zvv.oneapp.business.livechat.ContinuationCallback

/** Told when the chat client's initialization succeeded; resumes the initializer's caller with the result. */
class InitResultListener(
    @JvmField val initializer: b1_2,
    @JvmField val callback: ContinuationCallback,
    @JvmField val waitForTermsAndConditionsUserApproval: Boolean,
) {
    fun onSuccess(result: Any?) {
        callback.onSuccess(result)
    }
}
