package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.parseIsoDate

data class NovaSavOffer(
    val id: String,
    val refundAmount: Int,
    val couponDiscount: Int,
    val refundReasonCode: RefundReasonCode,
    val refundReasonMessage: String?,
    val creditOnTransaction: Int,
    val lastValidity: String?,
    val creditOnKickback: Int?
) : Parcelable {

    /**
     * Null whenever lastValidity is null.
     */
    val lastValidityTime: Long?
        get() = lastValidity?.parseIsoDate()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeInt(refundAmount)
            writeInt(couponDiscount)
            // The enum is stored by constant name, so renaming a RefundReasonCode constant makes
            // valueOf throw when reading an existing parcel.
            writeString(refundReasonCode.name)
            writeString(refundReasonMessage)
            writeInt(creditOnTransaction)
            writeString(lastValidity)
            // The presence flag is written before the optional value, and createFromParcel reads
            // one more Int only when the flag is nonzero, so these two writes must stay in this
            // order.
            writeInt(if (creditOnKickback != null) 1 else 0)
            creditOnKickback?.let { writeInt(it) }
        }
    }

    companion object CREATOR : Parcelable.Creator<NovaSavOffer> {
        override fun createFromParcel(parcel: Parcel) = NovaSavOffer(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            RefundReasonCode.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<NovaSavOffer?>(size)
    }
}
