/*
 * Holds one stop, keyed by didok, with its name and coordinates. It passes through an Android
 * Parcel by writing and reading its four fields in one fixed order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class NovaStop(
    val didok: Int,
    val name: String,
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(didok)
            writeString(name)
            writeDouble(latitude)
            writeDouble(longitude)
        }
    }

    companion object CREATOR : Parcelable.Creator<NovaStop> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them, and a null name throws
         * here.
         */
        override fun createFromParcel(parcel: Parcel) = NovaStop(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
        )

        override fun newArray(size: Int) = arrayOfNulls<NovaStop?>(size)
    }
}
