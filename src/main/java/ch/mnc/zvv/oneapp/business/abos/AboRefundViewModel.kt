package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.common.FetchNovaEsavOffersCoroutine
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.extensions.isValidEmail
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.extensions.zurichTimeZone
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import java.text.DateFormat
import java.util.Date

class AboRefundViewModel (app: Application, abo: ProductRefund.Abo, novaSavOffer: NovaSavOffer, paymentMethodType: String):
    BaseViewModel(app) {

    val abo = abo
    var savOffer = novaSavOffer
    val paymentMethodType = paymentMethodType
    @JvmField
    val leistung = abo.asLeistung
    /**
     * Starts from the offer passed in and is not updated by findRefundOffer.
     */
    @JvmField
    val validUntil = MutableLiveData<Long?>(novaSavOffer.lastValidityTime)

    /** The refund offer of the last-validity screen, and the last validity day that it shows. */
    val refundOffer: NovaSavOffer get() = savOffer
    val offer: NovaSavOffer get() = savOffer
    val lastValidity: MutableLiveData<Long?> get() = validUntil
    /** The offer that findRefundOffer found, once it has come. */
    val foundOffer = MutableLiveData<NovaSavOffer>()

    /**
     * Replaces savOffer with the refund-after-validity-start offer and returns true. Returns false
     * when the response or its offer list is null. Requires asLeistung to be non-null.
     */
    suspend fun findRefundOffer(paymentMethodType: Long): Boolean {
        val leistungsId = abo.asLeistung!!.leistungsId
        loadData(FetchNovaEsavOffersCoroutine(leistungsId, paymentMethodType))?.esavOffers?.firstOrNull{offer -> offer.refundReasonCode ==
            RefundReasonCode.REFUND_AFTER_VALIDITY_START}?.let {
            savOffer = it
            foundOffer.value = it
            return true
        }
        return false
    }

    /** The receipt email typed on the last-validity screen; empty means no receipt. */
    val email = MutableLiveData<String?>()

    val isEmailValid: Boolean get() = email.value?.isValidEmail() == true

    /** Whether the submit may go ahead; the screen writes it after each check. */
    val isValidLocalDateLiveData = MutableLiveData(false)

    /** Checks the typed email and calls onValid when it is valid. */
    fun validateEmail(onValid: () -> Unit) {
        if (isEmailValid) onValid()
    }

    /** True when the email may be left out: it is optional and none was typed. */
    fun isAllValid(emailOptional: Boolean): Boolean = emailOptional && email.value.isNullOrBlank()

    // The refund goes back to the payment method it was paid with: the screen asks for no street,
    // IBAN or SMS text, so those checks hold as long as an offer is there to refund.
    val streetValid: Boolean get() = leistung != null
    val ibanValid: Boolean get() = paymentMethodType.isNotEmpty()
    val validSmsText: Boolean get() = true

    /** The last validity day, as the text under the "valid until" title. */
    val endDateSummary: String?
        get() = validUntil.value?.let { DateFormat.getDateInstance(DateFormat.LONG).apply { timeZone = zurichTimeZone }.format(Date(it)) }

    /** Hands the chosen offer on to the refund overview, which submits the refund. */
    fun refund(activity: AboRefundLastValidityActivity) {
        ProductRefundOverviewActivity.start(activity, abo, savOffer, paymentMethodType, null)
    }
}
