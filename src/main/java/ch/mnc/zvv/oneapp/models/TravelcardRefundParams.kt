/*
 * Carries an optional Leistung, NovaSavOffer and payment method type string, each null by default,
 * as a Parcelable.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TravelcardRefundParams(
    val aboToExchange: Leistung? = null,
    val savOfferForExchange: NovaSavOffer? = null,
    val paymentMethodTypeForExchange: String? = null
) : Parcelable
