/*
 * Wraps single suspend steps of the activation and overview activities as suspend functions of a
 * CoroutineScope, so a screen can hand one to launch. The scope argument is never read, and each
 * invoke only awaits one activity method.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The launch blocks that the activation and overview screens start; each runs its screen's step. */
class ShowBalanceInfoCoroutine(
    private val activity: HalftaxPlusActivationActivity,
    private val info: HtaPlusBalanceInfo,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Awaits the activation screen's display of the given balance.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.showBalanceInfoCoroutine(info)
}

class SavePaymentMethodCoroutine(
    private val activity: HalftaxPlusActivationActivity,
    private val paymentMethod: SavedPaymentMethod,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Awaits the activity's save of the chosen payment method.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.savePaymentMethodCoroutine(paymentMethod)
}

/**
 * The continuation argument is neither stored nor read; only the activity is kept.
 */
class LoadSwisspassUrlCoroutine(
    private val activity: HalftaxPlusOverviewActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadSwisspassUrl()
}

/**
 * As above, only the activity and the balance are kept, and the continuation is dropped.
 */
class OpenContractDocumentCoroutine(
    private val activity: HalftaxPlusOverviewActivity,
    private val info: HtaPlusBalanceInfo,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.openContractDocument(info)
}
