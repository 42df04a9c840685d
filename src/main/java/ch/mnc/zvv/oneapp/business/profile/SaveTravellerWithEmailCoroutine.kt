/*
 * Passes block to the receipt update with the traveller and email when a receipt is to be sent,
 * and otherwise resumes block at once.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.j_2
import kotlin.coroutines.resume

class SaveTravellerWithEmailCoroutine(
    private val viewModel: ReceiptViewModel,
    private val block: j_2<Unit>,
    private val traveller: Traveller,
    private val email: String?
) {
    suspend fun run() {
        if (viewModel.sendReceipt) {
            viewModel.sendReceiptUpdate(block, traveller, true, email)
        } else {
            block.resume(Unit)
        }
    }
}
