/*
 * Carries a payment method and an optional offer through an Android Parcel, writing a presence
 * flag ahead of the offer so that reading can mirror writing.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

class CheckExchangeAboResponse(
    val paymentMethod: String,
    val esavOffer: NovaSavOffer?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentMethod)
        // Writes 0 for a missing offer, or 1 followed by the offer's own fields. createFromParcel
        // reads in the same order, so both sides must change together.
        if(esavOffer==null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            esavOffer?.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckExchangeAboResponse> = object :
            Parcelable.Creator<CheckExchangeAboResponse> {
            // Reads the string first, then the flag. A null string in the parcel throws at the !!
            // assertion.
            override fun createFromParcel(source: Parcel) =
                CheckExchangeAboResponse(
                    source.readString()!!,
                    if (source.readInt() == 0) null else NovaSavOffer.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int): Array<CheckExchangeAboResponse?> =
                arrayOfNulls(size)
        }
    }
}
