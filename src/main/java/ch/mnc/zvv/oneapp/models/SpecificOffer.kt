/*
 * Pairs one NovaDVOffer with one NovaCityOfferSelection. As a data class it gets equality and copy
 * over both fields. Parcelling hands each part to its own writeToParcel, and CREATOR reads the
 * parts back with the parcelize creators in the same order.
 */
package ch.mnc.zvv.oneapp.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class SpecificOffer (
    val dvOffers: NovaDVOffer,
    val cityOffers: NovaCityOfferSelection
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * dvOffers must go first, because CREATOR reads it before cityOffers.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dvOffers.writeToParcel(dest, flags)
        cityOffers.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecificOffer> = object: Parcelable.Creator<SpecificOffer> {
            override fun createFromParcel(source: Parcel) = SpecificOffer(
                dvOffers = parcelableCreator<NovaDVOffer>().createFromParcel(source),
                cityOffers = parcelableCreator<NovaCityOfferSelection>().createFromParcel(source)
            )
            override fun newArray(size: Int) = arrayOfNulls<SpecificOffer>(size)
        }
    }
}
