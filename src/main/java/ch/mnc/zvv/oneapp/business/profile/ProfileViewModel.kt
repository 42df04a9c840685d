/*
 * Holds the profile screen's travel data, the selected period and a set of derived display
 * bindings. Each binding is built from this view model and the shared isLoading field.
 * Construction immediately launches a travel load in viewModelScope, and loadData can start
 * another later.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.TimeframeType
import kotlinx.coroutines.launch

class ProfileViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The period starts as the current month until the user picks another.
     */
    var timeframe: TimeframeType = TimeframeType.CURRENT_MONTH
    /**
     * Every derived binding below receives this field as its dependency; priceLabel2 takes it
     * directly rather than in an array.
     */
    val isLoading = ObservableField<Boolean>()
    val dataLive = MutableLiveData<GetTravelsResponse?>()
    val virtualCard = TravelDateRangeBinding(this, arrayOf(isLoading))
    val datePeriodDescription = DatePeriodDescriptionBinding(this, arrayOf(isLoading))
    val aboTicketsPresence = AboTicketsPresenceObservable(this, arrayOf(isLoading))
    val priceLabel2 = AboPriceLabelObservable(this, isLoading)
    val travelHasCico = TravelHasCicoBinding(this, arrayOf(isLoading))
    val swissPassMobileCard = TravelPriceBinding(this, arrayOf(isLoading))
    val ticketsPresence = TicketsPresenceObservable(this, arrayOf(isLoading))
    val priceWithCurrency = PriceWithCurrencyText(this, arrayOf(isLoading))
    val multicards = MulticardsBinding(this, arrayOf(isLoading))
    val priceText = PriceTextObservable(this, arrayOf(isLoading))
    val htaPlusContracts = HtaPlusContractsBinding(this, arrayOf(isLoading))
    val priceLabel = PriceLabelObservable(this, arrayOf(isLoading))
    val travelTotalPrice = TravelTotalPriceBinding(this, arrayOf(isLoading))
    val anyReceiptPresence = AnyReceiptPresenceObservable(this, arrayOf(isLoading))
    @JvmField
    val loading = ObservableBoolean(false)
    @JvmField
    val travelsResponse = ObservableField<GetTravelsResponse>()
    val fromDate = ObservableField<Long>()
    val toDate = ObservableField<Long>()
    // The period's dates under the names the date range sheet's binding (DateRangeSheetBinding) reads.
    @JvmField
    val fromDateField = fromDate
    @JvmField
    val toDateField = toDate
    val errorMessage = ObservableField<String>()

    /**
     * Kotlin runs property initializers in declaration order, so this init block comes after every
     * binding and field above exists before loading begins.
     */
    init {
        loadData()
    }

    /**
     * Each call launches a new coroutine; viewModelScope cancels any still running when the view
     * model is cleared.
     */
    fun loadData() {
        viewModelScope.launch {
            loadTravels()
        }
    }
}
