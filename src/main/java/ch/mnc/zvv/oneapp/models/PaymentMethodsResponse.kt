/*
 * Parcelable payload pairing payment methods as string-keyed maps with HtaPlusBalanceInfo entries.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PaymentMethodsResponse(
    val paymentMethods: List<Map<String, String>>,
    val htaPlusBalanceInfos: List<HtaPlusBalanceInfo>
) : Parcelable
