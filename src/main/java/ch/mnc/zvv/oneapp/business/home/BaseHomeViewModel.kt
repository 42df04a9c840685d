package ch.mnc.zvv.oneapp.business.home

import org.koin.java.KoinJavaComponent
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.ValidityState
import ch.mnc.zvv.oneapp.repository.StopRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.TripRepository

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shared base for home view models. Origin id, destination id and validity start as null, and
 * loading starts as true.
 */
abstract class BaseHomeViewModel : androidx.lifecycle.ViewModel() {
    val ticketRepository: Lazy<TravellerRepository> = KoinJavaComponent.inject(TravellerRepository::class.java)
    val stopRepository: StopRepository by KoinJavaComponent.inject(StopRepository::class.java)
    val fareRepository: Lazy<TripRepository> = KoinJavaComponent.inject(TripRepository::class.java)
    val originIdFlow = MutableStateFlow<Int?>(null)
    val destinationIdFlow = MutableStateFlow<Int?>(null)
    val validityFlow = MutableStateFlow<ValidityState?>(null)
    val loadingFlow = MutableStateFlow(true)

    // Kotlin subclasses read the repositories and the validity under these names.
    val travellerRepository: TravellerRepository by ticketRepository
    val tripRepository: TripRepository by fareRepository
    val isValidState get() = validityFlow
    val highlightedKey = MutableStateFlow<String?>(null)

    open val descriptionLines: List<DescriptionLine>? get() = null
    open val latestValidUntil: Long? get() = null

    abstract fun getLineName(): String?

    open val stops: List<DescriptionLine>? get() = descriptionLines

    abstract fun getTimestamp(): Long?

    abstract val searchText: String?

    abstract val originState: HomeEvent?

    abstract val destinationState: HomeEvent?

    abstract val ticketInfo: TicketInfo?

    abstract val isLoading: Boolean

    /**
     * Returns false while no validity has been published (null), so a state that is not loaded yet
     * never counts as invalid.
     */
    fun isInvalid(): Boolean {
        val value = this.validityFlow.value
        return value != null && value.isInvalid
    }

    // Loads the origin or destination stop by its id; null when no id is set
    suspend fun fetchStop(isOrigin: Boolean): Stop? {
        val id: Int?
        if (isOrigin) {
            id = getOriginId()
        } else {
            id = getDestinationId()
        }
        // A null id returns null without touching the stop repository.
        if (id != null) {
            val intValue = id.toInt()
            val stop = stopRepository.getStop(intValue) as Stop?
            return stop
        }
        return null
    }

    abstract suspend fun loadData(): Any?

    abstract val isOriginSelected: Boolean

    abstract val isDestinationSelected: Boolean

    abstract fun getOriginId(): Int?

    abstract fun getDestinationId(): Int?

    // What a tap on the item and its copy action send; they are the origin and destination states.
    open fun getClickAction(): HomeEvent? = originState

    open fun getMobileTicketCopy(): HomeEvent? = destinationState

    // Item view models that only one kind of product fills.
    open val name: String? get() = null
    open val selectable: Boolean get() = false
    open val thirdParty: Boolean? get() = null
    open val sellDate: Long? get() = null
    open val fromZoneCode: Int? get() = null
    open val toZoneCode: Int? get() = null
    open val destinationSelected: Boolean? get() = null
    open val salesChannel: TicketInfo? get() = null
}
