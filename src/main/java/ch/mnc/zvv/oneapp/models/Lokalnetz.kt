/*
 * Stores a named list of integer didoks as a Room entity keyed by name, and parcels it as the
 * name, the element count and then each int in list order.
 */
package ch.mnc.zvv.oneapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable

@Entity
data class Lokalnetz(@PrimaryKey val name: String, val didoks: List<Int>): Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(didoks.size)
        for (didok in didoks) dest.writeInt(didok)
    }

    companion object CREATOR: Parcelable.Creator<Lokalnetz> {
        override fun createFromParcel(parcel: Parcel): Lokalnetz {
            // The non-null assertion relies on writeToParcel having written the non-null name
            // first; the count read next sizes the list before its ints are read.
            val name = parcel.readString()!!
            val size = parcel.readInt()
            return Lokalnetz(
                name,
                ArrayList<Int>(size).also {
                    for (i in 0 until size)
                        it.add(parcel.readInt())
                }
            )
        }

        override fun newArray(size: Int): Array<Lokalnetz?> { return arrayOfNulls(size) }
    }
}
