/*
 * Depending on mode, this either reads the refund reason screen's arguments from the activity
 * intent and packs them into Koin parameters, or starts the travelcard refund from the view
 * model's state. Mode 0 returns the parameters in the order abo, offer, payment method type,
 * traveller. Any other mode returns Unit after launching the refund.
 */
package ch.mnc.zvv.oneapp.business.abos

import org.koin.core.parameter.parametersOf
import android.os.Build
import android.os.Parcelable
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.shop.TravelcardRefundLauncher
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.TravelcardRefundParams
import ch.mnc.zvv.oneapp.models.Traveller

// Mode 0 builds the arguments of the refund reason screen from the intent extras,
// any other mode starts the travelcard refund.
class AboRefundArgsProvider(
    private val activity: AboRefundReasonActivity,
    private val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val a = activity
        return when (mode) {
            0 -> {
                val extras = a.intent.extras!!
                val sdkInt = Build.VERSION.SDK_INT
                // From API 33 the typed getParcelable overload is used, and older versions fall
                // back to the untyped one; the same split repeats for each parcelable extra below.
                val parcelable: Parcelable? = if (sdkInt < 33) {
                    extras.getParcelable("BUNDLE_ABO")
                } else {
                    extras.getParcelable("BUNDLE_ABO", ProductRefund.Abo::class.java)
                }
                // The abo must be present, or this throws; the offer, payment method type and
                // traveller may each be null.
                val abo = parcelable!! as ProductRefund.Abo
                val extras1 = a.intent.extras!!
                val offer = (
                    if (sdkInt < 33) extras1.getParcelable<Parcelable>("BUNDLE_EXCHANGE_OFFER")
                    else extras1.getParcelable("BUNDLE_EXCHANGE_OFFER", NovaSavOffer::class.java)
                    ) as NovaSavOffer?
                val extras2 = a.intent.extras!!
                val paymentMethodType = extras2.getString("BUNDLE_PAYMENT_METHOD_TYPE")
                val extras3 = a.intent.extras!!
                val traveller = (
                    if (sdkInt < 33) extras3.getParcelable<Parcelable>("BUNDLE_TRAVELLER")
                    else extras3.getParcelable("BUNDLE_TRAVELLER", Traveller::class.java)
                    ) as Traveller?
                parametersOf(abo, offer, paymentMethodType, traveller)
            }
            else -> {
                // The refund parameters come from the abo's asLeistung, the exchange offer
                // currently held and the view model's payment method type.
                val asLeistung = a.viewModel.abo.asLeistung
                val offer = a.viewModel.exchangeOffer.get() as NovaSavOffer?
                TravelcardRefundLauncher.launch(
                    a,
                    TravelcardRefundParams(asLeistung, offer, a.viewModel.paymentMethodType)
                )
                Unit
            }
        }
    }
}
