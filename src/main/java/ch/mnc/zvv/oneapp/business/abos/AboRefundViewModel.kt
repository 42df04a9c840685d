package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.common.FetchNovaEsavOffersCoroutine
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.RefundReasonCode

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

    /**
     * Replaces savOffer with the refund-after-validity-start offer and returns true. Returns false
     * when the response or its offer list is null. Requires asLeistung to be non-null.
     */
    suspend fun findRefundOffer(paymentMethodType: Long): Boolean {
        val leistungsId = abo.asLeistung!!.leistungsId
        loadData(FetchNovaEsavOffersCoroutine(leistungsId, paymentMethodType))?.esavOffers?.first{offer -> offer.refundReasonCode ==
            RefundReasonCode.REFUND_AFTER_VALIDITY_START}?.let {
            savOffer = it
            return true
        }
        return false
    }
}
