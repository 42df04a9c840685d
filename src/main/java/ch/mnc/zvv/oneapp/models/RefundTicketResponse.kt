/*
 * Refund result that Android can pass between components as a Parcelable. writeToParcel and
 * createFromParcel must handle the same fields in the same order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class RefundTicketResponse(
    val phoneNumberTokenObsolete: Boolean,
    val savLeistungReference: String,
    var savDescriptionLines: List<String>? = null,
    var savLastValidTime: Long? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is written as an int, 1 for true and 0 for false. The reader treats any
        // non-zero value as true.
        dest.writeInt(if (phoneNumberTokenObsolete) 1 else 0)
        dest.writeString(savLeistungReference)
        dest.writeStringList(savDescriptionLines)
        val lastValidTime = savLastValidTime
        // A marker int comes before the long because writeLong takes only a primitive. For
        // example, null writes just 0, while 1700 writes 1 and then 1700.
        if (lastValidTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lastValidTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefundTicketResponse> {
        override fun createFromParcel(parcel: Parcel): RefundTicketResponse {
            val phoneNumberTokenObsolete = parcel.readInt() != 0
            // The non-null assertion throws if the parcel holds null here. writeToParcel always
            // writes this non-nullable field.
            val savLeistungReference = parcel.readString()!!
            val savDescriptionLines = parcel.createStringArrayList()
            val savLastValidTime = if (parcel.readInt() == 0) null else parcel.readLong()
            return RefundTicketResponse(
                phoneNumberTokenObsolete,
                savLeistungReference,
                savDescriptionLines,
                savLastValidTime
            )
        }

        override fun newArray(size: Int): Array<RefundTicketResponse?> {
            return arrayOfNulls(size)
        }
    }
}
