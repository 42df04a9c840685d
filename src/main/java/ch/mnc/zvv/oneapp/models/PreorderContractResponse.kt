package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PreorderContractResponse(
    val externalPaymentReference: String,
    val signature: String,
    val merchantId: String,
    val transactionUid: Int,
    val mobileToken: String
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * The write order must match the read order in createFromParcel, because Parcel fields carry
     * no names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(externalPaymentReference)
        dest.writeString(signature)
        dest.writeString(merchantId)
        dest.writeInt(transactionUid)
        dest.writeString(mobileToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreorderContractResponse> {
            // Each string field is required, and !! throws if a null was written.
            override fun createFromParcel(parcel: Parcel) = PreorderContractResponse(
                externalPaymentReference = parcel.readString()!!,
                signature = parcel.readString()!!,
                merchantId = parcel.readString()!!,
                transactionUid = parcel.readInt(),
                mobileToken = parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<PreorderContractResponse>(size)
        }
    }
}
