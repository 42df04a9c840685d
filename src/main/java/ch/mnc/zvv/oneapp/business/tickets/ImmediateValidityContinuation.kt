/*
 * Sets isValidFromInFuture on the order view model by comparing the offer's start time with the
 * current time plus the immediate validity tolerance from the settings.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.extensions.now
import ch.mnc.zvv.oneapp.models.NovaOffer
import kotlinx.coroutines.CoroutineScope

class ImmediateValidityContinuation(
    val viewModel: TicketOrderViewModel,
    val offer: NovaOffer,
) : suspend (CoroutineScope) -> Unit {

    /** The form the order view model launches, with the unused continuation slot. */
    constructor(viewModel: TicketOrderViewModel, offer: NovaOffer, completion: Any?) : this(viewModel, offer)

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.settingsRepository.getSettings()?.let {
            // If getSettings returns null, the flag keeps its old value. With a tolerance of 60000
            // and a current time of 1000000, only a validFromTime above 1060000 gives true. A null
            // validFromTime throws.
            viewModel.isValidFromInFuture.setValue(this.offer.validFromTime!! > now().timeInMillis + it.immediateValidityTolerance)
        }
    }
}
