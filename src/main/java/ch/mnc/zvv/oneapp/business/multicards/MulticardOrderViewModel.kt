package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.map.models.createFilter
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.launch

/**
 * The options of a multi-ride card order (MulticardOptionsActivity): fare, class and period pick
 * the one NOVA offer that is bought; the fields the options layout binds are read by its binding.
 */
class MulticardOrderViewModel(
    application: Application,
    novaOffers: List<NovaOffer>,
    override val novaOrder: NovaOrder,
) : OrderPaymentViewModel(application, novaOffers, novaOrder) {

    override val businessType = ProductType.MULTICARD

    var acceptedTermsPref by BooleanPreference("accepted terms multicards", false)

    var isFirstPurchasePref by BooleanPreference("is first multicard purchase", true)

    /** At most the first two distinct periods of the offers, in their order. */
    @JvmField
    val periodSegments: List<PeriodSegment> =
        novaOffers.map { PeriodSegment(it.durationValue, it.durationUnit) }.distinct().take(2)

    @JvmField
    val periodSegmentsLive = MutableLiveData<PeriodSegment?>(periodSegments.firstOrNull())

    @JvmField
    val selectedSegmentLive = MutableLiveData<ProductOptionsClass?>(productOptionsClass())

    @JvmField
    val fareTypeLive = MutableLiveData<FareType?>(FareType.FULL_FARE)

    @JvmField
    val hasSurcharge: Boolean = novaOffers.any { it.klass == ProductOptionsClass.Surcharge }

    @JvmField
    val isBusyLive = MutableLiveData(false)

    @JvmField
    val acceptedTermsLive = MutableLiveData(acceptedTermsPref)

    @JvmField
    val buttonEnabledLive = MutableLiveData<Boolean?>(false)

    @JvmField
    val loadingLive = MutableLiveData(false)

    @JvmField
    val errorMessageLive = MutableLiveData<String?>()

    @JvmField
    val promocodeTitleLive = MutableLiveData<String?>()

    @JvmField
    val labelTextLive: LiveData<String?> = priceLabel

    @JvmField
    val promocodeWarningVisibleLive: LiveData<Boolean> = couponStatus.map { it != null }

    @JvmField
    val secondaryButtonHiddenLive: LiveData<Boolean> = coupons.map { it.isNullOrEmpty() }

    @JvmField
    val infoPopupText = ObservableField<String?>()

    @JvmField
    val descriptionItems = MyObservableArrayList<DescriptionLineViewModel>()

    // The order's zones, as the ticket and travelcard options set theirs; the zones map shows them.
    val zonesFilter = MutableLiveData(MapZonesFilter.createFilter(novaOrder, novaOffers))

    @JvmField
    val mapZonesTransformed: LiveData<Boolean> = zonesFilter.map { it != null }

    val offerErrorLive = MutableLiveData<String?>()

    /** The info URL of the card's ticket type, as the settings give it. */
    val ticketInfoText = ObservableField<String?>()

    val infoMessage get() = infoPopupText

    val infoUrl get() = ticketInfoText

    val descriptionLines get() = descriptionItems

    val fareType get() = fareTypeLive

    val productOptionsClass get() = selectedSegmentLive

    val selectedOption get() = periodSegmentsLive

    val availableOptions get() = periodSegments

    /** The price of the selected card in cents, as the buy button shows it. */
    val ticketCount: Int get() = order.selectedNovaOffer?.price ?: 0

    /** Every change of these redoes the offer selection. */
    val sources: List<LiveData<*>> = listOf(selectedSegmentLive, periodSegmentsLive, fareTypeLive, isBusyLive, acceptedTermsLive)

    val productButtonEnabledLive: LiveData<Boolean> = buttonEnabledLive.map { it == true }

    private val events = MutableSharedFlow<Any?>()

    override fun getEventFlow(): Flow<Any?> = events

    fun refresh(value: Any?) {
        acceptedTermsLive.value?.let { if (acceptedTermsPref != it) acceptedTermsPref = it }
        refreshState()
    }

    override fun updateTicketState() {
        // Nothing can be picked until each choice has a value.
        if (selectedSegmentLive.value == null || periodSegmentsLive.value == null || fareTypeLive.value == null) return
        viewModelScope.launch { ResolveSelectedTravellerOffer(this@MulticardOrderViewModel).resolve() }
    }

    fun setSurcharge(surcharge: ProductOptionsClass) {
        selectedSegmentLive.value = surcharge
    }

    fun setPeriodSegment(segment: PeriodSegment) {
        periodSegmentsLive.value = segment
    }

    fun onCancelClick() {
        viewModelScope.launch { events.emit(ProductType.MULTICARD) }
    }

    fun onContinueClicked() {
        buttonEnabledLive.value = false
        // The card's receipt goes to the main traveller's e-mail, which the payment request reads here.
        receiptEmail.set((loadResult.value as Traveller?)?.email)
        viewModelScope.launch { events.emit(order) }
    }

    fun onSecondaryButtonClicked() {
        coupons.value = emptyList()
    }

    fun onPromoCodeClick() {
        promocodeTitleLive.value = userCode.value
    }

    /** The terms URL from the settings, or null. */
    suspend fun loadTermsUrl(): String? = settingsRepository.getSettings()?.urls?.get("mfkTermsUrl")

    /** Stores the card that the tickets response brings, if any. */
    suspend fun saveMulticard(preorderResponse: PreorderResponse, ticketsResponse: TicketsResponse, isNew: Boolean) {
        ticketsResponse.multicard?.let { multicardRepository.storeMulticard(it) }
    }
}
