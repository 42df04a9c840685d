/*
 * Parcelable result tying a trip UUID to an integer price and saver-ticket flag.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripPriceResult(
    val tripUuid: String,
    val price: Int,
    val saverTicket: Boolean
) : Parcelable
