/*
 * Models the backend's answer to a preorder contract request, read by Gson with the links object
 * taken from the JSON key "links", and passes it through a Parcel. Only the continuePreorder href
 * survives parcelling: it is written as one nullable string and rebuilt into Links(Link(href)) on
 * read.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PreorderContractResponse(
    val externalPaymentReference: String,
    val signature: String,
    val merchantId: String,
    val transactionUid: Int,
    val mobileToken: String,
    val email: String? = null,
    @SerializedName("links")
    private val linksValue: Links? = null
) : Parcelable {

    /**
     * The links of the backend's answer, e.g. where the customer continues the preorder.
     */
    @Keep
    data class Links(private val continuePreorder: Link? = null) {
        /**
         * Exposes the private field, which is null when the JSON has no continuePreorder entry.
         */
        fun continuePreorder() = continuePreorder
    }

    @Keep
    data class Link(val href: String?)

    /** An answer without links has none to follow. */
    val links: Links get() = linksValue ?: Links()

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(externalPaymentReference)
        dest.writeString(signature)
        dest.writeString(merchantId)
        dest.writeInt(transactionUid)
        dest.writeString(mobileToken)
        dest.writeString(email)
        // A missing links object, a missing continuePreorder and a null href all parcel as null,
        // and each comes back as linksValue null.
        dest.writeString(linksValue?.continuePreorder()?.href)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreorderContractResponse> {
            // The field order must mirror writeToParcel; the four !! reads throw if a required
            // string was written as null.
            override fun createFromParcel(parcel: Parcel) = PreorderContractResponse(
                externalPaymentReference = parcel.readString()!!,
                signature = parcel.readString()!!,
                merchantId = parcel.readString()!!,
                transactionUid = parcel.readInt(),
                mobileToken = parcel.readString()!!,
                email = parcel.readString(),
                linksValue = parcel.readString()?.let { Links(Link(it)) }
            )
            override fun newArray(size: Int) = arrayOfNulls<PreorderContractResponse>(size)
        }
    }
}
