/*
 * Bundles a product, one traffic message and a subscription state so they can pass through a
 * Parcel as one item. writeToParcel writes the three parts back to back, with no length or null
 * markers. CREATOR reads them back in the same order, so the writer and the reader must change
 * together. The nested HafasSubscriptionLite writes its flag as an int, followed by a nullable id
 * string.
 */
package ch.mnc.zvv.oneapp.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class TrafficLineSubscriptionItem(
    val product: TripResponse.Product,
    val message: TripResponse.Message,
    val subscription: HafasSubscriptionLite
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        product.writeToParcel(dest, flags)
        message.writeToParcel(dest, flags)
        subscription.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TrafficLineSubscriptionItem> = object : Parcelable.Creator<TrafficLineSubscriptionItem> {
            override fun createFromParcel(parcel: Parcel): TrafficLineSubscriptionItem {
                // Each creator reads only its own part, so each read starts where the previous one
                // stopped. Argument order must match the write order in writeToParcel.
                return TrafficLineSubscriptionItem(
                    parcelableCreator<TripResponse.Product>().createFromParcel(parcel),
                    parcelableCreator<TripResponse.Message>().createFromParcel(parcel),
                    HafasSubscriptionLite.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<TrafficLineSubscriptionItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class HafasSubscriptionLite(
        var isSubscribed: Boolean = false,
        var subscriptionId: String? = null,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The boolean travels as 1 or 0, and the reader below treats any non-zero int as true.
            dest.writeInt(if (isSubscribed) 1 else 0)
            // writeString accepts null, so a missing subscriptionId comes back as null after the
            // round trip.
            dest.writeString(subscriptionId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HafasSubscriptionLite> = object : Parcelable.Creator<HafasSubscriptionLite> {
                override fun createFromParcel(parcel: Parcel): HafasSubscriptionLite {
                    return HafasSubscriptionLite(
                        isSubscribed = parcel.readInt() != 0,
                        subscriptionId = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<HafasSubscriptionLite?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
