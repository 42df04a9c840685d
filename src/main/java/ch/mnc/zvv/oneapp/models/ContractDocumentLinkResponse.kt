/*
 * Wraps one document link so it can pass between Android components as a Parcelable: writeToParcel
 * stores the link as a single string, and the nested Creator reads it back.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class ContractDocumentLinkResponse(val link: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
    }

    class Creator : Parcelable.Creator<ContractDocumentLinkResponse> {

        override fun createFromParcel(parcel: Parcel): ContractDocumentLinkResponse {
            // The !! throws if this slot of the parcel holds a null string.
            return ContractDocumentLinkResponse(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContractDocumentLinkResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField //must be a @JvmField to work
        val CREATOR: Parcelable.Creator<ContractDocumentLinkResponse> = Creator()
    }

}
