/*
 * Suspends until Samsung Pay reports its status, building partner info from the controller's
 * config. The listener resumes the coroutine with a Bundle or null.
 */
package ch.datatrans.payment

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import kotlin.coroutines.suspendCoroutine

internal suspend fun checkSamsungPayStatus(owner: PaymentFlowController): Bundle? {
    return suspendCoroutine {
        val partnerInfo = owner.partnerInfoFactory.createPartnerInfo(owner.partnerConfig)
        val samsungPay = SamsungPay(owner.context, partnerInfo)
        samsungPay.getSamsungPayStatus(SamsungPayStatusListener(owner, it))
    }
}
