package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import kotlinx.coroutines.CoroutineScope

/** The launch block that signs the preorder of the summary screen. */
class HalftaxPlusSubmitPreorderCoroutine(
    private val activity: HalftaxPlusPurchaseSummaryActivity,
    private val response: PreorderContractResponse,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.submitPreorderCoroutine(response)
}
