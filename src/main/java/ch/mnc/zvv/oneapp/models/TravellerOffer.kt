/*
 * Pairs a Traveller with a NovaOffer in one Parcelable value.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TravellerOffer(
    val traveller: Traveller,
    val offer: NovaOffer
) : Parcelable
