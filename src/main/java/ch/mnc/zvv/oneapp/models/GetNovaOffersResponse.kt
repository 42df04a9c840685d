/*
 * Holds Nova offers, an optional message and an optional kickback balance, and writes them to and
 * reads them from an Android Parcel. createFromParcel reads the fields in the same order that
 * writeToParcel writes them: the offer count, the offers, the message, then the flagged balance.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class GetNovaOffersResponse(
    val offers: List<NovaOffer>,
    val message: String?,
    val kickbackBalance: Int?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GetNovaOffersResponse> {
        override fun createFromParcel(source: Parcel?): GetNovaOffersResponse {
            return GetNovaOffersResponse(
                offers = List(source!!.readInt()) { NovaOffer.CREATOR.createFromParcel(source) },
                message = source.readString(),
                // A zero flag marks a missing balance
                kickbackBalance = source.readInt().takeIf { it != 0 }?.let { source.readInt() },
            )
        }

        override fun newArray(size: Int): Array<out GetNovaOffersResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The offer count comes first so the reader knows how many NovaOffer records follow.
        dest.writeInt(offers.size)
        offers.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(message)
        // Writes 0 for a null balance, or 1 followed by the value, so a real balance of 0 still
        // reads back as 0 rather than null.
        kickbackBalance.run {
            if (this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(this)
            }
        }
    }
}
