/*
 * Carries a payment method string and a list of offers through a Parcel. It writes the string
 * first, then the list size and each offer, and the Creator reads them back in that same order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class GetNovaEsavOffersResponse(
    val paymentMethod: String,
    val esavOffers: List<NovaSavOffer>,
) : Parcelable {

    override fun describeContents() = 0

    // The list is written as its size followed by the items, without null markers
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentMethod)
        dest.writeInt(esavOffers.size)
        for (esavOffer in esavOffers) {
            esavOffer.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetNovaEsavOffersResponse> = Creator()
    }

    class Creator : Parcelable.Creator<GetNovaEsavOffersResponse> {
        override fun createFromParcel(parcel: Parcel): GetNovaEsavOffersResponse {
            // The !! throws NullPointerException if the parcel holds a null string here, because
            // paymentMethod is non-null.
            val paymentMethod = parcel.readString()!!
            val esavOffersSize = parcel.readInt()
            val esavOffers = ArrayList<NovaSavOffer>(esavOffersSize)
            // Each offer's own Creator must consume exactly what its writeToParcel wrote, or later
            // offers read garbage.
            for (i in 0 until esavOffersSize) {
                esavOffers.add(NovaSavOffer.CREATOR.createFromParcel(parcel))
            }
            return GetNovaEsavOffersResponse(
                paymentMethod = paymentMethod,
                esavOffers = esavOffers,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GetNovaEsavOffersResponse>(size)
    }
}
