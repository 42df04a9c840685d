/*
 * Passes an id token and its subject between Android components as a Parcelable, written and read
 * as two strings in a fixed order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

class ZalririxIdTokenResponse(
    val idToken: String,
    val subject: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.idToken)
        dest.writeString(this.subject)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZalririxIdTokenResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ZalririxIdTokenResponse> {

        /**
         * Arguments are read in the order they were written, token then subject; swapping them
         * would exchange the two values without error.
         */
        override fun createFromParcel(parcel: Parcel) = ZalririxIdTokenResponse(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ZalririxIdTokenResponse>(size)
    }
}
