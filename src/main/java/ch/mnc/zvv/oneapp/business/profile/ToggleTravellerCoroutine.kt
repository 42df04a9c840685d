/*
 * Sets the email-receipt flag; on failure it cancels the continuation with the exception,
 * otherwise it refreshes payment data and then resumes it.
 */
package ch.mnc.zvv.oneapp.business.profile

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal suspend inline fun ReceiptViewModel.toggleTravellerCoroutine(
    isChecked: Boolean,
    block: CancellableContinuation<Unit>
) {
    try {
        setEmailReceipt(isChecked)
    } catch (exception: Exception) {
        block.cancel(exception)
        return
    }

    paymentRepository.value.refreshData()
    block.resume(Unit)
}
