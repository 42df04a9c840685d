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

    // The refund details the backend sends with the offer: the last moment the validation dialog
    // applies (ms), the refund in CHF, the range in which the remittance is still made, the
    // validity end and the currency.
    var validationDialogUntil: Long = 0
    var refundCh: RefundAmount = RefundAmount(null)
    var remitDateCh: DateRange? = null
    var validUntil: String? = null
    var currency: String? = null
    // The multicard (its transaction access token) that a multicard refund is for.
    var limitedPurseProduct: String? = null

    data class RefundAmount(val amount: Int?)

    // An ISO date range; an open end is no limit.
    data class DateRange(val from: String?, val until: String?)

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
            writeLong(validationDialogUntil)
            writeInt(if (refundCh.amount != null) 1 else 0)
            refundCh.amount?.let { writeInt(it) }
            writeInt(if (remitDateCh != null) 1 else 0)
            remitDateCh?.let { writeString(it.from); writeString(it.until) }
            writeString(validUntil)
            writeString(currency)
            writeString(limitedPurseProduct)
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
        ).apply {
            validationDialogUntil = parcel.readLong()
            refundCh = RefundAmount(if (parcel.readInt() == 0) null else parcel.readInt())
            remitDateCh = if (parcel.readInt() == 0) null else DateRange(parcel.readString(), parcel.readString())
            validUntil = parcel.readString()
            currency = parcel.readString()
            limitedPurseProduct = parcel.readString()
        }

        override fun newArray(size: Int) = arrayOfNulls<NovaSavOffer?>(size)
    }
}
