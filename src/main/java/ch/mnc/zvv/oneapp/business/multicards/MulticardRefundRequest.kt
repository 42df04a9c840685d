/*
 * Carries, as a parcelable value, the data of a multicard refund request: the card's
 * mfkLeistungsId, the holder's name, birthdate as a Long, address, phone and email.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MulticardRefundRequest(
    val mfkLeistungsId: String,
    val firstname: String,
    val lastname: String,
    val birthdate: Long,
    val street: String,
    val zipCode: String,
    val city: String,
    val countryCode: String,
    val phone: String,
    val email: String
) : Parcelable {

    companion object
}
