/*
 * Receives the Samsung Pay status callback and resumes the waiting coroutine through the
 * controller. Codes 0 and 1, unknown codes and failures resume with the bundle. Code 2 instead
 * starts a card info request.
 */
package ch.datatrans.payment

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import kotlin.coroutines.Continuation

internal class SamsungPayStatusListener(
    val owner: PaymentFlowController,
    val continuation: Continuation<Bundle?>
) : StatusListener {
    /**
     * A failure resumes normally with the bundle rather than with an exception.
     */
    override fun onFail(status: Int, bundle: Bundle?) {
        owner.resumeWithResult(continuation, bundle)
    }

    override fun onSuccess(code: Int, bundle: Bundle?) {
        when (code) {
            0 -> owner.resumeWithResult(continuation, bundle)
            1 -> owner.resumeWithResult(continuation, bundle)
            // For code 2 the status bundle is not returned. CardInfoCallback gets the same
            // continuation and resumes it once card info arrives.
            2 -> {
                val partnerInfo = owner.partnerInfoFactory.createPartnerInfo(owner.partnerConfig)
                val paymentManager = PaymentManager(owner.context, partnerInfo)
                paymentManager.requestCardInfo(Bundle(), CardInfoCallback(owner, continuation))
            }
            else -> {
                owner.resumeWithResult(continuation, bundle)
            }
        }
    }
}
