package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Traveller
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * When nOffer is given, oId must be non-null or the !! throws. Without an offer, offers load
 * asynchronously and offerId stays unassigned here, so reading it then throws.
 */
class AboOfferViewModel(
    application: Application,
    val abo: ProductRefund.Abo,
    nOffer: NovaSavOffer?,
    oId: String?,
    val traveller: Traveller?
) : BaseViewModel(application) {

    val offer = ObservableField<NovaSavOffer>()
    val selectedDate = ObservableField<NovaSavOffer>()
    val hasOffer = MutableLiveData(nOffer != null)
    @JvmField
    val selectedDateMillis = MutableLiveData<Long>()
    lateinit var offerId: String

    // Filled by EsavOffersLoader: the loading flag, the payment method of the offers and the
    // refund offer beside the exchange offer.
    val isLoading = MutableLiveData(false)
    var paymentMethodType: String? = null
    val refundOffer: ObservableField<NovaSavOffer> get() = selectedDate
    // The last validity day of the refund, as the refund reason screen observes it.
    val validUntil: MutableLiveData<Long> get() = selectedDateMillis
    // The offer of an exchange, as the refund screen hands it on.
    val exchangeOffer: ObservableField<NovaSavOffer> get() = offer

    // checkExchangeAbo waits until the main traveller is loaded into loadResult.
    private val travellerLoader = object {
        suspend fun awaitLoaded() = ready.join()
    }

    @JvmField
    val validityChecker = RefundPriceField(this, offer)
    @JvmField
    val dateChecker = TotalPriceField(this, selectedDate)

    init {
        if (nOffer != null) {
            offer.set(nOffer)
            offerId = oId!!
        } else {
            viewModelScope.launch {
                loadData(EsavOffersLoader(this@AboOfferViewModel))
            }
        }
    }

    /**
     * Waits for the traveller load so loadResult can supply the id when traveller is null. With no
     * id the result stays UNKNOWN. It becomes POSSIBLE only when the check returns non-null.
     */
    suspend fun checkExchangeAbo(): CheckExchangeResult {
        travellerLoader.awaitLoaded()
        // shared with the error handler, which may replace it
        val result = Ref.ObjectRef<CheckExchangeResult>()
        result.element = CheckExchangeResult(ExchangeResultType.UNKNOWN, "", null)
        return (traveller?.technicalId ?: loadResult.value?.technicalId)?.let { travellerId ->
            val checkResults = loadData(
                CheckExchangeSuspend(this, travellerId),
                NoOverlapCheckSuspend(result)
            )
            checkResults?.let {
                result.element = CheckExchangeResult(ExchangeResultType.POSSIBLE, "", it)
            }
            result.element
        } ?: result.element
    }
}
