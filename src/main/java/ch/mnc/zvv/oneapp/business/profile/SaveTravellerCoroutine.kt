/*
 * Continues a suspended save: with sendReceipt set, updateTraveller receives the continuation;
 * otherwise the continuation resumes at once with Unit.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal suspend inline fun ReceiptViewModel.saveTravellerCoroutine(
    block: CancellableContinuation<Unit>,
    traveller: Traveller
) {
    if (sendReceipt) {
        updateTraveller(block, traveller, false, null)
    } else {
        block.resume(Unit)
    }
}
