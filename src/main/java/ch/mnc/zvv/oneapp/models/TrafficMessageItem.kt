/*
 * Carries one product and its list of traffic messages through a Parcel. The product is written
 * first, then the message count, then each message. CREATOR reads them back in exactly that order.
 */
package ch.mnc.zvv.oneapp.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class TrafficMessageItem(
    val product: TripResponse.Product,
    val messages: List<TripResponse.Message>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        product.writeToParcel(dest, flags)
        // Size followed by each message, without per-item null markers
        dest.writeInt(messages.size)
        for (message in messages) {
            message.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrafficMessageItem> = object : Parcelable.Creator<TrafficMessageItem> {
            override fun createFromParcel(parcel: Parcel): TrafficMessageItem {
                val product = parcelableCreator<TripResponse.Product>().createFromParcel(parcel)
                // A count of 0 gives an empty list. The count also sets the ArrayList's initial
                // capacity.
                val size = parcel.readInt()
                val list = ArrayList<TripResponse.Message>(size)
                repeat(size) {
                    // Each pass reads the next message from where the previous one stopped, so
                    // exactly size messages are read.
                    list.add(parcelableCreator<TripResponse.Message>().createFromParcel(parcel))
                }
                return TrafficMessageItem(
                    product,
                    list
                )
            }

            override fun newArray(size: Int): Array<TrafficMessageItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
