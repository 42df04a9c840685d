/*
 * Presents one Multicard on the home screen through the BaseHomeViewModel members. Most values are
 * fixed at construction or read straight from the card, while ticketInfo and originState are
 * worked out again from validityFlow and the tickets list on every read. An init coroutine in
 * viewModelScope starts updateValidityState once. loadData combines the card with the two fetched
 * stops, an optional duration and the fare type into a MulticardFareRequest.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.repository.TicketRepository
import org.koin.java.KoinJavaComponent.inject
import kotlinx.coroutines.launch

internal class MulticardViewModel(
    val multicard: Multicard,
) : BaseHomeViewModel() {
    override val descriptionLines: List<DescriptionLine> = multicard.descriptionLines
    override fun getTimestamp(): Long? = multicard.purchaseTime
    override fun getOriginId(): Int? = multicard.didokFrom
    override fun getDestinationId(): Int? = multicard.didokTo
    override fun getLineName(): String? = multicard.classAndPriceCategory
    override val ticketInfo: TicketInfo get() = if (validityFlow.value == ValidityState.Valid) {
        TicketInfo.MOBILETICKET
    } else {
        TicketInfo.MULTICARDS
    }

    override val isOriginSelected: Boolean = true
    override val isDestinationSelected: Boolean = false

    override val originState: HomeEvent
        get() = when {
            // A null validity means the state carries the card's transaction access token. A Valid
            // state with a valid ticket labels the origin with that ticket's uuid. Every other
            // case, including Valid with no matching ticket, gives HomeEventStop.
            validityFlow.value == null -> TransactionAccessState(multicard.transactionAccessToken)
            // findValidTicket runs twice here, and the !! relies on tickets still holding a valid
            // ticket on the second search.
            validityFlow.value == ValidityState.Valid && findValidTicket() != null -> HomeEventWithLabel(findValidTicket()!!.uuid)
            else -> HomeEventStop()
        }

    override val destinationState: HomeEvent
        get() = HomeEventStart()

    override val isLoading: Boolean = false

    /**
     * Starts empty, so findValidTicket returns null and originState never reaches the labelled
     * case until this list is assigned.
     */
    var tickets: List<Ticket> = emptyList()

    val repository = inject<TicketRepository>(TicketRepository::class.java)

    override val searchText: String? = null

    init {
        // The card's own tickets, and its validity from them (updateValidityState).
        viewModelScope.launch {
            updateValidityState()
        }
    }

    override suspend fun loadData(): MulticardFareRequest {
        val from = fetchStop(true)
        val to = fetchStop(false)
        val duration = with(multicard) {
            // A null durationValue gives a null duration. When it is set, durationUnit must be set
            // too, or the !! throws.
            this.durationValue?.let { PeriodSegment.build(it.toInt(), this.durationUnit!!) }
        }
        // halfFare of null or false both fall to FULL_FARE.
        val category = if (multicard.halfFare == true) FareType.HALF_FARE else FareType.FULL_FARE
        return MulticardFareRequest(multicard, from, to, duration, category)
    }

    /**
     * Returns the first ticket in list order whose validityState is Valid, or null when there is
     * none or the list is empty.
     */
    fun findValidTicket(): Ticket? = tickets.find { it.validityState == ValidityState.Valid }
}
