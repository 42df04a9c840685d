/*
 * Seat reservation details in which every field is nullable, made Parcelable by hand. The write
 * and read methods share one fixed field order, so adding or reordering a field means changing
 * both methods the same way.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class Reservation(
    val start: String?,
    val end: String?,
    val validFrom: Long?,
    val validUntil: Long?,
    val trainIdentifier: String?,
    val carriageNumber: String?, // Wagennummer
    val seatNumber: String?, // Platznummer
    var seatLocation: String?,
    val bookingReference: String?, // Buchungscode
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(start)
        dest.writeString(end)
        // The local copy lets the compiler smart-cast the nullable property. A 0 int marks null,
        // and a 1 comes before the long value.
        val validFrom = this.validFrom
        if (validFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(validFrom)
        }
        // Uses the same marker scheme as validFrom. For example, a null validUntil writes only 0,
        // so the reader must check the marker before reading a long.
        val validUntil = this.validUntil
        if (validUntil == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(validUntil)
        }
        dest.writeString(trainIdentifier)
        dest.writeString(carriageNumber)
        dest.writeString(seatNumber)
        dest.writeString(seatLocation)
        dest.writeString(bookingReference)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reservation> {
        override fun createFromParcel(parcel: Parcel): Reservation {
            val start = parcel.readString()
            val end = parcel.readString()
            // Reads the marker first and reads the long only when the marker is non-zero, matching
            // the two-step write. Reading a long unconditionally would shift every later field.
            val validFrom = if (parcel.readInt() == 0) null else parcel.readLong()
            val validUntil = if (parcel.readInt() == 0) null else parcel.readLong()
            val trainIdentifier = parcel.readString()
            val carriageNumber = parcel.readString()
            val seatNumber = parcel.readString()
            // seatLocation is a var, but it keeps its fixed slot between seatNumber and
            // bookingReference in both directions.
            val seatLocation = parcel.readString()
            val bookingReference = parcel.readString()
            return Reservation(
                start,
                end,
                validFrom,
                validUntil,
                trainIdentifier,
                carriageNumber,
                seatNumber,
                seatLocation,
                bookingReference
            )
        }

        override fun newArray(size: Int): Array<Reservation?> {
            return arrayOfNulls(size)
        }
    }
}
