package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.ValidityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * A recent purchase as LastPurchaseItem shows it. A ticket shows its badge: buy again when its
 * order can be repeated (it has a product type or number), else display it.
 */
class LastPurchaseViewModel(val item: BaseHomeViewModel) {
    val ticket: Ticket? = (item as? TicketItem)?.ticket
    val title: String? get() = item.getLineName()
    val descriptionLines: List<DescriptionLine> get() = item.descriptionLines.orEmpty()
    val subtitle: String? get() = ticket?.price
    val statusText: Flow<String?> = flowOf(ticket?.additionalInfo)
    val validity: StateFlow<ValidityState?> = ticket?.let { MutableStateFlow(it.validityState) } ?: item.validityFlow
    val showBadge: Flow<Boolean> = flowOf(ticket != null)
    val canBuyBack: Boolean get() = ticket?.productType != null || ticket?.productNumber != null
    val isActive: Boolean get() = validity.value == ValidityState.Valid
    val isExpired: Boolean get() = validity.value == ValidityState.Expired
    val ticketHolder: Traveller? get() = (item as? TicketItem)?.traveller
    val isTicketHolderClickable: Boolean get() = false
}
