/*
 * Groups offers under one key and carries the group through an Android Parcel. writeToParcel
 * writes the key, the offer count and then each offer, and Creator reads them back in that same
 * order, so the two must stay in step.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class NovaRelationOfferGroup(
    val groupKey: String?,
    var offers: MutableList<NovaOffer> = mutableListOf(),
) : Parcelable {
    /**
     * Only groupKey counts, so groups with the same key but different offers are equal and
     * collapse in sets or map keys; two null keys are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is NovaRelationOfferGroup && other.groupKey == groupKey
    }

    override fun hashCode(): Int {
        return groupKey.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupKey)
        // Offer count followed by each offer's own parcel data
        dest.writeInt(offers.size)
        for (offer in offers) {
            offer.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NovaRelationOfferGroup> {
        override fun createFromParcel(parcel: Parcel): NovaRelationOfferGroup {
            val groupKey = parcel.readString()
            val count = parcel.readInt()
            val offers = ArrayList<NovaOffer>(count)
            // The count read above decides how many offers NovaOffer's creator consumes; a count
            // of 0 gives an empty list.
            for (i in 0 until count) {
                offers.add(NovaOffer.CREATOR.createFromParcel(parcel))
            }
            // A null key in the parcel is restored as null.
            return NovaRelationOfferGroup(groupKey, offers)
        }

        override fun newArray(size: Int): Array<NovaRelationOfferGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NovaRelationOfferGroup> = Creator()
    }
}
