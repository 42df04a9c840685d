/*
 * Collects NovaOffer objects under a name, with an id that defaults to a new random UUID. It is
 * parceled as the name, the offer count, each offer and finally the id.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class LokalnetzOfferGroup(val name: String, var offers: List<NovaOffer> = ArrayList(),
                               val id: String = UUID.randomUUID().toString()): Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(offers.size)
        for (offer in offers) offer.writeToParcel(dest, flags)
        // The id follows all offers, so createFromParcel must consume every offer before reading
        // it; parceling the id keeps it the same after a round trip instead of drawing a new UUID.
        dest.writeString(id)
    }

    // Groups are identified by name only
    override fun equals(other: Any?): Boolean {
        return (other as? LokalnetzOfferGroup)?.name == name
    }

    /**
     * Hashing only the name keeps hashCode consistent with equals and unchanged when the mutable
     * offers list is replaced.
     */
    override fun hashCode(): Int { return name.hashCode() }

    companion object CREATOR: Parcelable.Creator<LokalnetzOfferGroup> {
        override fun createFromParcel(parcel: Parcel): LokalnetzOfferGroup {
            val name = parcel.readString()!!
            val size = parcel.readInt()
            val offers = ArrayList<NovaOffer>(size).also {
                for (i in 0 until size)
                    it.add(NovaOffer.CREATOR.createFromParcel(parcel))
            }
            return LokalnetzOfferGroup(
                    name,
                    offers,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LokalnetzOfferGroup?> { return arrayOfNulls(size) }
    }
}
