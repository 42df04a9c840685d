/*
 * Carries the identifiers and tokens of a preorder answer between Android components by writing
 * them to a Parcel in a fixed order. createFromParcel must read each field back at the same
 * position writeToParcel put it, or values land in the wrong fields.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PreorderResponse(
    val transactionAccessToken: String,
    val secret: String,
    val externalPaymentReference: String,
    val signature: String,
    val merchantId: String,
    val transactionUid: Int,
    val leistungIds: List<String>,
    val mobileToken: String
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transactionAccessToken)
        dest.writeString(secret)
        dest.writeString(externalPaymentReference)
        dest.writeString(signature)
        dest.writeString(merchantId)
        dest.writeInt(transactionUid)
        // The list is written as its size followed by each string; createStringArrayList returns
        // null only for a list written as null, which the non-null field rules out.
        dest.writeStringList(leistungIds)
        dest.writeString(mobileToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreorderResponse> {
            // All six string reads and the list read use !!, so a null at any of those positions
            // throws.
            override fun createFromParcel(parcel: Parcel) = PreorderResponse(
                transactionAccessToken = parcel.readString()!!,
                secret = parcel.readString()!!,
                externalPaymentReference = parcel.readString()!!,
                signature = parcel.readString()!!,
                merchantId = parcel.readString()!!,
                transactionUid = parcel.readInt(),
                leistungIds = parcel.createStringArrayList()!!,
                mobileToken = parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<PreorderResponse>(size)
        }
    }
}
